/*
 * Drives the main screen through Robolectric after a login and checks four areas: how it loads
 * outlet areas, how it follows geofence broadcasts and location fixes, how the home tab shows
 * clock-in state, and how the personal tab records work punches. Network answers and the AMap
 * fence client arrive on other threads, so each test polls with waitFor and then idles
 * ShadowLooper to run what was posted to the main thread. Events collects EventBus codes for the
 * tests that register it. The @After method unregisters it so one test's subscription never
 * reaches the next.
 */
package com.alnevex.groundwork;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.groundwork.app.ElectricPileCheckActivity;
import com.alnevex.groundwork.app.MainActivity;
import com.alnevex.groundwork.app.NetFacilitiesActivity;
import com.alnevex.groundwork.app.NetVehicleActivity;
import com.alnevex.groundwork.app.OrderOpearteActivity;
import com.alnevex.groundwork.app.base.MessageEvent;
import com.alnevex.groundwork.model.NetArea;
import com.alnevex.groundwork.model.NetInfo;
import com.alnevex.groundwork.model.OrderDetailBean;
import com.alnevex.groundwork.utils.StorageHelper;
import com.amap.api.fence.GeoFence;
import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenJobsTest extends AppTestBase {

    /** What EventBus delivered, by what code. */
    public static class Events {
        /**
         * Codes are kept in delivery order and duplicates are kept, so index 0 is the first event
         * posted after registering.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            codes.add(event.what);
        }
    }

    /**
     * Tests register this only after the screen has loaded, so events posted during startup are
     * not collected.
     */
    private final Events events = new Events();

    @After
    public void unregister() {
        // Guarded because most tests never register the collector.
        if (EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void mainScreenLoadsOutletsAndFollowsGeofences() {
        MainActivity main = loginByPassword();
        // Each tab indicator must carry its label in R.id.textview and a non-null icon drawable.
        for (String label : new String[]{"工作", "我的"}) {
            View tab = shadowOf(shadowOf(main.mTabHost).getSpecByTag(label)).getIndicatorAsView();
            assertEquals(label, text(tab, R.id.textview));
            assertNotNull(((ImageView) tab.findViewById(R.id.imageview)).getDrawable());
        }
        waitFor(() -> MyApplication.netAreaList != null);
        List<NetArea> areas = MyApplication.netAreaList;
        // Index 0 is the aggregate "全部" area, and its single outlet sums the other areas. If area
        // 1 held 5 cars and area 2 held 3, that outlet must report 8; offline counts add the same
        // way.
        assertEquals(3, areas.size());
        NetInfo all = areas.get(0).getNetList().get(0);
        assertEquals("全部", all.getNetName());
        assertEquals(areas.get(1).getAllCar() + areas.get(2).getAllCar(), all.getAllCar());
        assertEquals(areas.get(1).getOfflineCar() + areas.get(2).getOfflineCar(), all.getOfflineCar());
        // The outlet names across the areas, joined by commas in area order.
        assertEquals("软件园网点,天府三街网点,春熙路网点", MyApplication.outletsStr);

        // The AMap GeoFenceClient answers on its own thread; the receiver is registered then.
        waitFor(() -> geofenceReceivers(main) > 0);
        EventBus.getDefault().register(events);
        // Entering fences 2 and 3 puts both outlets in currentNetInfo in entry order. Leaving
        // fence 2 then removes only that outlet, and each change posts GEO_STATUS_CHANGE.
        geofence(GeoFence.STATUS_IN, 2);
        geofence(GeoFence.STATUS_IN, 3);
        assertEquals(2, MyApplication.currentNetInfo.size());
        assertEquals("天府三街网点", MyApplication.currentNetInfo.get(0).getNetName());
        assertTrue(events.codes.contains(MessageEvent.GEO_STATUS_CHANGE));
        // Cleared so the next check proves the exit posted its own event.
        events.codes.clear();
        geofence(GeoFence.STATUS_OUT, 2);
        assertEquals(1, MyApplication.currentNetInfo.size());
        assertEquals("春熙路网点", MyApplication.currentNetInfo.get(0).getNetName());
        assertTrue(events.codes.contains(MessageEvent.GEO_STATUS_CHANGE));

        // The first back press only shows the exit hint toast; the second one finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再点一次，退出", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainScreenHoldsOneFenceReceiverAndReleasesItAndLocationWhenClosed() throws InterruptedException {
        MainActivity main = loginByPassword();
        waitFor(() -> geofenceReceivers(main) > 0);
        Thread.sleep(500); // every outlet's fence has reported its creation by then
        // Runs the fence-creation callbacks posted to the main thread, so a second registration
        // would show up before counting.
        ShadowLooper.idleMainLooper();
        // Exactly one receiver is expected, however many fences reported their creation.
        assertEquals(1, geofenceReceivers(main));
        // Destroying the screen must unregister the receiver at once; the location client's stop
        // is polled rather than asserted immediately.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertEquals(0, geofenceReceivers(main));
        waitFor(() -> !main.mlocationClient.isStarted());
    }

    @Test
    public void secondStartKeepsCachedOutletsWhenTheServerRefuses() {
        loginByPassword();
        waitFor(() -> MyApplication.netAreaList != null);
        // Cleared so the checks below can only see what the second start loads, which with a
        // refused request must be the stored copy.
        MyApplication.netAreaList = null;
        // The session has ended on the server: the next start's outlets_manage.ashx is refused.
        StorageHelper.getInstance(RuntimeEnvironment.getApplication()).saveValue("sys_token", "expired");
        // launch() starts the app again, and next moves on to the MainActivity it opens. Waiting
        // for "未打卡" marks that the refused load has finished.
        MainActivity main = next(launch(), MainActivity.class);
        waitFor(() -> text(main, R.id.netNameText).equals("未打卡"));
        assertEquals("全部", MyApplication.netAreaList.get(0).getArea());
        assertEquals("高新区", MyApplication.netAreaList.get(1).getArea());
        assertEquals("软件园网点", MyApplication.netAreaList.get(1).getNetList().get(0).getNetName());
    }

    @Test
    public void locationFixIsStoredPostedAndUploaded() {
        MainActivity main = loginByPassword();
        EventBus.getDefault().register(events);
        AMapLocation fix = fix(30.5431, 104.065);
        // Called directly, as the location client would call it.
        main.onLocationChanged(fix);
        assertEquals(fix, MyApplication.aMapLocation);
        // LOCATION_CHANGE must be the first code delivered after registering.
        assertEquals(Integer.valueOf(MessageEvent.LOCATION_CHANGE), events.codes.get(0));
        // The upload is asynchronous, so the server store is polled for a positions record with
        // this latitude. That record carries the user's mobile, the longitude and the address as
        // strings.
        waitFor(() -> server.record("positions", "lat", "30.5431") != null);
        JsonObject kept = server.record("positions", "lat", "30.5431");
        assertEquals(PASSWORD_USER, kept.get("mobile").getAsString());
        assertEquals("104.065", kept.get("lon").getAsString());
        assertEquals("四川省成都市软件园", kept.get("address").getAsString());
    }

    @Test
    public void homeTabShowsClockInStateAndOpensItsScreens() {
        MainActivity main = loginByPassword();
        // For this user the server reports a clock-in, 2 idle cars and 1 offline car.
        waitFor(() -> text(main, R.id.netNameText).equals("已打卡"));
        assertEquals("退出网点", text(main, R.id.enterNetText));
        assertEquals("2", text(main, R.id.tvIdelNo));
        assertEquals("1", text(main, R.id.tvOffLineNo));
        assertEquals("00:00", text(main, R.id.currentNetDuration));
        // The duration is recomputed every second.
        type(main, R.id.currentNetDuration, "");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:00", text(main, R.id.currentNetDuration));

        // Each counter opens NetVehicleActivity: idle cars with bizStatus "1", offline cars with
        // "3".
        main.findViewById(R.id.llEmptyVehicle).performClick();
        assertEquals("1", started(main, NetVehicleActivity.class).getStringExtra("bizStatus"));
        main.findViewById(R.id.llOfflineVehicle).performClick();
        assertEquals("3", started(main, NetVehicleActivity.class).getStringExtra("bizStatus"));

        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNoticeInfo).getVisibility());
        // The visible notice opens OrderOpearteActivity with the order passed as a serializable
        // extra.
        main.findViewById(R.id.tvNoticeInfo).performClick();
        OrderDetailBean order = (OrderDetailBean) started(main, OrderOpearteActivity.class).getSerializableExtra("OrderDetailBean");
        assertEquals("GW202405200001", order.getCsoiOrderNo());

        RecyclerView menu = main.findViewById(R.id.listView);
        // Laying out makes the RecyclerView create its rows, so getChildAt(i) is menu entry i.
        // Each of the three entries opens its screen with no extras.
        layout(menu);
        Class<?>[] screens = {NetVehicleActivity.class, ElectricPileCheckActivity.class, NetFacilitiesActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menu.getChildAt(i).performClick();
            assertNull(started(main, screens[i]).getExtras());
        }
    }

    @Test
    public void homeTabOfUserNotClockedIn() {
        // A user without a clock-in sees "-- --" placeholders and a hidden notice, and the two
        // counters start no screen, so nextScreen returns null.
        MainActivity main = loginByCode("13100000001");
        waitFor(() -> text(main, R.id.netNameText).equals("未打卡"));
        assertEquals("进入网点", text(main, R.id.enterNetText));
        assertEquals("-- --", text(main, R.id.tvIdelNo));
        assertEquals("-- --", text(main, R.id.tvOffLineNo));
        assertEquals("-- --", text(main, R.id.currentNetDuration));
        assertEquals(View.GONE, main.findViewById(R.id.tvNoticeInfo).getVisibility());
        main.findViewById(R.id.llEmptyVehicle).performClick();
        main.findViewById(R.id.llOfflineVehicle).performClick();
        assertNull(nextScreen(main));
    }

    @Test
    public void personalTabListsAndRecordsWorkPunches() throws Exception {
        MainActivity main = loginByPassword();
        // Tab 1 is the personal tab. Idling lets it build before the profile name appears, shown
        // with four leading spaces.
        main.mTabHost.setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        waitFor(() -> text(main, R.id.menu_top_left).equals("    王建国"));
        waitFor(() -> geofenceReceivers(main) > 0);
        // The day's punches are asked for with the profile: let that answer land before punching.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // Entering fence 1 and giving a fix puts the user inside outlet 1, so the punch record
        // below carries netId 1 and this fix's longitude.
        geofence(GeoFence.STATUS_IN, 1);
        main.onLocationChanged(fix(30.5431, 104.065));
        ViewGroup week = main.findViewById(R.id.wcvCalendar);
        Calendar today = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 and is used directly as the child index, so on a
        // Wednesday today is cell 4. That cell's text ends with a newline and the day of the
        // month.
        int todayCell = today.get(Calendar.DAY_OF_WEEK);
        assertTrue(((TextView) week.getChildAt(todayCell)).getText().toString().endsWith("\n" + today.get(Calendar.DAY_OF_MONTH)));
        RecyclerView list = main.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, main.findViewById(R.id.clickInLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.clickOutLayout).getVisibility());

        // Each punch adds a row once the server answers. After a type-1 punch the punch-out view
        // shows; after a type-2 punch the punch-in view shows again.
        main.findViewById(R.id.clickInLayout).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.clickOutLayout).getVisibility());
        main.findViewById(R.id.clickOutLayout).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.clickInLayout).getVisibility());
        String day = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
        JsonObject in = server.record("workPunches", "type", "1");
        assertEquals(day, in.get("date").getAsString());
        assertEquals(1, in.get("netId").getAsInt());
        assertEquals("104.065", in.get("longtitude").getAsString());
        assertNotNull(server.record("workPunches", "type", "2"));

        // Another day of the week: its (empty) punches, no punch panel.
        week.getChildAt(todayCell == 1 ? 2 : 1).performClick();
        // Cell 2 is picked when today is cell 1 and cell 1 otherwise, so the clicked day always
        // differs from today.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, main.findViewById(R.id.downFliplayout).getVisibility());
        // Going back to today reloads both punches and shows the panel again, with the punch-in
        // row first.
        week.getChildAt(todayCell).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.downFliplayout).getVisibility());
        layout(list);
        assertTrue(text(list.getChildAt(0), R.id.infoText).startsWith("上班打卡时间："));
        assertTrue(text(list.getChildAt(1), R.id.infoText).startsWith("下班打卡时间："));
    }

    @Test
    public void personalTabRefusesPunchOutsideOutletsAndAttendance() {
        MainActivity main = loginByPassword();
        // No fence has been entered, so the user is outside every outlet. The punch is refused
        // with a toast and no type-1 record reaches the server.
        main.onLocationChanged(fix(30.6, 104.0));
        main.mTabHost.setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.clickInLayout).performClick();
        assertEquals("请在网点内进行上下班打卡签退", toast());
        assertNull(server.record("workPunches", "type", "1"));
        // Attendance statistics only answers with a toast.
        main.findViewById(R.id.attendanceStatisticsText).performClick();
        assertEquals("功能建设中，敬请期待", toast());
    }

    /**
     * Counts only receivers registered on the application whose filter has the geofence action.
     */
    private static int geofenceReceivers(MainActivity main) {
        int count = 0;
        for (ShadowApplication.Wrapper w : shadowOf(main.getApplication()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(MainActivity.GEOFENCE_BROADCAST_ACTION)) {
                count++;
            }
        }
        return count;
    }

    /** The next screen started, past the location permission requests. */
    private static Intent nextScreen(MainActivity main) {
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click only after this
        Intent intent;
        // Permission requests are recorded as started intents without a component. They are
        // drained until a screen intent appears; if none remains, null is returned.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static Intent started(MainActivity main, Class<?> screen) {
        // Fails unless the next screen is exactly the given class, and returns its intent for
        // checks on extras.
        Intent intent = nextScreen(main);
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
