/*
 * Exercises the outlet map, clock-in and clock-out, sign-in records and facilities-report screens,
 * each entered from the main screen after a login. Location permission is granted before every
 * test. openMap and openFacilities click into a screen and return the activity that next() reports
 * as started. Geofence broadcasts and direct onLocationChanged calls place the user inside or
 * outside outlets. Server effects are read back from the test server's stored records, and waitFor
 * polls for answers that land on other threads.
 */
package com.alnevex.groundwork;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnevex.groundwork.app.MainActivity;
import com.alnevex.groundwork.app.NetFacilitiesActivity;
import com.alnevex.groundwork.app.NetMapShowActivity;
import com.alnevex.groundwork.app.SignInActivity;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.amap.api.fence.GeoFence;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h740dp") // a phone's screen: the home menu's third item lies below Robolectric's default 470dp
public class OutletJobsTest extends AppTestBase {

    /** The user has let the app use the location, as asked at its first start. */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void outletMapDrawsOutletsAndFollowsFixes() throws InterruptedException {
        MainActivity main = loginByPassword();
        // Both conditions must hold before the map opens: the outlets are loaded and this user
        // shows as clocked in, so the map starts on the clocked-in outlet.
        waitFor(() -> MyApplication.netAreaList != null && text(main, R.id.netNameText).equals("已打卡"));
        NetMapShowActivity map = openMap(main, R.id.netNameText);
        assertEquals("软件园网点", text(map, R.id.netNameExitText));
        assertEquals(View.VISIBLE, map.findViewById(R.id.llClockOut).getVisibility());
        MapView mapView = map.findViewById(R.id.map);
        AMap aMap = mapView.getMap();
        // Renders once before any fix so the map is shown drawing with no markers.
        draw(mapView);

        // A fix given to the map itself centres the camera on it and adds one marker.
        map.onLocationChanged(fix(30.54310, 104.06500));
        assertTarget(aMap, 30.54310, 104.06500);
        assertEquals(1, aMap.getMapScreenMarkers().size());
        draw(mapView);

        // The main screen's fix reaches the map on the main thread, at once.
        main.onLocationChanged(fix(30.54500, 104.06650));
        // A second fix adds a second marker and moves the camera to the newer point.
        assertEquals(2, aMap.getMapScreenMarkers().size());
        assertTarget(aMap, 30.54500, 104.06650);

        // idleFor only advances the looper's clock, while the shown time comes from the wall clock
        // as HH:mm:ss. A real one-second sleep is therefore needed before the next tick can change
        // the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String time = text(map, R.id.currentTimeOutText);
        assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d"));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(time, text(map, R.id.currentTimeOutText));

        // Refresh starts the loading animation and the location client.
        map.findViewById(R.id.llRefreash).performClick();
        assertNotNull(map.findViewById(R.id.imgLoading).getAnimation());
        assertTrue(map.mlocationClient.isStarted());
    }

