package com.alnevex.groundwork;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnevex.groundwork.app.MainActivity;
import com.alnevex.groundwork.app.NetVehicleActivity;
import com.alnevex.groundwork.app.SearchVehicleActivity;
import com.alnevex.groundwork.app.VehicleCheckActivity;
import com.alnevex.groundwork.app.VehicleCleanActivity;
import com.alnevex.groundwork.app.VehicleDetailActivity;
import com.alnevex.groundwork.app.VehicleScanChargeActivity;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.utils.TransferCommandUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The check screen's "蓝牙" toggle against car 川AD10101, played by Robolectric's Bluetooth shadows; a car in use refuses it. */
public class BluetoothJobTest extends AppTestBase {

    // Car 101 as seed.json serves it.
    private static final String MAC = "C8:FD:19:A1:01:01";
    /**
     * These go with the MAC above. The key decrypts the auth frame, and the machine number goes
     * into the expected open and lock commands.
     */
    private static final String NAME = "GW-D10101";
    private static final String KEY = "Gw7Kp2Xq9Lm4Tz8R";
    private static final String MACHINE = "T0101011";
    // Advertisement: flags, then manufacturer data whose bytes 7..10 are the car's random value.
    private static final byte[] RECORD = Arrays.copyOf(new byte[]{2, 1, 6, 7, (byte) 0xFF, 0x47, 0x57, 0x1A, 0x2B, 0x3C, 0x4D}, 62);
    /**
     * The notification the tests send after a command. The success toasts asserted after each
     * reply follow it.
     */
    private static final byte[] DONE = {0x51, 0x09, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Shared by the service list and the assertions. The app's writes land in these objects, so
     * getValue() returns the last frame written or the last reply set by reply().
     */
    private final BluetoothGattCharacteristic notifyChar = chara("6e400003-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic writeChar = chara("6e400002-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_WRITE);
    private final BluetoothGattCharacteristic authChar = chara("0000beef-1212-efde-1523-785fef13d123",
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    // In handle order: GAP, GATT, the UART service, the auth service.
    private final List<BluetoothGattService> services = Arrays.asList(
            service("00001800-0000-1000-8000-00805f9b34fb"), service("00001801-0000-1000-8000-00805f9b34fb"),
            service("6e400001-b5a3-f393-e0a9-e50e24dcca9e", notifyChar, writeChar),
            service("00001523-1212-efde-1523-785fef13d123", authChar));

    /**
     * Set by phone(), openCheckScreen() and connect() for the current test; after a reconnect,
     * gatt is the newer link.
     */
    private BluetoothAdapter adapter;
    private ActivityController<VehicleCheckActivity> controller;
    private VehicleCheckActivity screen;
    private BluetoothDevice device;
    private BluetoothGatt gatt;

    @Before
    public void phone() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the phone what a BLE scan needs: location permission, the BLE feature and an
        // enabled adapter.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The app keeps one RxBluetooth per process; each test has a new adapter.
        BaseActivity.mRxBluetooth = null;
    }

    @Test
    public void toggleAuthenticatesThenOpensAndLocksOverBluetooth() throws Exception {
        openCheckScreen();
        toggleOn();
        // Another device with its own name and MAC sends the same advertisement. No GATT is opened
        // on it, which shows that the app connects only to the car being checked.
        BluetoothDevice other = adapter.getRemoteDevice("C8:FD:19:A1:02:02");
        shadowOf(other).setName("GW-D10202");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(other, -50, RECORD);
        assertTrue(shadowOf(other).getBluetoothGatts().isEmpty());
        connect();

        // Read before reply() overwrites authChar's value with the car's answer. The frame is a
        // three-byte header followed by one sixteen-byte AES block.
        byte[] frame = authChar.getValue();
        assertArrayEquals(new byte[]{81, 19, 17}, Arrays.copyOf(frame, 3));
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        // The plaintext is the car's six MAC bytes, then the four random bytes from the
        // advertisement, then zeros up to sixteen bytes.
        assertEquals("c8fd19a101011a2b3c4d000000000000", HexFormat.of().formatHex(aes.doFinal(frame, 3, 16)));
        reply(authChar, 0, 0, 0, 1);
        assertEquals("蓝牙认证成功", toast());

        // The expected commands take the machine number and the current year and month as yyyyMM.
        String ym = new SimpleDateFormat("yyyyMM").format(new Date());
        screen.findViewById(R.id.checkTxt).performClick();
        // Lets the app's posted work run so the command is written before the check.
        idle(500);
        // checkTxt sends the open command, and honkingTxt below sends the lock command, as the
        // bytes and toasts show.
        assertArrayEquals(TransferCommandUtil.getOpenBytes(MACHINE, ym), writeChar.getValue());
        reply(notifyChar, DONE);
        assertEquals("开门成功", toast());
        screen.findViewById(R.id.honkingTxt).performClick();
        idle(500);
        assertArrayEquals(TransferCommandUtil.getCloseBytes(MACHINE, ym), writeChar.getValue());
        reply(notifyChar, DONE);
        assertEquals("锁车成功", toast());
        assertNull(server.record("commands", "carId", "101"));

        // Toggle off: the link closes and the doors go back to the server.
        screen.findViewById(R.id.cbOperateBle).performClick();
        assertEquals("蓝牙连接已断开", toast());
        assertTrue(shadowOf(gatt).isClosed());
        // Once the link is closed, the same tap sends the open through the server, which records
        // it with type "0".
        screen.findViewById(R.id.checkTxt).performClick();
        waitFor(() -> ShadowToast.showedToast("开门指令已发送"));
        assertEquals("0", server.record("commands", "carId", "101").get("type").getAsString());
    }

    @Test
    public void randomEndingInZeroAuthenticates() throws Exception {
        openCheckScreen();
        toggleOn();
        // Here the fourth random byte is 0x80, and the plaintext below must still carry all four
        // random bytes.
        connect(Arrays.copyOf(new byte[]{2, 1, 6, 7, (byte) 0xFF, 0x47, 0x57, 0x5E, 0x6F, 0x71, (byte) 0x80}, 62));
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        assertEquals("c8fd19a101015e6f7180000000000000", HexFormat.of().formatHex(aes.doFinal(authChar.getValue(), 3, 16)));
        reply(authChar, 0, 0, 0, 1);
        assertEquals("蓝牙认证成功", toast());
    }

    @Test
    public void unansweredAuthAndCommandTimeOut() {
        openCheckScreen();
        toggleOn();
        connect();
        // Twenty seconds of looper time with no answer make the auth time out. idleFor advances
        // the clock, so nothing waits in real time.
        idle(20000);
        assertEquals("蓝牙认证操作超时", toast());
        // A late success still lets the lock tap go over Bluetooth; with no DONE reply it times
        // out as well.
        reply(authChar, 0, 0, 0, 1);
        screen.findViewById(R.id.honkingTxt).performClick();
        idle(20000);
        assertEquals("蓝牙锁车操作超时", toast());
    }

    @Test
    public void refusedAuthLeavesTheDoorsToTheServer() {
        openCheckScreen();
        toggleOn();
        connect();
        // A last byte of 2 instead of 1 is a refusal. The open then goes to the server, and
        // writeChar is never written, so its value stays null.
        reply(authChar, 0, 0, 0, 2);
        assertEquals("蓝牙认证失败，远端设备拒绝了您的认证请求", toast());
        screen.findViewById(R.id.checkTxt).performClick();
        waitFor(() -> ShadowToast.showedToast("开门指令已发送"));
        assertNull(writeChar.getValue());
    }

    @Test
    public void carNotFoundOffersRetryAndDecliningTurnsBluetoothOff() {
        openCheckScreen();
        toggleOn();
        // No advertisement ever arrives. After fifteen seconds the scan has stopped and a dialog
        // about location appears; declining it unchecks the toggle.
        idle(15000);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("长安出行需要获取您的位置信息，以确保车辆蓝牙设备可以被正常发现。", text(dialog.getWindow().getDecorView(), R.id.textContent));
        dialog.findViewById(R.id.button_false).performClick();
        assertFalse(((CheckBox) screen.findViewById(R.id.cbOperateBle)).isChecked());
    }

    @Test
    public void lostLinkAndLeavingTheScreenDisconnect() {
        openCheckScreen();
        toggleOn();
        connect();
        reply(authChar, 0, 0, 0, 1);
        // Status 133 with a disconnected state plays a dropped link, after which the GATT is
        // closed and the toggle unchecked.
        shadowOf(device).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        assertEquals("蓝牙连接已断开", toast());
        CheckBox toggle = screen.findViewById(R.id.cbOperateBle);
        assertFalse(toggle.isChecked());
        assertTrue(shadowOf(gatt).isClosed());

        // Turns the toggle back on and connects again. connect() takes the newest GATT, so the
        // checks after pause() look at this second link.
        toggle.performClick();
        connect();
        // Pausing the screen, as leaving it would, disconnects the link and unchecks the toggle.
        controller.pause();
        assertFalse(toggle.isChecked());
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void carInUseKeepsTheToggleOffOnEveryScreen() {
        // This car is reached through search, because openCheckScreen only opens the first row.
        NetVehicleActivity list = outletVehicles();
        list.findViewById(R.id.eTextSearchContent).performClick();
        SearchVehicleActivity search = next(list, SearchVehicleActivity.class);
        TextView box = search.findViewById(R.id.eTextSearchContent);
        box.setText("5B4");
        // Runs the search as the keyboard's send key would, then waits until the list holds one
        // result.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView found = search.findViewById(R.id.listViewResult);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        row(found, 0).performClick();
        VehicleDetailActivity detail = next(search, VehicleDetailActivity.class);
        waitFor(() -> text(detail, R.id.txtCarNo).equals("车牌：川A5B404"));

        // Index i pairs each button with the screen class that next() must see it open.
        int[] buttons = {R.id.checkTxt, R.id.vehicleCleanTxt, R.id.sanChargeTxt};
        List<Class<? extends Activity>> screens = List.of(VehicleCheckActivity.class, VehicleCleanActivity.class, VehicleScanChargeActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            detail.findViewById(buttons[i]).performClick();
            CheckBox toggle = next(detail, screens.get(i)).findViewById(R.id.cbOperateBle);
            toggle.performClick();
            assertEquals("当前车辆使用中，暂不能操作", toast());
            assertFalse(toggle.isChecked());
            // No dialog with a confirm button was shown, so the in-use car never reached the scan
            // prompt.
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.button_true) != null));
        }
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    /** Login → 网点车辆 → 川AD10101 (空闲) → 安全检查. */
    private void openCheckScreen() {
        NetVehicleActivity list = outletVehicles();
        RecyclerView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("川AD10101", text(rows.getChildAt(0), R.id.carPlateCode));
        rows.getChildAt(0).performClick();
        VehicleDetailActivity detail = next(list, VehicleDetailActivity.class);
        waitFor(() -> text(detail, R.id.txtCarNo).equals("车牌：川AD10101"));
        detail.findViewById(R.id.checkTxt).performClick();
        // Built here rather than through next() so that the controller is kept for pause() in
        // lostLinkAndLeavingTheScreenDisconnect.
        controller = Robolectric.buildActivity(VehicleCheckActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        screen = controller.get();
    }

    /** Login → 网点车辆. */
    private NetVehicleActivity outletVehicles() {
        MainActivity main = loginByPassword();
        RecyclerView menu = main.findViewById(R.id.listView);
        waitFor(() -> menu.getChildCount() > 0);
        menu.getChildAt(0).performClick();
        return next(main, NetVehicleActivity.class);
    }

    /** Taps the toggle and accepts the prompt it shows: the scan starts. */
    private void toggleOn() {
        CheckBox toggle = screen.findViewById(R.id.cbOperateBle);
        // For a free car the toggle must be enabled, and accepting the prompt must start exactly
        // one LE scan, which connect() later feeds.
        assertTrue(toggle.isEnabled());
        toggle.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_true).performClick();
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
    }

