package com.alnevex.groundwork;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnevex.groundwork.app.LoginActivity;
import com.alnevex.groundwork.app.MainActivity;
import com.alnevex.groundwork.utils.StorageHelper;
import com.amap.api.location.AMapLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against a fresh server stand-in per test, on one port for the whole
 * JVM, since URLHelper reads the base URL once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String PASSWORD_USER = "13000000000";
    public static final String PASSWORD = "gw123456";

    static {
        // The host is a plain JVM: Retrofit hands its answers to the main looper, as on a device,
        // only where the VM says it is Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        String port = System.getProperty("http.proxyPort");
        server = StandInServer.start(port == null ? 0 : Integer.parseInt(port));
        System.setProperty("groundwork.baseUrl", server.getBaseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        MyApplication.token = null;
        MyApplication.outletsStr = null;
        MyApplication.netAreaList = null;
        MyApplication.currentNetInfo = null;
        MyApplication.clockNetInfo = null;
        MyApplication.aMapLocation = null;
        StorageHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        // A test that ends right after a click would leave ButterKnife's clicks off for the next.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER intent. */
    protected LoginActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Logs in with the password account and returns the main screen it opens. */
    protected MainActivity loginByPassword() {
        LoginActivity login = launch();
        type(login, R.id.usernameEdit, PASSWORD_USER);
        type(login, R.id.passwordEdit, PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** The next activity {@code from} started, passing over permission requests. */
    protected static Intent nextStarted(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Logs in by SMS code, reading the code the stand-in sent as the user reads the SMS. */
    protected MainActivity loginByCode(String mobile) {
        LoginActivity login = launch();
        type(login, R.id.usernameEdit, mobile);
        login.findViewById(R.id.sendCodeTv).performClick();
        waitFor(() -> server.sentCode(mobile) != null);
        type(login, R.id.etCodeEdit, server.sentCode(mobile));
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** A location fix as the AMap SDK hands it to a listener. */
    protected static AMapLocation fix(double lat, double lon) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAddress("四川省成都市软件园");
        return fix;
    }

    /** The broadcast the AMap geofence sends MainActivity for an outlet: 1 = entered, 2 = left. */
    protected static void geofence(int event, int outletId) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MainActivity.GEOFENCE_BROADCAST_ACTION)
                .putExtra("event", event).putExtra("customId", "" + outletId).putExtra("fenceid", "fence" + outletId));
        ShadowLooper.idleMainLooper();
    }

    /** Builds the next activity that {@code from} started, after checking its class. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets posted work run, then lays the view out on a phone-sized screen. */
    protected static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Lays the list out tall enough for every row and returns the row's view. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger dragging the screen's list up past its end. */
    protected static void pullUp(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.listView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        View refresh = screen.findViewById(R.id.viewXRefreashView);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Runs the main looper until the condition holds: Retrofit answers arrive there. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
