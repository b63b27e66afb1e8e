/*
 * Drives the charging, remote car command, pile check, QR scanner and web page screens through
 * Robolectric as a user would. Each test starts from a password login and then checks both the
 * toasts shown and the records the fake server holds afterwards. Screens are reached only by
 * tapping: openMenu picks a home menu entry, and chargeScreen walks from the outlet car list
 * through a car's detail screen to its charge screen. scan takes the scanner that a screen
 * started, feeds it a code and hands its result back to that screen. The server field and the
 * waiting, typing, text and toast helpers come from AppTestBase.
 */
package com.alnevex.groundwork;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.alnevex.groundwork.app.ElectricPileCheckActivity;
import com.alnevex.groundwork.app.MainActivity;
import com.alnevex.groundwork.app.NetVehicleActivity;
import com.alnevex.groundwork.app.ScanQrcodeActivity;
import com.alnevex.groundwork.app.VehicleDetailActivity;
import com.alnevex.groundwork.app.VehicleScanChargeActivity;
import com.alnevex.groundwork.app.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChargeAndScanJobsTest extends AppTestBase {


    @Test
    public void typedOrScannedTerminalStartsCharge() {
        // Home menu position 0 leads to the outlet car list; charging always starts from a row in
        // it.
        NetVehicleActivity list = openMenu(0, NetVehicleActivity.class);
        VehicleScanChargeActivity charge = chargeScreen(list, "川AD10101");
        // The charge screen prefixes the plate with "车牌：", so the plate alone would not match.
        assertEquals("车牌：川AD10101", text(charge, R.id.txtCarNo));
        type(charge, R.id.etTerminalId, "8800010001");
        charge.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "充电中".equals(toast()));
        // The test relies on a dialog having been shown during the submit; once the success toast
        // appears, that dialog must already be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Advances fake main-looper time by 35 seconds so anything the screen posted with a delay
        // has run before the pile and car records are read; afterwards car 101 must have
        // css_charging "1".
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertEquals("充电中", pile("8800010001").get("state").getAsString());
        assertEquals("1", server.record("cars", "csc_id", "101").get("css_charging").getAsString());

        // Without this reset toast() could still return the first charge's "充电中", and the wait
        // below would pass before the scanned charge had finished.
        ShadowToast.reset();
        charge = chargeScreen(list, "川AD10303");
        charge.findViewById(R.id.scanImage).performClick();
        // The test answers the camera permission request itself with request code 1 and a grant;
        // that is what makes the screen start the scanner that scan() then picks up.
        charge.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Here the terminal comes from a "terminal=" query parameter in a web link; the wait below
        // shows that pile 8800010002 is the one started.
        scan(charge, "https://qr.example/pile?terminal=8800010002");
        // Both conditions must hold together, so a toast alone does not end the wait while the
        // pile record is still idle.
        waitFor(() -> "充电中".equals(pile("8800010002").get("state").getAsString()) && "充电中".equals(toast()));
    }

    @Test
    public void deniedCameraOpensNoScanner() {
        VehicleScanChargeActivity charge = chargeScreen(openMenu(0, NetVehicleActivity.class), "川AD10101");
        charge.findViewById(R.id.scanImage).performClick();
        charge.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial no activity may be started at all, so the scanner never opens.
        assertNull(nextStarted(charge));
    }

    @Test
    public void chargeRefusedOrStopped() {
        VehicleScanChargeActivity charge = chargeScreen(openMenu(0, NetVehicleActivity.class), "川AD10202");
        charge.findViewById(R.id.btnSubmit).performClick();
        // An empty terminal field is refused at once with a toast, so no waiting is needed.
        assertEquals("请输入有效终端号", toast());

        type(charge, R.id.etTerminalId, "8800030001");
        charge.findViewById(R.id.btnSubmit).performClick();
        // This terminal is accepted by the form but answered with the pile-fault toast.
        waitFor(() -> "充电桩故障,请联系管理员".equals(toast()));

        // this car already charges: the bill is not started, so the screen stops it after a second
        type(charge, R.id.etTerminalId, "8800010001");
        charge.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> {
            // Each poll moves fake time on by one second, which lets the screen's delayed stop
            // run; the result is bill status 2 and the pile back to "空闲".
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "充电已结束".equals(toast());
        });
        assertEquals(2, server.record("bills", "terminalId", "8800010001").get("status").getAsInt());
        assertEquals("空闲", pile("8800010001").get("state").getAsString());
    }

    @Test
    public void remoteStartLockOpen() {
        VehicleScanChargeActivity charge = chargeScreen(openMenu(0, NetVehicleActivity.class), "川AD10101");
        charge.findViewById(R.id.enableTxt).performClick();
        // Each command button first shows its own label as a toast right away, then a "…指令已发送"
        // toast once the request has gone through.
        assertEquals("启动", toast());
        waitFor(() -> "启动指令已发送".equals(toast()));
        // Only after the sent toast is the car record checked, because the start command reaches
        // the server asynchronously.
        assertTrue(car("101").get("startEnable").getAsBoolean());

        charge.findViewById(R.id.checkTxt).performClick();
        assertEquals("开门", toast());
        waitFor(() -> "开门指令已发送".equals(toast()));
        // checkTxt opens the doors, so closeDoor becomes false.
        assertFalse(car("101").get("closeDoor").getAsBoolean());

        charge.findViewById(R.id.honkingTxt).performClick();
        assertEquals("锁门", toast());
        waitFor(() -> "锁门指令已发送".equals(toast()));
        // honkingTxt locks the doors, and the car record then has closeDoor true and startEnable
        // false as well.
        assertTrue(car("101").get("closeDoor").getAsBoolean());
        assertFalse(car("101").get("startEnable").getAsBoolean());
    }

    @Test
    public void pileCheckScansAndReports() {
        // Home menu position 1 leads to the pile check screen.
        ElectricPileCheckActivity check = openMenu(1, ElectricPileCheckActivity.class);
        check.findViewById(R.id.scanImage).performClick();
        // Without a granted camera permission, the first tap only requests it and does not open
        // the scanner.
        assertEquals(Manifest.permission.CAMERA, shadowOf(check).getLastRequestedPermission().requestedPermissions[0]);
        check.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        scan(check, "hlht://8800010001.gw/charge");
        assertEquals("8800010001", text(check, R.id.ternimalId));

        // Once the permission is granted at app level, a tap opens the scanner directly, with no
        // onRequestPermissionsResult call in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        check.findViewById(R.id.scanImage).performClick();
        // The second accepted form is a query string whose "code=" value becomes the terminal.
        scan(check, "type=1&code=8800010002");
        assertEquals("8800010002", text(check, R.id.ternimalId));

        check.findViewById(R.id.missingRB).performClick();
        ((RadioGroup) check.findViewById(R.id.group)).getChildAt(0).performClick();
        type(check, R.id.etRemark, "充电枪头缺失");
        check.findViewById(R.id.sureBtn).performClick();
        waitFor(() -> "电桩检查已提交".equals(toast()));
        // After a successful submit the screen starts a fresh ElectricPileCheckActivity and
        // finishes itself.
        next(check, ElectricPileCheckActivity.class);
        assertTrue(check.isFinishing());
        JsonObject report = server.record("pileReports", "terminalId", "8800010002");
        assertEquals("缺失", report.get("surface").getAsString());
        assertEquals("无法充电", report.get("problem").getAsString());
        assertEquals("充电枪头缺失", report.get("remark").getAsString());
        assertEquals("故障", pile("8800010002").get("state").getAsString());
    }

    @Test
    public void pileCheckRules() {
        ElectricPileCheckActivity check = openMenu(1, ElectricPileCheckActivity.class);
        check.findViewById(R.id.sureBtn).performClick();
        // Submitting with no terminal is refused locally.
        assertEquals("请输入终端号", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        check.findViewById(R.id.scanImage).performClick();
        scan(check, "8800010001");
        // A bare number from the scanner is rejected, and the terminal field stays empty rather
        // than keeping the text.
        assertEquals("请扫描正确充电桩终端号", toast());
        assertEquals("", text(check, R.id.ternimalId));
        // Reset so the next assertion sees the second rejection's toast and not the first one.
        ShadowToast.reset();
        check.findViewById(R.id.scanImage).performClick();
        scan(check, "hlht://8800010001");
        assertEquals("请扫描正确充电桩终端号", toast());
        assertEquals("", text(check, R.id.ternimalId));

        // The remark ends in a UTF-16 surrogate pair; the whole field is cleared, not only the
        // pair.
        type(check, R.id.etRemark, "桩坏了\uD83D\uDE00");
        assertEquals("不支持输入表情", toast());
        assertEquals("", text(check, R.id.etRemark));

        type(check, R.id.ternimalId, "8800030001");
        // With only brokenRB chosen, the report gets problem "完好" and the pile's surface becomes
        // "破损" while its state stays "空闲".
        check.findViewById(R.id.brokenRB).performClick();
        check.findViewById(R.id.sureBtn).performClick();
        waitFor(() -> "电桩检查已提交".equals(toast()));
        assertEquals("完好", server.record("pileReports", "terminalId", "8800030001").get("problem").getAsString());
        assertEquals("破损", pile("8800030001").get("surface").getAsString());
        assertEquals("空闲", pile("8800030001").get("state").getAsString());
    }

    @Test
    public void scannerTogglesLightAndReturnsCode() {
        ElectricPileCheckActivity check = openMenu(1, ElectricPileCheckActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        check.findViewById(R.id.scanImage).performClick();
        ScanQrcodeActivity scanner = next(check, ScanQrcodeActivity.class);
        assertTrue(scanner.findViewById(R.id.zxingview).isShown());
        assertEquals("开灯", text(scanner, R.id.menu_top_right));
        // The click goes to the menu_topll_right container while the label lives in
        // menu_top_right; each tap flips the label between "开灯" and "关灯".
        scanner.findViewById(R.id.menu_topll_right).performClick();
        assertEquals("关灯", text(scanner, R.id.menu_top_right));
        scanner.findViewById(R.id.menu_topll_right).performClick();
        assertEquals("开灯", text(scanner, R.id.menu_top_right));

        // Calls the scan delegate directly; it must vibrate for 200 ms, return result code 1 with
        // the raw code in "searchContent", and finish.
        scanner.onScanQRCodeSuccess("type=2&code=8800010001");
        assertEquals(200, shadowOf((android.os.Vibrator) scanner.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(1, shadowOf(scanner).getResultCode());
        assertEquals("type=2&code=8800010001", shadowOf(scanner).getResultIntent().getStringExtra("searchContent"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void webPageOpensByIntent() {
        MainActivity main = loginByPassword();
        Intent intent = new Intent(main, WebViewActivity.class);
        // resolveActivity is non-null only if WebViewActivity is declared so that an explicit
        // intent can reach it.
        assertNotNull(main.getPackageManager().resolveActivity(intent, 0));
        main.startActivity(intent);
        WebViewActivity web = next(main, WebViewActivity.class);
        WebView view = web.findViewById(R.id.webview);
        // the shadow WebView only records what it is asked to load
        assertEquals("http://203.0.113.7/", shadowOf(view).getLastLoadedUrl());
        WebSettings settings = view.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getBuiltInZoomControls());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        // Text zoom is checked as a percentage, so 90 means slightly smaller than default.
        assertEquals(90, settings.getTextZoom());

        String link = server.getBaseUrl() + "page/next";
        // Returning true means the WebView does not handle the link itself; the page client loads
        // it into the same view instead, as the next assertion shows.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, shadowOf(view).getLastLoadedUrl());

        // A camera grant delivered to the web screen opens the scanner.
        web.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        next(web, ScanQrcodeActivity.class);
    }

    /** Logs in and taps a home menu entry. */
    private <T extends Activity> T openMenu(int position, Class<T> type) {
        MainActivity main = loginByPassword();
        RecyclerView menu = main.findViewById(R.id.listView);
        // Menu rows are bound asynchronously, and findViewHolderForAdapterPosition stays null
        // until the row is laid out.
        waitFor(() -> menu.findViewHolderForAdapterPosition(position) != null);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        return next(main, type);
    }

    /** Taps the car's row in the outlet list, then "扫码充电" on its detail screen. */
    private VehicleScanChargeActivity chargeScreen(NetVehicleActivity list, String plate) {
        RecyclerView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        int i = 0;
        // Rows are searched from the top, and the plate text must match exactly.
        while (!text(row(rows, i), R.id.carPlateCode).equals(plate)) {
            i++;
        }
        row(rows, i).performClick();
        VehicleDetailActivity detail = next(list, VehicleDetailActivity.class);
        detail.findViewById(R.id.sanChargeTxt).performClick();
        VehicleScanChargeActivity charge = next(detail, VehicleScanChargeActivity.class);
        // Lets the work the charge screen posted while starting finish before the test reads its
        // views.
        ShadowLooper.idleMainLooper();
        return charge;
    }

    /** Opens the scanner {@code from} started, hands the code to its view's delegate and returns the result. */
    private void scan(Activity from, String code) {
        // peek leaves the started request in place so next() can still take the scanner; the
        // request is kept to route the result back.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        ScanQrcodeActivity scanner = next(from, ScanQrcodeActivity.class);
        scanner.onScanQRCodeSuccess(code);
        // receiveResult feeds the scanner's result code and intent into the starting screen's
        // onActivityResult, as the system would after the scanner finished.
        shadowOf(from).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private JsonObject pile(String terminalId) {
        return server.record("piles", "terminalId", terminalId);
    }

    private JsonObject car(String id) {
        return server.record("cars", "csc_id", id);
    }
}