    /** The car advertises, accepts the connection and lists its services; the app then writes its auth frame. */
    private void connect() {
        connect(RECORD);
    }

    private void connect(byte[] record) {
        device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName(NAME);
        // The interceptor runs when the app connects and gives that GATT the car's services to
        // discover.
        shadowOf(device).setGattConnectionInterceptor(g -> services.forEach(shadowOf(g)::addDiscoverableService));
        // The advertisement reaches the app's only scan callback, which opens the connection.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -60, record);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The newest GATT is taken because each reconnect on the same device adds another.
        gatt = gatts.get(gatts.size() - 1);
        shadowOf(gatt).notifyConnection(MAC);
        // The shadow keeps discovered services in a HashSet; the car lists them in handle order.
        List<BluetoothGattService> found = ReflectionHelpers.getField(shadowOf(gatt), "services");
        // Sorting by index in the services field restores the order that field declares.
        found.sort(Comparator.comparingInt(services::indexOf));
        assertEquals("蓝牙连接成功，请等待认证...", toast());
        // 400 ms of looper time lets the app write its auth frame, which the tests then read from
        // authChar.
        idle(400);
    }

    /** The car notifies a reply on the characteristic. */
    private void reply(BluetoothGattCharacteristic characteristic, int... bytes) {
        // Takes ints so that replies can be written as plain numbers; each is cast to its low
        // byte, so 255 becomes -1.
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        reply(characteristic, value);
    }

    private void reply(BluetoothGattCharacteristic characteristic, byte[] value) {
        // The value is also stored on the characteristic, so later getValue() calls see the reply
        // rather than the app's last write.
        characteristic.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
    }

    private static void idle(long millis) {
        // Advances the paused main looper by that much time and runs everything due by then,
        // timers included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static BluetoothGattCharacteristic chara(String uuid, int properties) {
        // Every characteristic gets write permission; its properties alone mark it as notify,
        // write or both.
        return new BluetoothGattCharacteristic(UUID.fromString(uuid), properties, BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    private static BluetoothGattService service(String uuid, BluetoothGattCharacteristic... characteristics) {
        // Characteristics are added in the order given, and every service is primary.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : characteristics) {
            service.addCharacteristic(c);
        }
        return service;
    }
}
