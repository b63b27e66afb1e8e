/*
 * Walks the vehicle safety check, offline and online switch, abnormal-problem report, issue detail
 * and cleaning screens as a user would. Each test checks what the screens show and what the fake
 * server stored. The camera is simulated: the @Before method registers an image-capture activity
 * and grants permissions, takePhoto reads the EXTRA_OUTPUT Uri from the capture intent, and shoot
 * writes a dark JPEG to that file. assertStamped then counts bright pixels to prove the app drew a
 * time stamp onto the photo, which needs the native graphics mode for real pixel data. Within one
 * test, detail reuses the car list kept in cars, and check builds VehicleCheckActivity through a
 * controller so tests can pause and resume it.
 */
package com.alnevex.groundwork;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alnevex.groundwork.app.AbnormalProblemActivity;
import com.alnevex.groundwork.app.IssueDetailActivity;
import com.alnevex.groundwork.app.MainActivity;
import com.alnevex.groundwork.app.NetVehicleActivity;
import com.alnevex.groundwork.app.VehicleCheckActivity;
import com.alnevex.groundwork.app.VehicleCleanActivity;
import com.alnevex.groundwork.app.VehicleDetailActivity;
import com.alnevex.groundwork.app.adpter.ImagePickRVAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Before;
import com.andview.refreshview.XRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Safety check, abnormal problem, issue detail, cleaning. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckJobsTest extends AppTestBase {

    /**
     * Set by the first detail() call and reused afterwards; JUnit makes a new test instance for
     * each test, so each test starts with null and logs in once.
     */
    private NetVehicleActivity cars;

    /** The phone has a camera app and the user granted storage and camera. */
    @Before
    public void camera() {
        // A new process per test on a device: FileProvider's cached roots belong to the last test's files.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        // The filter needs CATEGORY_DEFAULT, because implicit startActivity intents only resolve
        // to activities whose filter includes that category.
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        // Together these give an implicit ACTION_IMAGE_CAPTURE intent an activity to resolve to,
        // so the screens can start the camera for a result.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
        // Granting storage and camera up front keeps permission prompts out of the photo flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void safetyCheckSubmitsEveryItem() {
        VehicleCheckActivity check = check("川AD10101").get();
        LinearLayout items = check.findViewById(R.id.ll_check_layout);
        // The check screen inflates one row per check item; six are expected, from "行驶证" to "脚垫".
        assertEquals(6, items.getChildCount());
        assertEquals("行驶证", text(items.getChildAt(0), R.id.tvContent));
        assertEquals("脚垫", text(items.getChildAt(5), R.id.tvContent));
        for (int i = 0; i < 6; i++) {
            // Index 1 is marked broken and the rest ok, so the toast must count exactly one
            // damaged item.
            items.getChildAt(i).findViewById(i == 1 ? R.id.brokenRB : R.id.okRB).performClick();
        }
        check.findViewById(R.id.cheakOverBtn).performClick();
        waitFor(check::isFinishing);
        assertEquals("提交成功，1项物品损坏", toast());
        JsonArray rets = server.record("checks", "carId", "101").getAsJsonArray("rets");
        assertEquals(6, rets.size());
        // In the stored results, "2" marks a broken item and "1" an ok one, in the same order as
        // the rows.
        assertEquals("2", rets.get(1).getAsJsonObject().get("status").getAsString());
        assertEquals("1", rets.get(5).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void checkScreenRefusesUnmarkedItemAndBlankRemark() {
        VehicleCheckActivity check = check("川AD10101").get();
        LinearLayout items = check.findViewById(R.id.ll_check_layout);
        items.getChildAt(0).findViewById(R.id.okRB).performClick();
        check.findViewById(R.id.cheakOverBtn).performClick();
        // Submitting with only the first row marked is refused with a toast that names the
        // unmarked "灭火器" item.
        assertEquals("灭火器 未核实！", toast());

        check.findViewById(R.id.sanChargeTxt).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((TextView) remark.findViewById(R.id.textContent)).setText("   ");
        remark.findViewById(R.id.button_true).performClick();
        assertEquals("不能为空", toast());
        // A remark of only spaces counts as empty; the dialog stays open and the screen does not
        // finish.
        assertTrue(remark.isShowing());
        assertFalse(check.isFinishing());
    }

    @Test
    public void doorsOpenAndLockFromCheckAndCleaningScreens() {
        VehicleDetailActivity detail = detail("川AD10202");
        // The same detail screen is kept so it can open the cleaning screen afterwards.
        VehicleCheckActivity check = check(detail).get();
        check.findViewById(R.id.checkTxt).performClick();
        waitFor(() -> "开门指令已发送".equals(toast()));
        check.findViewById(R.id.honkingTxt).performClick();
        waitFor(() -> "锁门指令已发送".equals(toast()));

        // The cleaning screen offers the same door buttons with the same sent toasts.
        detail.findViewById(R.id.vehicleCleanTxt).performClick();
        VehicleCleanActivity clean = next(detail, VehicleCleanActivity.class);
        clean.findViewById(R.id.checkTxt).performClick();
        waitFor(() -> "开门指令已发送".equals(toast()));
        clean.findViewById(R.id.honkingTxt).performClick();
        waitFor(() -> "锁门指令已发送".equals(toast()));
    }

    @Test
    public void offlineThenOnlineWithRemark() {
        VehicleCheckActivity check = check("川AD10101").get();
        check.findViewById(R.id.sanChargeTxt).performClick();
        // On the check screen, sanChargeTxt takes the car offline after a remark is given in the
        // dialog.
        answer("电池检修");
        waitFor(check::isFinishing);
        assertEquals("下线成功", toast());
        // A fresh detail screen is opened from the kept car list so that it reloads the state, now
        // "下线", with the newest record at row 0.
        VehicleDetailActivity detail = detail("川AD10101");
        assertEquals("下线", text(detail, R.id.txtUseState));
        assertEquals("下线", text(row(detail.findViewById(R.id.listViewRecord), 0), R.id.titleText));

        check = check(detail).get();
        check.findViewById(R.id.vehicleCleanTxt).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        // For an offline car, vehicleCleanTxt opens a dialog whose title repeats the remark given
        // when the car went offline.
        assertTrue(((TextView) remark.findViewById(R.id.title_notice)).getText().toString().contains("电池检修"));
        answer("检修完成");
        waitFor(check::isFinishing);
        assertEquals("上线成功", toast());
        detail = detail("川AD10101");
        // Bringing the car online sets its state back to "空闲" and adds an "上线" record on top.
        assertEquals("空闲", text(detail, R.id.txtUseState));
        assertEquals("上线", text(row(detail.findViewById(R.id.listViewRecord), 0), R.id.titleText));
    }

    @Test
    public void abnormalProblemReportsPartPhotosAndRemark() throws Exception {
        ActivityController<VehicleCheckActivity> check = check("川AD10101");
        RecyclerView groups = check.get().findViewById(R.id.listViewPro);
        // Two groups are listed before the new report, so the row checked later is known to be the
        // new one placed first.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        check.get().findViewById(R.id.newIssusBtn).performClick();
        AbnormalProblemActivity problem = next(check.get(), AbnormalProblemActivity.class);

        pickPart(problem, 1, 1, 1);
        // Wheel values 1, 1, 1 produce the part text "内部座椅后排座椅", the three names joined with no
        // separator.
        assertEquals("内部座椅后排座椅", text(problem, R.id.bodyOptionText));
        RecyclerView grid = problem.findViewById(R.id.listView);
        takePhoto(problem, grid);
        takePhoto(problem, grid);
        List<ImageItem> photos = ((ImagePickRVAdapter) grid.getAdapter()).getImages();
        assertEquals(2, photos.size());
        // The first photo must carry a drawn time stamp.
        assertStamped(photos.get(0).path);

        row(grid, 0).performClick();
        // Tapping a photo cell opens the delete preview for a result, which deleteInPreview
        // completes.
        ShadowActivity.IntentForResult preview = shadowOf(problem).getNextStartedActivityForResult();
        deleteInPreview(problem, preview.intent);
        assertEquals(1, ((ImagePickRVAdapter) grid.getAdapter()).getImages().size());
        // One photo is left, plus the add cell that takePhoto taps, so the grid holds two cells.
        assertEquals(2, grid.getAdapter().getItemCount());

        type(problem, R.id.etRemark, "后排座椅有划痕");
        problem.findViewById(R.id.cheakOverBtn).performClick();
        waitFor(problem::isFinishing);
        // After a successful submit the screen finishes and starts a fresh copy whose remark is
        // empty.
        AbnormalProblemActivity fresh = next(problem, AbnormalProblemActivity.class);
        assertEquals("", text(fresh, R.id.etRemark));
        JsonObject issue = server.record("issues", "remark", "后排座椅有划痕");
        assertEquals(4122, issue.get("part").getAsInt());
        assertEquals(1, issue.getAsJsonArray("images").size());
        // Photos are stored on the issue as server upload URLs, not local paths.
        assertTrue(issue.getAsJsonArray("images").get(0).getAsString().startsWith(server.getBaseUrl() + "upload/pic/"));

        // Pausing and resuming the check screen makes it reload its issue groups.
        check.pause().resume();
        // The group text joins the three part names with "-".
        waitFor(() -> "内部-座椅-后排座椅".equals(text(row(groups, 0), R.id.contentText)));
        assertEquals("未处理问题", text(row(groups, 0), R.id.titleText));
        assertEquals("2", text(row(groups, 0), R.id.imageNoText));
        assertEquals(View.VISIBLE, row(groups, 0).findViewById(R.id.imageNoText).getVisibility());
    }

    @Test
    public void abnormalProblemNeedsPartAndPhoto() throws Exception {
        VehicleCheckActivity check = check("川AD10101").get();
        check.findViewById(R.id.newIssusBtn).performClick();
        AbnormalProblemActivity problem = next(check, AbnormalProblemActivity.class);
        problem.findViewById(R.id.cheakOverBtn).performClick();
        assertEquals("请选择车身部位", toast());
        pickPart(problem, 0, 0, 0);
        assertEquals("外部车头前保险杠", text(problem, R.id.bodyOptionText));
        problem.findViewById(R.id.cheakOverBtn).performClick();
        assertEquals("请添加问题图片", toast());
        assertFalse(problem.isFinishing());
    }

    @Test
    public void issueDetailListsIssuesAndDeletingPhotoHandlesIssue() throws Exception {
        ActivityController<VehicleCheckActivity> check = check("川AD10101");
        check.get().findViewById(R.id.newIssusBtn).performClick();
        AbnormalProblemActivity problem = next(check.get(), AbnormalProblemActivity.class);
        pickPart(problem, 1, 0, 1);
        RecyclerView grid = problem.findViewById(R.id.listView);
        for (int i = 0; i < 4; i++) {
            // Four photos go into this one issue.
            takePhoto(problem, grid);
        }
        type(problem, R.id.etRemark, "中控屏裂纹");
        problem.findViewById(R.id.cheakOverBtn).performClick();
        waitFor(problem::isFinishing);

        check.pause().resume();
        RecyclerView groups = check.get().findViewById(R.id.listViewPro);
        // Waits until the reloaded first group shows the count "2".
        waitFor(() -> "2".equals(text(row(groups, 0), R.id.imageNoText)));
        row(groups, 0).performClick();
        IssueDetailActivity detail = next(check.get(), IssueDetailActivity.class);
        RecyclerView issues = detail.findViewById(R.id.listView);
        waitFor(() -> issues.getAdapter().getItemCount() == 2);
        View first = row(issues, 0);
        assertEquals("王建国", text(first, R.id.tvUserName));
        assertEquals("内部-驾驶区-中控屏", text(first, R.id.tvType));
        assertEquals("中控屏裂纹", text(first, R.id.tvRemark));
        // The issue time must start with today's date in yyyy-MM-dd form.
        assertTrue(text(first, R.id.datetimeText).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        RecyclerView thumbs = first.findViewById(R.id.listView);
        // The row shows three thumbnails, while its preview (opened below) carries all four
        // photos.
        assertEquals(3, thumbs.getAdapter().getItemCount());
        View second = row(issues, 1);
        assertEquals("张伟", text(second, R.id.tvUserName));
        assertEquals("外部-车头-前保险杠:划痕", text(second, R.id.tvType));
        assertEquals("右下角两道划痕", text(second, R.id.tvRemark));
        ((XRefreshView) detail.findViewById(R.id.viewXRefreashView)).startLoadMore();
        // Loading more finds no further page; the toast appears and the list keeps its two issues.
        waitFor(() -> "没有更多数据".equals(toast()));
        assertEquals(2, issues.getAdapter().getItemCount());

        row(thumbs, 1).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(detail).getNextStartedActivityForResult();
        // The preview receives every photo of the issue through the "extra_image_items" extra.
        ArrayList<ImageItem> shown = (ArrayList<ImageItem>) preview.intent.getSerializableExtra("extra_image_items");
        assertEquals(4, shown.size());
        assertTrue(shown.get(0).path.startsWith(server.getBaseUrl() + "upload/pic/"));
        deleteInPreview(detail, preview.intent);
        // Deleting a photo from the issue detail preview removes that whole issue, leaving only
        // the other one.
        waitFor(() -> issues.getAdapter().getItemCount() == 1);
        assertEquals("张伟", text(row(issues, 0), R.id.tvUserName));
    }

    @Test
    public void cleaningUploadsPhotosAndSetsCleanTime() throws Exception {
        VehicleDetailActivity detail = detail("川AD10101");
        detail.findViewById(R.id.vehicleCleanTxt).performClick();
        VehicleCleanActivity clean = next(detail, VehicleCleanActivity.class);
        assertEquals("2024-05-18 10:20:00", text(clean, R.id.txtCleanTime));
        RecyclerView grid = clean.findViewById(R.id.listViewPro);
        takePhoto(clean, grid);
        takePhoto(clean, grid);
        List<ImageItem> photos = ((ImagePickRVAdapter) grid.getAdapter()).getImages();
        assertEquals(2, photos.size());
        assertStamped(photos.get(1).path);
        // Times are compared as strings; the fixed-width "yyyy-MM-dd HH:mm:ss" form sorts the same
        // as the times themselves, so "…10:20:05" lies between "…10:20:00" and "…10:20:09".
        String before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        clean.findViewById(R.id.cheakOverBtn).performClick();
        waitFor(clean::isFinishing);
        assertEquals("清洁提交成功", toast());
        // After submitting, the cleaning screen starts a fresh copy of itself.
        next(clean, VehicleCleanActivity.class);

        detail = detail("川AD10101");
        detail.findViewById(R.id.vehicleCleanTxt).performClick();
        clean = next(detail, VehicleCleanActivity.class);
        String after = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String time = text(clean, R.id.txtCleanTime);
        // The clean time shown after reopening must fall between the moments just before the
        // submit and after the reopen.
        assertTrue(time, time.compareTo(before) >= 0 && time.compareTo(after) <= 0);
    }

    @Test
    public void cleaningNeedsPhoto() {
        VehicleDetailActivity detail = detail("川AD10303");
        detail.findViewById(R.id.vehicleCleanTxt).performClick();
        VehicleCleanActivity clean = next(detail, VehicleCleanActivity.class);
        clean.findViewById(R.id.cheakOverBtn).performClick();
        // Submitting without any photo is refused, and the screen stays open.
        assertEquals("请拍摄保洁图片", toast());
        assertFalse(clean.isFinishing());
    }

    @Test
    public void cleaningPhotoKeptWhenScreenRecreatedBehindCamera() throws Exception {
        VehicleDetailActivity detail = detail("川AD10101");
        detail.findViewById(R.id.vehicleCleanTxt).performClick();
        // Built from the started intent through a controller rather than next(), so the test can
        // recreate the same screen.
        ActivityController<VehicleCleanActivity> clean = Robolectric.buildActivity(VehicleCleanActivity.class, nextStarted(detail)).setup();
        // With no photos yet, the first cell is the add cell.
        row(clean.get().findViewById(R.id.listViewPro), 0).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(clean.get()).getNextStartedActivityForResult();
        File file = new File(clean.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                ((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        shoot(file);
        // the system drops the screen while the camera app is in front, then hands it the result
        clean.recreate();
        // The new instance gets the camera result with null data, so it must still know which file
        // it handed to the camera for the photo to appear.
        clean.get().onActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        RecyclerView grid = clean.get().findViewById(R.id.listViewPro);
        List<ImageItem> photos = ((ImagePickRVAdapter) grid.getAdapter()).getImages();
        assertEquals(1, photos.size());
        assertEquals(file.getAbsolutePath(), photos.get(0).path);
        assertStamped(file.getPath());
    }

    // ---- walking there as the app does ----

    /** Login → home menu 网点车辆 → the car's row → its detail, loaded. */
    private VehicleDetailActivity detail(String plate) {
        if (cars == null) {
            MainActivity main = loginByPassword();
            // The first call logs in and opens the car list from home menu row 0; later calls skip
            // this.
            waitFor(() -> main.findViewById(R.id.listView) != null);
            row(main.findViewById(R.id.listView), 0).performClick();
            cars = next(main, NetVehicleActivity.class);
            waitFor(() -> ((RecyclerView) cars.findViewById(R.id.listView)).getAdapter().getItemCount() > 0);
        }
        RecyclerView list = cars.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // contains is used because the row text may hold more than the plate itself.
            if (text(row(list, i), R.id.carPlateCode).contains(plate)) {
                row(list, i).performClick();
                VehicleDetailActivity detail = next(cars, VehicleDetailActivity.class);
                // "--" is shown until the detail data has arrived.
                waitFor(() -> !text(detail, R.id.txtUseState).equals("--"));
                return detail;
            }
        }
        // Fails the test if no row holds the plate.
        throw new AssertionError("no row for " + plate);
    }

    private ActivityController<VehicleCheckActivity> check(String plate) {
        return check(detail(plate));
    }

    /** "安全检查" on the detail; waits for the check items. */
    private ActivityController<VehicleCheckActivity> check(VehicleDetailActivity detail) {
        detail.findViewById(R.id.checkTxt).performClick();
        // The started intent is read and built by hand, so the returned controller allows pause
        // and resume.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(VehicleCheckActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VehicleCheckActivity> check = Robolectric.buildActivity(VehicleCheckActivity.class, intent).setup();
        // The check rows are inflated only after the items load, so they are waited for.
        waitFor(() -> ((ViewGroup) check.get().findViewById(R.id.ll_check_layout)).getChildCount() > 0);
        return check;
    }

    /** Types into the open remark dialog and confirms. */
    private static void answer(String remark) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.textContent)).setText(remark);
        dialog.findViewById(R.id.button_true).performClick();
    }

    /** Opens the body-part picker, turns its three wheels as a user does, and confirms. */
    private static void pickPart(Activity problem, int... values) {
        List<NumberPicker> wheels = new ArrayList<>();
        waitFor(() -> {
            // Each poll taps the part row again and searches the latest dialog, until one is
            // showing and has wheels.
            problem.findViewById(R.id.vehicleBodyLL).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
            }
            return !wheels.isEmpty();
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The part picker must have exactly three wheels.
        assertEquals(3, wheels.size());
        for (int i = 0; i < 3; i++) {
            // setValueInternal with notify true fires the value-change listener as a user's scroll
            // does; the wheels are set first to last.
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        // "确定" is found by its text, because the dialog's button has no id used here.
        byText(root, "确定").performClick();
    }

    /** "+" starts the camera; the camera writes a JPEG where EXTRA_OUTPUT points and answers OK. */
    private static void takePhoto(Activity screen, RecyclerView grid) throws Exception {
        // The add cell is always the grid's last cell.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri goes through the app's FileProvider under the "pictures" path, and the
        // screen has already created the file.
        assertEquals(screen.getString(R.string.file_provider), out.getAuthority());
        assertEquals("pictures", out.getPathSegments().get(0));
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        assertTrue(file.exists());
        shoot(file);
        // The result comes back with null data, as a real camera does when EXTRA_OUTPUT is given.
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    /** The camera writes a dark JPEG into the file. */
    private static void shoot(File file) throws Exception {
        // The 480×360 image is filled with red 40, far below the 200 threshold that assertStamped
        // uses.
        Bitmap picture = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 60, 80));
        try (OutputStream stream = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }

    /** The time stamp is white text on the dark photo the camera took. */
    private static void assertStamped(String path) {
        Bitmap photo = BitmapFactory.decodeFile(path);
        int white = 0;
        for (int x = 0; x < photo.getWidth(); x++) {
            for (int y = 0; y < photo.getHeight(); y++) {
                // Only the red channel is tested; a background pixel gives 40, so any count comes
                // from drawn light text.
                white += Color.red(photo.getPixel(x, y)) > 200 ? 1 : 0;
            }
        }
        // More than 30 bright pixels are required, which a plain background cannot produce.
        assertTrue("no time stamp on " + path, white > 30);
    }

    /** In the preview the screen started: each page shows its photo; 删除, confirm, 返回; its result goes back to the screen. */
    private static void deleteInPreview(Activity screen, Intent request) {
        // The preview is built from the screen's own request, so it gets the same image extras.
        ImagePreviewDelActivity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, request).setup().get();
        waitFor(() -> {
            List<ImageView> pages = new ArrayList<>();
            collect(preview.getWindow().getDecorView(), ImageView.class, pages);
            // Waits until every ImageView page has a loaded drawable with positive width before
            // deleting.
            return !pages.isEmpty() && pages.stream().allMatch(page -> page.getDrawable() != null && page.getDrawable().getIntrinsicWidth() > 0);
        });
        byText(preview.getWindow().getDecorView(), "删除").performClick();
        // Confirms the delete in the alert the preview shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the preview's pending work before it is left.
        ShadowLooper.idleMainLooper();
        byText(preview.getWindow().getDecorView(), "返回").performClick();
        // The preview's result goes back to the screen's onActivityResult, which applies the
        // deletion.
        shadowOf(screen).receiveResult(request, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
    }

    /**
     * Returns the first TextView, depth-first from root, whose text equals the given text exactly,
     * and fails if there is none.
     */
    private static View byText(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView view : views) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no view with " + text);
    }

    /**
     * Collects matches depth-first, the root included, in layout order, appending to out.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