    @Test
    public void outletMapDoesNotAskAgainWhenLocationIsRefused() {
        MainActivity main = loginByPassword();
        // With coarse location denied, opening the map asks for permission again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        NetMapShowActivity map = openMap(main, R.id.netNameText);
        String[] asked = shadowOf(map).getLastRequestedPermission().requestedPermissions;
        // Clears the recorded request, so any later request would show as non-null.
        ReflectionHelpers.setField(shadowOf(map), "lastRequestedPermission", null);
        // Answers request code 1 with a denial; the map must not ask again.
        map.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(map).getLastRequestedPermission());
    }

    @Test
    public void clockInInsideOneOutletThenClockOut() {
        // This user has no clock-in, so enterNetText opens the map. Before any fence is entered,
        // the clock-in button only shows a toast.
        MainActivity main = loginByCode("13100000001");
        waitFor(() -> MyApplication.netAreaList != null);
        assertEquals("未打卡", text(main, R.id.netNameText));
        NetMapShowActivity map = openMap(main, R.id.enterNetText);
        map.onLocationChanged(fix(30.54500, 104.06650));
        map.findViewById(R.id.clickInBtn).performClick();
        assertEquals("请在网点内打卡", toast());

        // After entering fence 2, the next fix names that outlet as the address, and clocking in
        // stores netId 2 on the server.
        geofence(GeoFence.STATUS_IN, 2);
        map.onLocationChanged(fix(30.54500, 104.06650));
        assertEquals("天府三街网点", text(map, R.id.netAddrText));
        map.findViewById(R.id.clickInBtn).performClick();
        waitFor(() -> map.findViewById(R.id.llClockOut).getVisibility() == View.VISIBLE);
        assertDialogTime(R.id.sureBtn);
        assertEquals("天府三街网点", text(map, R.id.netNameExitText));
        assertEquals(2, server.record("netClocks", "mobile", "13100000001").get("netId").getAsInt());
        backHome(map, main, "已打卡");

        // Reopening the map shows the clock-out panel. Clocking out brings back the clock-in panel
        // and the home tab shows "未打卡".
        NetMapShowActivity again = openMap(main, R.id.enterNetText);
        again.findViewById(R.id.clickOutBtn).performClick();
        waitFor(() -> again.findViewById(R.id.llCLockIn).getVisibility() == View.VISIBLE);
        assertDialogTime(R.id.sureBtn);
        backHome(again, main, "未打卡");
    }

    @Test
    public void clockInPicksOneOfTwoOutletsAndClockOutListsOpenCars() {
        MainActivity main = loginByCode("13100000002");
        // Item 0 of the pick dialog is 软件园网点, stored as netId 1.
        NetMapShowActivity map = clockInPicking(main, 0);
        assertEquals("软件园网点", text(map, R.id.netNameExitText));
        assertEquals(1, server.record("netClocks", "mobile", "13100000002").get("netId").getAsInt());
        // Closes the clock-in confirmation before clocking out.
        ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();

        map.findViewById(R.id.clickOutBtn).performClick();
        // For this user clock-out opens a list of one car with its door "未关" and its other states
        // normal. The clock-out panel is still showing afterwards.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null);
        RecyclerView cars = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        layout(cars);
        assertEquals(1, cars.getAdapter().getItemCount());
        View row = cars.getChildAt(0);
        assertEquals("川AD10202", text(row, R.id.tvCarPlate));
        assertEquals("未关", text(row, R.id.tvCloseDoor));
        assertEquals("正常", text(row, R.id.tvCloseLight));
        assertEquals("正常", text(row, R.id.tvEngineOff));
        assertEquals("可启动", text(row, R.id.tvStartEnable));
        assertEquals(View.VISIBLE, map.findViewById(R.id.llClockOut).getVisibility());
        backHome(map, main, "已打卡");
    }

    @Test
    public void clockInAgainAfterLeavingTheFirstOfTwoOutlets() {
        // After clocking out and leaving fence 1, only fence 2 is still entered, so the next
        // clock-in lands on outlet 2 and clockNetInfo takes its id.
        NetMapShowActivity map = clockInPicking(loginByCode("13100000002"), 1);
        map.findViewById(R.id.clickOutBtn).performClick();
        waitFor(() -> map.findViewById(R.id.llCLockIn).getVisibility() == View.VISIBLE);

        geofence(GeoFence.STATUS_OUT, 1);
        map.findViewById(R.id.clickInBtn).performClick();
        waitFor(() -> map.findViewById(R.id.llClockOut).getVisibility() == View.VISIBLE);
        assertEquals("天府三街网点", text(map, R.id.netNameExitText));
        assertEquals(2, MyApplication.clockNetInfo.getId());
    }

    @Test
    public void signInRecordsPageByTen() {
        MainActivity main = loginByPassword();
        waitFor(() -> text(main, R.id.netNameText).equals("已打卡"));
        NetMapShowActivity map = openMap(main, R.id.netNameText);
        ((MyTitleBar) map.findViewById(R.id.viewMytitleBar)).getRightLinearLayout().performClick();
        SignInActivity records = next(map, SignInActivity.class);
        RecyclerView list = records.findViewById(R.id.listView);
        // The first page holds ten days, newest first. Today's row lists 软件园网点; the next row is an
        // earlier day with two punches.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        layout(list);
        View today = list.getChildAt(0);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(day, text(today, R.id.tvDatetime));
        RecyclerView nets = today.findViewById(R.id.listView);
        assertEquals("软件园网点", text(nets.getChildAt(0), R.id.netNameText));
        View may20 = list.getChildAt(1);
        assertEquals("2024-05-20", text(may20, R.id.tvDatetime));
        RecyclerView may20Nets = may20.findViewById(R.id.listView);
        assertEquals(2, may20Nets.getAdapter().getItemCount());
        assertTrue(text(may20Nets.getChildAt(0), R.id.infoText).contains("08:54:47"));

        // Pulling up loads two more days, for 12 in all. A further pull adds nothing and toasts
        // "没有更多数据".
        pullUp(records);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(12, list.getAdapter().getItemCount());
        pullUp(records);
        waitFor(() -> "没有更多数据".equals(toast()));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void signInRecordsEmptyForNewUser() {
        MainActivity main = loginByCode("13100000001");
        NetMapShowActivity map = openMap(main, R.id.netNameText);
        ((MyTitleBar) map.findViewById(R.id.viewMytitleBar)).getRightLinearLayout().performClick();
        SignInActivity records = next(map, SignInActivity.class);
        // A user with no records gets the "没有查到相关数据" toast and an empty list.
        waitFor(() -> "没有查到相关数据".equals(toast()));
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.listView)).getAdapter().getItemCount());
    }

    @Test
    public void facilitiesRemarkReachesOutlet() throws InterruptedException {
        MainActivity main = loginByPassword();
        waitFor(() -> text(main, R.id.netNameText).equals("已打卡"));
        NetFacilitiesActivity facilities = openFacilities(main);
        assertEquals("软件园网点", text(facilities, R.id.txtNetName));
        type(facilities, R.id.editText, "3号充电桩指示灯不亮");
        // A submitted remark brings a success toast, clears the field and is stored with netId 1.
        facilities.findViewById(R.id.sureBtn).performClick();
        waitFor(() -> "提交成功".equals(toast()));
        assertEquals("", text(facilities, R.id.editText));
        assertEquals(1, server.record("facilities", "remark", "3号充电桩指示灯不亮").get("netId").getAsInt());

        // The user leaves the screen before the answer comes back.
        type(facilities, R.id.editText, "5号车位地锁损坏");
        facilities.findViewById(R.id.sureBtn).performClick();
        // The screen is destroyed right after submitting, before the answer arrives.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(facilities);
        waitFor(() -> server.record("facilities", "remark", "5号车位地锁损坏") != null);
        // Once the server has stored the remark, sleeping and idling deliver the answer to the
        // destroyed screen. The test passes only if that throws nothing.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void facilitiesRefusesEmojiEmptyAndNoClockIn() {
        MainActivity main = loginByCode("13100000001");
        waitFor(() -> MyApplication.netAreaList != null);
        NetFacilitiesActivity facilities = openFacilities(main);
        // Without a clock-in the outlet name shows the "网点未打卡" placeholder.
        assertEquals("网点未打卡", text(facilities, R.id.txtNetName));
        // Emoji input is rejected with a toast and the field is emptied.
        type(facilities, R.id.editText, "灯坏了😀");
        assertEquals("不支持输入表情", toast());
        assertEquals("", text(facilities, R.id.editText));
        // An empty submit asks for valid text.
        facilities.findViewById(R.id.sureBtn).performClick();
        assertEquals("请输入有效信息", toast());
        type(facilities, R.id.editText, "灯坏了");
        // Valid text without a clock-in is refused, and nothing is stored.
        facilities.findViewById(R.id.sureBtn).performClick();
        assertEquals("请先网点打卡，在操作", toast());
        assertNull(server.record("facilities", "remark", "灯坏了"));
    }

    private NetMapShowActivity openMap(MainActivity main, int label) {
        main.findViewById(label).performClick();
        // Pauses the main screen as it would be once the map covers it, before next() returns the
        // started map.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        return next(main, NetMapShowActivity.class);
    }

    /** Inside outlets 1 and 2 on the map: 打卡, and the item picked in the dialog. */
    private NetMapShowActivity clockInPicking(MainActivity main, int item) {
        waitFor(() -> MyApplication.netAreaList != null);
        NetMapShowActivity map = openMap(main, R.id.netNameText);
        geofence(GeoFence.STATUS_IN, 1);
        geofence(GeoFence.STATUS_IN, 2);
        // With both fences entered, the fix lists both names joined by " / ". Clock-in then opens
        // a pick dialog with exactly those two items.
        map.onLocationChanged(fix(30.54400, 104.06580));
        assertEquals("软件园网点 / 天府三街网点", text(map, R.id.netAddrText));
        map.findViewById(R.id.clickInBtn).performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("打卡网点选择", shadowOf(pick).getTitle().toString());
        assertEquals(2, pick.getListView().getCount());
        shadowOf(pick).clickOnItem(item);
        waitFor(() -> map.findViewById(R.id.llClockOut).getVisibility() == View.VISIBLE);
        return map;
    }

    private NetFacilitiesActivity openFacilities(MainActivity main) {
        RecyclerView menu = main.findViewById(R.id.listView);
        // Laying out creates the rows; child 2 is the third menu entry, which the taller screen in
        // @Config keeps on screen.
        layout(menu);
        menu.getChildAt(2).performClick();
        return next(main, NetFacilitiesActivity.class);
    }

    /** Leaves the map and waits for the home tab to show the clock-in state. */
    private void backHome(Activity map, MainActivity main, String state) {
        map.finish();
        // Resuming the main screen makes it show the new clock-in state, which is polled for.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor(() -> text(main, R.id.netNameText).equals(state));
    }

    private static void assertTarget(AMap aMap, double lat, double lng) {
        LatLng target = aMap.getCameraPosition().target;
        // The tolerance is 1e-5 degrees, about a metre of latitude.
        assertEquals(lat, target.latitude, 1e-5);
        assertEquals(lng, target.longitude, 1e-5);
    }

    private static void assertDialogTime(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String time = ((TextView) dialog.findViewById(R.id.tvClockTime)).getText().toString();
        // The clock time must read yyyy-MM-dd HH:mm:ss before the given button is clicked.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        dialog.findViewById(button).performClick();
    }

    private static void draw(View view) {
        // Layout first, because Bitmap.createBitmap throws on a zero width or height. The view
        // then renders into an ARGB_8888 bitmap of its own size.
        layout(view);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
