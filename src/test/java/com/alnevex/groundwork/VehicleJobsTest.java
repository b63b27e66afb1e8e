/*
 * Robolectric tests that drive the vehicle screens end to end: each test logs in through home(),
 * taps views with click(), which idles the main looper after every tap, and follows the next
 * started activity to check what it shows. Rows are read back from RecyclerViews by their
 * carPlateCode text, so most checks compare ordered plate lists, and loads that finish later are
 * awaited with waitFor instead of read at once. Static fields of MyApplication (the outlet list,
 * the current outlet and the clocked-in outlet) carry state between screens and are asserted
 * directly.
 */
package com.alnevex.groundwork;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnevex.groundwork.app.MainActivity;
import com.alnevex.groundwork.app.MapShowActivity;
import com.alnevex.groundwork.app.NetVehicleActivity;
import com.alnevex.groundwork.app.OrderOpearteActivity;
import com.alnevex.groundwork.app.RecordDetailActivity;
import com.alnevex.groundwork.app.ScanQrcodeActivity;
import com.alnevex.groundwork.app.SearchVehicleActivity;
import com.alnevex.groundwork.app.VehicleCheckActivity;
import com.alnevex.groundwork.app.VehicleCleanActivity;
import com.alnevex.groundwork.app.VehicleDetailActivity;
import com.alnevex.groundwork.app.VehicleScanChargeActivity;
import com.alnevex.groundwork.model.VehicleBean;
import com.amap.api.fence.GeoFence;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VehicleJobsTest extends AppTestBase {

    /**
     * Walks the outlet list: the default outlet's three rows with their status and battery texts,
     * the status filter, the switch to all outlets with paging, and opening the fuel car's detail.
     */
    @Test
    public void outletVehiclesPageFilterAndOpen() {
        NetVehicleActivity list = openOutletVehicles(home());
        assertEquals("软件园网点", text(list, R.id.netCheckTextBtn));
        assertEquals(List.of("川AD10101", "川AD10202", "川AD10303"), plates(list));
        View row = row(list.findViewById(R.id.listView), 0);
        assertEquals("空闲", text(row, R.id.statusText));
        assertEquals("未充电82%", text(row, R.id.battery_status));
        // Index 0 of getCompoundDrawables is the left drawable, so this checks that the battery
        // text carries an icon beside it.
        assertNotNull(((TextView) row.findViewById(R.id.battery_status)).getCompoundDrawables()[0]);
        assertEquals("正在充电35%", text(row(list.findViewById(R.id.listView), 1), R.id.battery_status));
        assertEquals("下线", text(row(list.findViewById(R.id.listView), 2), R.id.statusText));

        pickStatus(list, 1); // 下线
        // The filter reloads the rows later, so the expected plates are awaited rather than read
        // right after the pick.
        waitFor(() -> plates(list).equals(List.of("川AD10303")));
        pickStatus(list, 2); // 空闲
        waitFor(() -> plates(list).equals(List.of("川AD10101", "川AD10202")));
        pickStatus(list, 0); // 全部

        click(list.findViewById(R.id.netCheckTextBtn));
        pickChild(list.findViewById(R.id.expenadaleListView), 0, 0); // 全部网点
        // Picking the first child of group 0 switches to all outlets, whose first page holds 10
        // rows.
        waitFor(() -> plates(list).size() == 10);
        assertEquals("全部", text(list, R.id.netCheckTextBtn));
        View fuel = row(list.findViewById(R.id.listView), 3);
        assertEquals("川A5B404", text(fuel, R.id.carPlateCode));
        assertEquals("（油）", text(fuel, R.id.tv_powerType));
        assertEquals("46.5%", text(fuel, R.id.battery_status));
        // A pull up appends page two, here a single plate, giving 11 rows; a second pull up finds
        // no more data, only toasts, and leaves the count at 11.
        pullUp(list);
        waitFor(() -> plates(list).size() == 11);
        assertEquals("川AD11111", plates(list).get(10));
        pullUp(list);
        waitFor(() -> "没有更多数据".equals(toast()));
        assertEquals(11, plates(list).size());

        // Row 3 is the fuel car; its detail screen receives the whole VehicleBean as the
        // serializable extra named VehicleBean.
        click(row(list.findViewById(R.id.listView), 3));
        VehicleDetailActivity detail = next(list, VehicleDetailActivity.class);
        assertEquals("川A5B404", ((VehicleBean) detail.getIntent().getSerializableExtra("VehicleBean")).getCsc_car_no());
    }

    /**
     * The two home shortcuts open the list already narrowed to offline and to idle cars; then the
     * outlet drawer is reloaded and a scanned plate narrows the list.
     */
    @Test
    public void shortcutsReloadOutletsAndScan() {
        MainActivity main = home();
        click(main.findViewById(R.id.llOfflineVehicle));
        NetVehicleActivity offline = waitRows(next(main, NetVehicleActivity.class));
        assertEquals(List.of("川AD10303"), plates(offline));
        click(main.findViewById(R.id.llEmptyVehicle));
        NetVehicleActivity list = waitRows(next(main, NetVehicleActivity.class));
        assertEquals(List.of("川AD10101", "川AD10202"), plates(list));

        // Kept by reference: the wait ends only when the refresh stores a new list object in
        // MyApplication, even one with equal contents.
        Object before = MyApplication.netAreaList;
        click(list.findViewById(R.id.img_refreash_btn));
        waitFor(() -> MyApplication.netAreaList != before);
        ExpandableListView drawer = list.findViewById(R.id.expenadaleListView);
        assertEquals(3, drawer.getExpandableListAdapter().getGroupCount());
        // With a null convertView the adapter inflates a fresh view for child 1 of group 1, so its
        // text can be read without expanding the drawer.
        View child = drawer.getExpandableListAdapter().getChildView(1, 1, false, null, drawer);
        assertTrue(text(child, R.id.tv_child_text).startsWith("天府三街网点"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(list.findViewById(R.id.imageScanCode));
        ScanQrcodeActivity scan = next(list, ScanQrcodeActivity.class);
        // The scanner view decodes nothing, so the delegate that ScanQrcodeActivity registered is
        // taken from QRCodeView by reflection and handed a plate as if it had been scanned.
        delegate(scan.findViewById(R.id.zxingview)).onScanQRCodeSuccess("川AD10202");
        assertTrue(scan.isFinishing());
        assertEquals(1, shadowOf(scan).getResultCode());
        // Robolectric does not pass results between activities by itself, so the scanner's result
        // code 1 and its result intent are delivered to the list by hand.
        shadowOf(list).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        waitFor(() -> plates(list).equals(List.of("川AD10202")));
    }

    /**
     * Paging must restart at page one: after page two of all outlets is loaded, an outlet pick and
     * a scanned plate must each show only their own rows, not rows appended after the 11 already
     * listed.
     */
    @Test
    public void pickedOutletAndScannedPlateStartAtPageOne() {
        NetVehicleActivity list = openOutletVehicles(home());
        ExpandableListView outlets = list.findViewById(R.id.expenadaleListView);
        pickChild(outlets, 0, 0); // 全部网点
        waitFor(() -> plates(list).size() == 10);
        pullUp(list);
        waitFor(() -> plates(list).size() == 11);
        pickChild(outlets, 1, 1); // 天府三街网点
        waitFor(() -> plates(list).equals(List.of("川AD10505", "川AD10606")));

        // All outlets and page two again, so the scan case also starts from a list 11 rows long.
        pickChild(outlets, 0, 0);
        waitFor(() -> plates(list).size() == 10);
        pullUp(list);
        waitFor(() -> plates(list).size() == 11);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(list.findViewById(R.id.imageScanCode));
        ScanQrcodeActivity scan = next(list, ScanQrcodeActivity.class);
        delegate(scan.findViewById(R.id.zxingview)).onScanQRCodeSuccess("川AD10202");
        shadowOf(list).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        waitFor(() -> plates(list).equals(List.of("川AD10202")));
    }

    @Test
    public void searchWithHistory() {
        NetVehicleActivity list = openOutletVehicles(home());
        click(list.findViewById(R.id.eTextSearchContent));
        SearchVehicleActivity search = next(list, SearchVehicleActivity.class);
        // A partial plate is enough: 5B4 matches one car and D10 matches seven.
        search(search, "5B4");
        waitFor(() -> plates(search, R.id.listViewResult).equals(List.of("川A5B404")));
        search(search, "D10");
        waitFor(() -> plates(search, R.id.listViewResult).size() == 7);

        click(search.findViewById(R.id.eTextSearchContent));
        assertEquals(View.VISIBLE, search.findViewById(R.id.listView).getVisibility());
        // History is newest first, so D10, searched last, is row 0 and 5B4 is row 1; history rows
        // expose their text under the same carPlateCode id that plates reads.
        assertEquals(List.of("D10", "5B4"), plates(search, R.id.listView));
        click(row(search.findViewById(R.id.listView), 1));
        waitFor(() -> plates(search, R.id.listViewResult).equals(List.of("川A5B404")));
        // Choosing a history entry reruns that search and hides the history list again.
        assertEquals(View.GONE, search.findViewById(R.id.listView).getVisibility());

        click(row(search.findViewById(R.id.listViewResult), 0));
        VehicleDetailActivity detail = next(search, VehicleDetailActivity.class);
        waitFor(() -> text(detail, R.id.txtCarNo).equals("车牌：川A5B404"));
    }

    @Test
    public void historyKeepsEightAndNoMatchIsToasted() {
        NetVehicleActivity list = openOutletVehicles(home());
        click(list.findViewById(R.id.eTextSearchContent));
        SearchVehicleActivity search = next(list, SearchVehicleActivity.class);
        for (int i = 1; i <= 9; i++) {
            search(search, "X" + i);
            // Each unknown plate yields no rows and a 没有查到相关数据 toast.
            waitFor(() -> "没有查到相关数据".equals(toast()));
            // Clearing the shadow toasts makes the next wait need a new toast; otherwise the one
            // left from the previous search, with the same text, could end it at once.
            ShadowToast.reset();
        }
        // An empty query is sent too; the expected list below shows it is not stored in the
        // history.
        search(search, "");
        click(search.findViewById(R.id.eTextSearchContent));
        // Nine searches leave eight entries: the oldest, X1, is dropped.
        assertEquals(List.of("X9", "X8", "X7", "X6", "X5", "X4", "X3", "X2"), plates(search, R.id.listView));
    }

    @Test
    public void vehicleDetail() {
        NetVehicleActivity list = openOutletVehicles(home());
        click(row(list.findViewById(R.id.listView), 0));
        VehicleDetailActivity detail = next(list, VehicleDetailActivity.class);
        waitFor(() -> text(detail, R.id.txtCarNo).equals("车牌：川AD10101"));
        assertEquals("型号：比亚迪 e5", text(detail, R.id.txtModel));
        assertEquals("车架：LGXCE4CB5K0101011", text(detail, R.id.txtVIN));
        assertEquals("未充电82%", text(detail, R.id.txtChargingState));
        assertEquals("空闲", text(detail, R.id.txtUseState));
        assertEquals("软件园网点", text(detail, R.id.txtNetName));
        assertEquals("12.60V", text(detail, R.id.txtSmallPower));
        assertEquals("当前无订单", text(detail, R.id.txtOrderState));
        assertEquals(View.GONE, detail.findViewById(R.id.llOrder).getVisibility());
        // The problem list is awaited on its own: two rows, unhandled problems then handled ones.
        waitFor(() -> count(detail, R.id.listViewPro) == 2);
        assertEquals("未处理问题", text(row(detail.findViewById(R.id.listViewPro), 0), R.id.titleText));
        assertEquals("已处理问题", text(row(detail.findViewById(R.id.listViewPro), 1), R.id.titleText));

        click(detail.findViewById(R.id.honkingTxt));
        waitFor(() -> "鸣笛指令已发送".equals(toast()));

        click(detail.findViewById(R.id.ll_scan_location));
        MapShowActivity map = next(detail, MapShowActivity.class);
        // Coordinates travel as double extras, the longitude under the key longtitude as the app
        // spells it; the 1e-9 tolerance allows for floating point.
        assertEquals(30.54315, map.getIntent().getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(104.06492, map.getIntent().getDoubleExtra("longtitude", 0), 1e-9);
        assertFalse(map.isFinishing());

        View record = row(detail.findViewById(R.id.listViewRecord), 0);
        assertEquals("上线", text(record, R.id.titleText));
        click(record);
        RecordDetailActivity rec = next(detail, RecordDetailActivity.class);
        assertEquals("李晓梅", text(rec, R.id.txtOpeartioner));
        assertEquals("检查完毕", text(rec, R.id.txtRemark));

        // Screens and buttons are paired by index: each of the three action buttons must start its
        // own screen with this car's VehicleBean.
        Class<?>[] screens = {VehicleCheckActivity.class, VehicleCleanActivity.class, VehicleScanChargeActivity.class};
        int[] buttons = {R.id.checkTxt, R.id.vehicleCleanTxt, R.id.sanChargeTxt};
        for (int i = 0; i < 3; i++) {
            click(detail.findViewById(buttons[i]));
            Intent intent = nextStarted(detail);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("川AD10101", ((VehicleBean) intent.getSerializableExtra("VehicleBean")).getCsc_car_no());
        }

        // Closed, the screen's clock stops ticking.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        // The clock text is blanked and a second of main looper time is run; it stays empty only
        // if destroying the screen stopped its pending updates.
        type(detail, R.id.currentTimeInText, "");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", text(detail, R.id.currentTimeInText));
    }

    @Test
    public void orderOfCarAndCarWithoutPosition() {
        NetVehicleActivity list = openOutletVehicles(home());
        click(list.findViewById(R.id.netCheckTextBtn));
        pickChild(list.findViewById(R.id.expenadaleListView), 2, 0); // 春熙路网点
        // This outlet lists six cars, with the fuel car that has an open order first.
        waitFor(() -> plates(list).size() == 6);
        assertEquals("川A5B404", plates(list).get(0));
        click(row(list.findViewById(R.id.listView), 0));
        VehicleDetailActivity withOrder = next(list, VehicleDetailActivity.class);
        // The order block stays hidden until the car's order arrives, so its visibility is awaited
        // before the order fields are read.
        waitFor(() -> withOrder.findViewById(R.id.llOrder).getVisibility() == View.VISIBLE);
        assertEquals("5001", text(withOrder, R.id.txtOrderNo));
        assertEquals("2024-05-20 08:30:00", text(withOrder, R.id.txtStartTime));
        assertEquals("春熙路网点", text(withOrder, R.id.txtGetCarNetName));
        assertEquals("油量", text(withOrder, R.id.txtPowerType));
        assertEquals("46.5%", text(withOrder, R.id.txtChargingState));

        // The list is still usable beneath the first detail screen; row 5 is a car that has no
        // position.
        click(row(list.findViewById(R.id.listView), 5));
        VehicleDetailActivity noPosition = next(list, VehicleDetailActivity.class);
        waitFor(() -> text(noPosition, R.id.txtCarNo).equals("车牌：川AD11111"));
        click(noPosition.findViewById(R.id.ll_scan_location));
        assertEquals("位置暂时无法定位", toast());
        // Without a position, only the 位置暂时无法定位 toast appears and no map screen is started.
        assertEquals(null, nextStarted(noPosition));
    }

    /**
     * Clock-in is refused while no location places the user inside the outlet, and succeeds after
     * a fix and a geofence entry for that outlet, id 2.
     */
    @Test
    public void signPanelClocksInOnlyInsideTheOutlet() {
        MainActivity main = home();
        NetVehicleActivity list = openOutletVehicles(main);
        click(list.findViewById(R.id.netCheckTextBtn));
        pickChild(list.findViewById(R.id.expenadaleListView), 1, 1); // 天府三街网点
        waitFor(() -> plates(list).equals(List.of("川AD10505", "川AD10606")));
        click(row(list.findViewById(R.id.listView), 0));
        VehicleDetailActivity detail = next(list, VehicleDetailActivity.class);
        waitFor(() -> text(detail, R.id.txtCarNo).equals("车牌：川AD10505"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llToSign).getVisibility());

        click(detail.findViewById(R.id.btnToSign));
        // Outside any outlet the panel opens with a warning and without the clock-in button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llCLockIn).getVisibility());
        assertEquals("未检测到你处于网点内", text(detail, R.id.netAddrText));
        assertEquals(View.GONE, detail.findViewById(R.id.clickInBtn).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imgNotInNet).getVisibility());
        click(detail.findViewById(R.id.btnCloseDialog));
        assertEquals(View.GONE, detail.findViewById(R.id.llCLockIn).getVisibility());

        // MainActivity, still alive under the detail screen, receives the fix, then geofence is
        // called with STATUS_IN and id 2; the assertion shows outlet 2 is now the current one.
        main.onLocationChanged(fix(30.54500, 104.06650));
        geofence(GeoFence.STATUS_IN, 2);
        assertEquals(2, MyApplication.currentNetInfo.get(0).getId());

        // Reopened, the panel reads the current outlet and now offers the clock-in button.
        click(detail.findViewById(R.id.btnToSign));
        assertEquals("天府三街网点", text(detail, R.id.netAddrText));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.clickInBtn).getVisibility());
        click(detail.findViewById(R.id.clickInBtn));
        waitFor(() -> "打卡成功".equals(toast()));
        assertEquals(View.GONE, detail.findViewById(R.id.llCLockIn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llToSign).getVisibility());
        // A successful clock-in closes both panels and records outlet 2 as the clocked-in outlet.
        assertEquals(2, MyApplication.clockNetInfo.getId());
    }

    @Test
    public void orderReturn() {
        MainActivity main = home();
        waitFor(() -> main.findViewById(R.id.tvNoticeInfo).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.tvNoticeInfo));
        // Peeked rather than taken, so the same start intent can build a second order screen at
        // the end of the test.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        OrderOpearteActivity order = next(main, OrderOpearteActivity.class);
        assertEquals("2024-05-20 08:30:00", text(order, R.id.tvTakeTime));
        assertEquals("春熙路网点", text(order, R.id.tvTakeAddr));
        assertEquals("车牌：川A5B404", text(order, R.id.txtCarNo));

        click(order.findViewById(R.id.cheakOverBtn));
        // Returning without a chosen outlet is refused with a toast and the screen stays open.
        assertEquals("请选择还车网点", toast());
        assertFalse(order.isFinishing());

        pickReturnOutlet(order, 0, 0);
        // Group 0, child 0 of the return dialog is 软件园网点.
        assertEquals("软件园网点", text(order, R.id.tvBackNet));
        click(order.findViewById(R.id.cheakOverBtn));
        waitFor(order::isFinishing);
        assertEquals("还车成功，车辆已还至软件园网点", toast());

        // back on the main screen: it pauses under the order screen and resumes when that closes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // After the pause and resume the notice hides, since the order has been returned.
        waitFor(() -> main.findViewById(R.id.tvNoticeInfo).getVisibility() == View.GONE);

        // the same order returned twice: the stand-in refuses and the screen stays
        OrderOpearteActivity again = Robolectric.buildActivity(OrderOpearteActivity.class, intent).setup().get();
        // Child 1 of group 0 is picked this time; the second return is answered with 没有待还车的订单 and
        // the screen stays open.
        pickReturnOutlet(again, 0, 1);
        click(again.findViewById(R.id.cheakOverBtn));
        waitFor(() -> "没有待还车的订单".equals(toast()));
        assertFalse(again.isFinishing());
    }

    // ---- helpers ----

    private MainActivity home() {
        // Every test starts here; the wait makes sure both static fields of MyApplication are set
        // before any screen that reads them is opened.
        MainActivity main = loginByPassword();
        waitFor(() -> MyApplication.clockNetInfo != null && MyApplication.netAreaList != null);
        return main;
    }

    private NetVehicleActivity openOutletVehicles(MainActivity main) {
        RecyclerView menu = main.findViewById(R.id.listView);
        View item = row(menu, 0);
        // The first menu row must be the 网点车辆 entry; find takes the first TextView inside it.
        assertEquals("网点车辆", ((TextView) find(item, TextView.class)).getText().toString());
        click(item);
        return waitRows(next(main, NetVehicleActivity.class));
    }

    /** A tap, then the main looper runs as it would before the next tap. */
    private static void click(View v) {
        // performClick returns true only when a click listener ran, so tapping a view with no
        // listener fails the test.
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    private static NetVehicleActivity waitRows(NetVehicleActivity list) {
        // Returns only once the list shows at least one row, so callers start from a loaded list.
        waitFor(() -> plates(list).size() > 0);
        return list;
    }

    /**
     * Depth-first, pre-order: the view itself matches first, then each child subtree in order;
     * null when nothing matches.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static int count(Activity a, int listId) {
        // The view must be a RecyclerView with an adapter set; otherwise the cast or the call
        // fails.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    private static List<String> plates(Activity a, int listId) {
        List<String> out = new ArrayList<>();
        // Plates come back in list order, one per adapter item, read from each row's carPlateCode
        // view.
        for (int i = 0; i < count(a, listId); i++) {
            out.add(text(row(a.findViewById(listId), i), R.id.carPlateCode));
        }
        return out;
    }

    private static List<String> plates(Activity list) {
        return plates(list, R.id.listView);
    }

    private static void pickStatus(Activity list, int position) {
        // The drop-down menu's first child holds the tabs and its second the item list; tapping
        // the first tab must make that list visible.
        ViewGroup menu = list.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(0).performClick();
        ListView items = (ListView) menu.getChildAt(1);
        assertEquals(View.VISIBLE, items.getVisibility());
        // No item view is passed; the position doubles as the row id.
        items.performItemClick(null, position, position);
    }

    private static void pickChild(ExpandableListView lv, int group, int child) {
        // The group is expanded first because flat positions cover only children of expanded
        // groups; with only group 1 of three expanded, child 1 of group 1 is flat position 3,
        // after the rows for group 0, group 1 and child 0.
        lv.expandGroup(group);
        lv.performItemClick(null, lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    private static void pickReturnOutlet(OrderOpearteActivity order, int group, int child) {
        click(order.findViewById(R.id.tvBackNet));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The return outlet is chosen in a dialog with two groups, which must close itself once a
        // child is picked.
        assertTrue(dialog.isShowing());
        ExpandableListView lv = dialog.findViewById(R.id.expenadaleListView);
        assertEquals(2, lv.getExpandableListAdapter().getGroupCount());
        pickChild(lv, group, child);
        assertFalse(dialog.isShowing());
    }

    private static void search(SearchVehicleActivity search, String plate) {
        TextView box = search.findViewById(R.id.eTextSearchContent);
        box.setText(plate);
        // Fires the keyboard's send action, which calls the box's editor action listener as the
        // send key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static QRCodeView.Delegate delegate(View scanner) {
        try {
            // mDelegate is protected in QRCodeView, so it is read by reflection; a missing field
            // becomes an AssertionError.
            Field f = QRCodeView.class.getDeclaredField("mDelegate");
            f.setAccessible(true);
            return (QRCodeView.Delegate) f.get(scanner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
