/*
 * Records a vehicle cleaning. The screen shows the VehicleBean passed in the intent, collects
 * camera photos stamped with the time, compresses them and hands their paths to the presenter for
 * upload. When bindImage is called with image strings, it joins them and submits the clean, and
 * subSuc reopens the screen. Door open and lock send a Bluetooth command when isBleCanBeOperating
 * allows it, and otherwise call presenter.remoteOperation. selImageList backs the photo grid, and
 * mCurrentPhotoPath carries the camera file path from launch to result, surviving activity
 * recreation.
 */
package com.alnevex.groundwork.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.adpter.ImagePickRVAdapter;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.model.VehicleBean;
import com.alnevex.groundwork.model.reponse.ScanChangeBody;
import com.alnevex.groundwork.presenter.VehicleCleanPresenter;
import com.alnevex.groundwork.utils.GlideImageLoader;
import com.alnevex.groundwork.utils.ImageUtil;
import com.alnevex.groundwork.utils.NetworkUtils;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.utils.TransferCommandUtil;
import com.alnevex.groundwork.view.VehicleCleanView;
import com.alnevex.groundwork.widget.IphoneStyleDialog;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.alnevex.groundwork.widget.SelectDialog;
import com.github.ble.blelibrary.RxBluetooth;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements VehicleCleanView so the presenter from creatPresenter can reach the callbacks below
 * (uploadImgs, bindImage, subSuc, getContext).
 */
public class VehicleCleanActivity extends BaseActivity<VehicleCleanView, VehicleCleanPresenter> implements VehicleCleanView  {
    /**
     * Request code for ImagePreviewDelActivity; onActivityResult accepts the preview result only
     * when the result code is ImagePicker.RESULT_CODE_BACK as well.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Request code for an ImagePicker selection, paired with ImagePicker.RESULT_CODE_ITEMS in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Static, so one instance is shared by every VehicleCleanActivity; the uncheck handlers read
     * it only to decide whether to show the disconnect toast.
     */
    public static RxBluetooth mRxBluetooth;

    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;
    @BindView(R.id.listViewPro)
    RecyclerView listViewPro;

    ImagePickRVAdapter imagePickRVAdapter;

    @BindView(R.id.txtCarModel)
    TextView txtCarModel;

    @BindView(R.id.txtCarNo)
    TextView txtCarNo;

    @BindView(R.id.txtVIN)
    TextView txtVIN;


    @BindView(R.id.prlTopShow)
    RelativeLayout prlTopShow;

    /**
     * Created in initView and given to the adapter on every change; a picker selection or camera
     * shot appends to it, a preview result replaces its contents.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Passed to ImagePicker.setSelectLimit; the camera path in onActivityResult does not check it.
     */
    private int maxImgCount = 6;               //允许选择图片最大数


    /**
     * Set on the first call to carBoxNetWordBad that passes its checks, so that dialog appears at
     * most once per activity instance.
     */
    private boolean instantUseCurrentActivityHasShowBadNetWork = false;
    @BindView(R.id.txtCleanTime)
    TextView txtCleanTime;


    /**
     * Read from the "VehicleBean" extra in initData, which finishes the screen when it is null;
     * later handlers dereference it without a check.
     */
    VehicleBean mVehicleBean;

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Appends rather than replaces, so several picker returns accumulate in the grid.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    imagePickRVAdapter.setData(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview screen returns the list left after deletions, so the grid is rebuilt
                // from it.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    imagePickRVAdapter.setData(selImageList);
                }
            }
        } else if (requestCode == REQ_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // images is reused as scratch space; clearing it means only this one new photo is
                // appended to selImageList.
                if (images == null) images = new ArrayList<>();
                images.clear();
                ImageItem imageItem = new ImageItem();
                // The camera wrote to the file made by createImageFile, so the path comes from
                // mCurrentPhotoPath, not from the result intent.
                imageItem.path = mCurrentPhotoPath;

                // The stamp is the time this result is handled, formatted with the "yyyy-MM-dd
                // HH:mm:ss" pattern of simpleDateFormat.
                Date now = new Date(System.currentTimeMillis());


                // Decodes the full image, draws the time text at size 16 in white with zero
                // offsets, and the item then takes whatever path saveBitmapFile returns.
                Bitmap bitmap = BitmapFactory.decodeFile(imageItem.path);
                bitmap = ImageUtil.drawTextToRightBottom(this, bitmap, simpleDateFormat.format(now)+"", 16, getResources().getColor(R.color.white), 0, 0);
                imageItem.path = ImageUtil.saveBitmapFile(bitmap, imageItem.path);
                images.add(imageItem);
                selImageList.addAll(images);
                imagePickRVAdapter.setData(selImageList);
            }
        }

    }

    /**
     * Request code for the combined storage and camera permission request in
     * requestReadPermission.
     */
    private final int WRITE_COARSE_RW_STORAGE_REQUEST_CODE = 2;

    /**
     * The only type getMediaFileUri accepts; any other value makes it return null.
     */
    public final int TYPE_TAKE_PHOTO = 1;

    /**
     * Camera request code, kept apart from 100 and 101 so the camera branch of onActivityResult
     * can be told apart.
     */
    private static final int REQ_TAKE_PHOTO = 103;




    /**
     * From API 23 on, all three permissions must be granted before the camera opens; if any is
     * missing, all three are requested and this call does not open the camera. Below API 23
     * permissions come with installation, so the camera opens at once.
     */
    void requestReadPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hascamera = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA);
            if (hasReadStoragePermission == PackageManager.PERMISSION_GRANTED
                    && hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED
                    && hascamera == PackageManager.PERMISSION_GRANTED) {

                showImagePicker();
            } else {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        WRITE_COARSE_RW_STORAGE_REQUEST_CODE);
            }
        } else {
            showImagePicker();
        }
    }


    //调用系统相机拍摄
    String mCurrentPhotoPath;

    /**
     * Despite its name, launches the system camera; it does nothing when no app handles
     * ACTION_IMAGE_CAPTURE, or when the file cannot be created (the IOException is only printed).
     */
    void showImagePicker() {
        Intent tpIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (tpIntent.resolveActivity(getPackageManager()) != null) {
            File pictureFile = null;
            try {
                pictureFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (pictureFile != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, getResources().getString(R.string.file_provider), pictureFile);
                } else {
                    imageUri = Uri.fromFile(pictureFile);
                }
                // tpIntent served only the resolveActivity check; this intent carries
                // EXTRA_OUTPUT, so the camera writes the full image into pictureFile.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                startActivityForResult(intent, REQ_TAKE_PHOTO);
            }
        }

    }
    private Uri imageUri;

    /**
     * Builds a file URI named IMG_ plus a yyyyMMdd_HHmmss stamp plus .jpg in a folder under the
     * public Pictures directory. It returns null when that folder cannot be created or the type is
     * not TYPE_TAKE_PHOTO, and it does not create the file itself.
     */
    public Uri getMediaFileUri(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "相册名字");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        if (type == TYPE_TAKE_PHOTO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");

        } else {
            return null;
        }

        return Uri.fromFile(mediaFile);
    }

    /**
     * createTempFile puts generated characters between prefix and suffix, so two shots in the same
     * second still get distinct files. The path must be recorded here because the camera result
     * does not return it.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );


        // 记录拍照保存路径
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Builds the SelectDialog and shows it only while the activity is not finishing, since a
     * window cannot be added for a finishing activity; the dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Applies this screen's settings to the instance returned by ImagePicker.getInstance(); it is
     * called at the end of initView.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                     //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);        //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(720);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(1280);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }


    /**
     * Holds the batch returned by the latest result and is shared by all three branches of
     * onActivityResult.
     */
    ArrayList<ImageItem> images = null;                             //本次返回的图片

    @Override
    protected void initView() {
        // cbOperateBle is looked up by id rather than bound with @BindView, and must be set before
        // initData attaches listeners to it.
        cbOperateBle =  (CheckBox) findViewById(R.id.cbOperateBle);

        myTitleBar.setTitleText("车辆保洁");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        myTitleBar.setLayoutBackground("#00FFFFFF");//透明色


        // selImageList must exist before any result arrives; the adapter starts with its own empty
        // list and only receives selImageList on the first change.
        selImageList = new ArrayList<ImageItem>();
        listViewPro.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        imagePickRVAdapter = new ImagePickRVAdapter(VehicleCleanActivity.this);
        listViewPro.setAdapter(imagePickRVAdapter);
        imagePickRVAdapter.setData(new ArrayList<ImageItem>());
        // A tap on a photo opens the preview with the adapter's current images (returning under
        // REQUEST_CODE_PREVIEW); the add button goes through the permission check to the camera.
        imagePickRVAdapter.setItemClicklistener(new ImagePickRVAdapter.OnItemCLickcListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getApplicationContext(), ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickRVAdapter.getImages());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }

            @Override
            public void onAddBtnClick() {
                requestReadPermission();
            }
        });
        initImagePicker();
    }

    /**
     * Uses the default locale; it formats only the photo timestamp.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");




    /**
     * Adds up per-character widths, each rounded up, so the total can exceed the unrounded width:
     * two characters of 7.2 give 8 + 8 = 16 rather than 14.4. Null or empty text gives 0.
     */
    public static int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_clean);
        if (savedInstanceState != null) {
            // Restores the camera path saved in onSaveInstanceState, so a photo taken while the
            // activity was destroyed can still be found in onActivityResult.
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //相机打开时页面可能被回收，保存拍照路径
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    protected void initData() {
        // finish() here is not followed by a return; the null bean check below is what stops the
        // method.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
        }
        mVehicleBean = (VehicleBean) getIntent().getSerializableExtra("VehicleBean");
        if (mVehicleBean == null) {
            ToastUtil.showShort(getApplicationContext(), "参数异常，请联系管理员");
            finish();
            return;
        }
        txtCarModel.setText("型号：" + mVehicleBean.getModel_name());
        txtCarNo.setText("车牌：" + mVehicleBean.getCsc_car_no());
        txtVIN.setText("车架：" + mVehicleBean.getCsc_vin());

        mStrMacAddr = mVehicleBean.getBltMacAddr();
        mBltName = mVehicleBean.getBltName();
        mBltKey = mVehicleBean.getBltKey();
        // carMachine is set only when the machine number has 7 to 15 characters: its last 7 are
        // kept and prefixed with "T", so "ABCDEFGH12" becomes "TDEFGH12".
        if (mVehicleBean != null
                && mVehicleBean.getCarMachineNo() != null
                && !mVehicleBean.getCarMachineNo().equals("")
                && mVehicleBean.getCarMachineNo().length() >= 7
                && mVehicleBean.getCarMachineNo().length() <= 15) {
            carMachine = mVehicleBean.getCarMachineNo();
            carMachine = "T" + carMachine.substring(carMachine.length() - 7);
        }
        // Year and month, such as yyyyMM, passed with carMachine to the TransferCommandUtil open
        // and close commands.
        dataYM = new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date());


        // A power type of 1 selects a different header background.
        if (mVehicleBean.getPowerType() == 1) {
            prlTopShow.setBackground(this.getApplicationContext().getResources().getDrawable(R.mipmap.bg_vehicledetail_benben_top));
        } else {
            prlTopShow.setBackground(this.getApplicationContext().getResources().getDrawable(R.mipmap.bg_vehicledetail_top));

        }


        //显示上次保洁完成时间
        if (mVehicleBean.getLast_clean_time() != null) {
            txtCleanTime.setText("" + mVehicleBean.getLast_clean_time());

        } else {
            txtCleanTime.setText("暂无数据");
        }
        // When the device is offline, carBoxNetWordBad may offer Bluetooth straight away.
        boolean isConnected = NetworkUtils.isConnectedByState(this);

        if (!isConnected) {
            carBoxNetWordBad();
        }


        // isOrderValid is true whenever mVehicleBean is set, so here this mostly depends on
        // isBleSupported; without both, no checked-change listener is attached.
        if (isOrderValid() && isBleSupported()) {
            cbOperateBle.setEnabled(true);
            cbOperateBle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        //车辆使用中不开蓝牙，点击处会提示
                        if (TextUtils.isEmpty(mVehicleBean.getCsc_status()) || mVehicleBean.getCsc_status().equals("2")) {
                            buttonView.setChecked(false);
                            return;
                        }
                        cbOperateBle.setText("蓝牙(开)");
                        IphoneStyleDialog dialog = new IphoneStyleDialog();
                        dialog.common_dialog(VehicleCleanActivity.this, "提示", "在手机或车辆网络无法连接的情况下，可以通过手机蓝牙连接车辆蓝牙，来对车辆进行操作。蓝牙范围大概在10米之内。");
                        dialog.setItemButtonClick(new IphoneStyleDialog.OnItemButtonClick() {
                            @Override
                            public void onItemButton_true(String s) {

                            }

                            @Override
                            public void onItemButton_true() {
                                // initBle runs only on confirmation and only when Bluetooth cannot
                                // already operate.
                                if (!isBleCanBeOperating()) {
                                    initBle();
                                }
                            }

                            @Override
                            public void onItemButton_false() {

                            }
                        });
                    } else {
                        cbOperateBle.setText("蓝牙(关)");
                        // The toast appears only when a static connection exists and reports
                        // connected.
                        if (mRxBluetooth == null || !mRxBluetooth.isConnected()) {
                        } else {
                            ToastUtil.showShort(getApplicationContext(), "蓝牙连接已断开");
                        }
                        // The auth flag and caches are cleared before resetBle, so a later check
                        // starts from a fresh connection.
                        mIsBleAuthResponded = false;
                        resetCache();
                        resetBle();
                    }
                }
            });

        }
    }


    /**
     * Under the same conditions as initData, offers Bluetooth once per activity. Confirming checks
     * cbOperateBle, which runs the current checked-change listener, including its own dialog if
     * that is the one from initData.
     */
    public void carBoxNetWordBad() {
        if (isOrderValid() && isBleSupported()) { //网络不可用时提示改用蓝牙操作
            if (!instantUseCurrentActivityHasShowBadNetWork) {
                instantUseCurrentActivityHasShowBadNetWork = true;
                IphoneStyleDialog dialog = new IphoneStyleDialog();
                dialog.common_dialog(this, "提示", "在手机或车辆网络无法连接的情况下，可以通过手机蓝牙连接车辆蓝牙，来对车辆进行操作。蓝牙范围大概在10米之内。");
                dialog.setItemButtonClick(new IphoneStyleDialog.OnItemButtonClick() {
                    @Override
                    public void onItemButton_true(String s) {
                    }

                    @Override
                    public void onItemButton_true() {
                        cbOperateBle.setChecked(true);
                    }

                    @Override
                    public void onItemButton_false() {
                    }
                });
            }
        }
    }


    /**
     * The cbOperateBle case replaces the checked-change listener with one that skips the
     * explanatory dialog and calls initBle directly; later toggles use that listener.
     */
    @OnClick({R.id.cbOperateBle,R.id.cheakOverBtn, R.id.checkTxt, R.id.honkingTxt})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cbOperateBle: //蓝牙
                if (!TextUtils.isEmpty(mVehicleBean.getCsc_status()) && !mVehicleBean.getCsc_status().equals("2")) {
                    if (isOrderValid() && isBleSupported()) {
                        cbOperateBle.setEnabled(true);
                        cbOperateBle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    cbOperateBle.setText("蓝牙(开)");
                                    if (!isBleCanBeOperating()) {
                                        initBle();
                                    }
                                } else {
                                    cbOperateBle.setText("蓝牙(关)");
                                    //蓝牙连接断开后状态清除
                                    if (mRxBluetooth == null || !mRxBluetooth.isConnected()) {
                                    } else {
                                        ToastUtil.showLong(getApplicationContext(), "蓝牙连接已断开");
                                    }
                                    mIsBleAuthResponded = false;
                                    resetCache();
                                    resetBle();
                                }
                            }
                        });

                    } else {
                        cbOperateBle.setEnabled(false);
                    }

                } else {
                    ToastUtil.showShort(getApplicationContext(), "当前车辆使用中，暂不能操作");
                }

                break;
            case R.id.cheakOverBtn: //完成保洁

                // At least one photo is required before compression and upload begin.
                if (selImageList == null || selImageList.size() == 0) {
                    ToastUtil.showShort(getApplicationContext(), "请拍摄保洁图片");
                    return;
                }
                getPathList();


                break;
            case R.id.checkTxt: //开门

                ToastUtil.showShort(getApplicationContext(), "开门");

                // Bluetooth is preferred; without it the server is asked with operation code "0"
                // for open and "1" for lock.
                if (isBleCanBeOperating()) { //蓝牙可操作
                    mBleType = BLE_OPERATION_TYPE_OPEN;
                    writeCommand(TransferCommandUtil.getOpenBytes(carMachine,dataYM), mBleType);

                } else { //蓝牙不可操作，走服务器。
                    presenter.remoteOperation(mVehicleBean.getCsc_id(), 0 + "");
                }


                break;
            case R.id.honkingTxt: //锁门
                ToastUtil.showShort(getApplicationContext(), "锁门");

                if (isBleCanBeOperating()) { //蓝牙可操作
                    mBleType = BLE_OPERATION_TYPE_LOCK;
                    writeCommand(TransferCommandUtil.getCloseBytes(carMachine,dataYM), mBleType);

                } else { //蓝牙不可操作，走服务器。
                    presenter.remoteOperation(mVehicleBean.getCsc_id(), 1 + "");
                }




                break;

        }
    }


    //压缩后获取对应的路径
    void getPathList() {
        List<String> picList = new ArrayList<>();


        for (int x =0;x < selImageList.size();x++ ){
            // Compresses each photo in grid order on the calling thread, so the uploaded list
            // keeps the grid's order.
            picList.add(CompressHelper.getDefault(this).compressToFile(new File(selImageList.get(x).path)).getAbsolutePath());
        }

        uploadImgs(picList);
    }

    @Override
    public void uploadImgs(List<String> picList) {
        presenter.uploadImg(picList);
    }



    @Override
    protected VehicleCleanPresenter creatPresenter() {
        return new VehicleCleanPresenter();
    }
    /**
     * Joins the strings with ";", so ["a.jpg","b.jpg"] gives "a.jpg;b.jpg", and a null or empty
     * list gives "". Integer.parseInt throws NumberFormatException if the vehicle id is not
     * numeric.
     */
    void submitClean() {
        String list = "";
        if (mImageList != null && mImageList.size() > 0) {
            for (int i = 0; i < mImageList.size(); i++) {
                if (i == 0) {
                    list = mImageList.get(i);
                } else {
                    list = list + ";" + mImageList.get(i);
                }
            }
        }

        presenter.submitClean(Integer.parseInt(mVehicleBean.getCsc_id()), list);

    }
    @Override
    public void showNetError() {
    }



    List<String> mImageList;
    @Override
    public void bindImage(List<String> mImageList ) {
        if (this.mImageList == null) {
            this.mImageList = new ArrayList<String>();
        }
        this.mImageList=mImageList;
        submitClean();
    }

    @Override
    public void subSuc(ScanChangeBody scanChangeBody) {

    }

    /**
     * Restarts this screen with the same VehicleBean, giving an empty photo grid; the last clean
     * time shown still comes from that bean.
     */
    @Override
    public void subSuc() {
        this.startActivity(new Intent(getApplicationContext(),VehicleCleanActivity.class).putExtra("VehicleBean", mVehicleBean));
        this.finish();
    }

    @Override
    public void checkSuc(ScanChangeBody scanChangeBody) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    private boolean mIsOrderValid=false;
    @Override
    protected boolean isOrderValid() {
        if (mVehicleBean == null) {
            mIsOrderValid=false;
            return false;
        }else {
            mIsOrderValid =true;
            return true;
        }
    }
}
