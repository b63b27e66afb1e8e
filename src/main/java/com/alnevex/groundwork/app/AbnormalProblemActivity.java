/*
 * Records one problem found on a vehicle body and submits it. The body part comes from a
 * three-column picker built from presenter data, and a status comes from a second picker. Photos
 * are taken with the system camera, stamped with time, date and address, and then shown in a grid.
 * To submit, the selected photos are compressed and uploaded through the presenter, and the
 * returned paths are joined into one comma string. That string is sent together with the vehicle
 * id, the chosen part id and the remark. The presenter calls back into bindBodyNew, bindBody,
 * bindBodyStatus, bindImage and subSuc to drive each stage, and selImageList is shared by the
 * grid, the camera and preview results, and the upload.
 */
package com.alnevex.groundwork.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.adpter.ImagePickRVAdapter;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.model.VehicleBean;
import com.alnevex.groundwork.model.reponse.VehicleBody;
import com.alnevex.groundwork.model.reponse.VehicleBodyNew;
import com.alnevex.groundwork.model.reponse.VehicleBodyResponse;
import com.alnevex.groundwork.model.reponse.VehicleBodyStatusResponse;
import com.alnevex.groundwork.presenter.AbnormalProblemPresenter;
import com.alnevex.groundwork.utils.DateUtil;
import com.alnevex.groundwork.utils.ImageUtil;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.AbnormalProblemView;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.alnevex.groundwork.widget.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
*   异常问题
 */
public class AbnormalProblemActivity extends BaseActivity<AbnormalProblemView, AbnormalProblemPresenter> implements AbnormalProblemView {
    /**
     * Title bar bound by ButterKnife; initView makes its left area close the screen.
     */
    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;
    /**
     * Vehicle passed in the launching intent; its csc_id is parsed to int on submit and it is
     * passed on again when subSuc restarts the screen.
     */
    VehicleBean mVehicleBean;
    /**
     * First picker column, one label per top-level body area.
     */
    List<String> bodyOptionItem1 = new ArrayList<>();
    List<String> bodyStatusOptionItem = new ArrayList<>();
    /**
     * Second and third columns run parallel to bodyOptionItem1: bodyOptionItem2.get(i) holds the
     * children of area i, and bodyOptionItem3.get(i).get(j) holds the children of child j, so the
     * three lists must stay index-aligned.
     */
    List<List<String>> bodyOptionItem2 = new ArrayList<>();
    List<List<List<String>>> bodyOptionItem3 = new ArrayList<>();
    VehicleBody vehicleBodyOut, vehicleBodyInner;
    /**
     * Starts at 40; bindBody uses it to tell its first response (40) from its second (41 after the
     * increment).
     */
    int type = 40;
    private OptionsPickerView bodyOptions, bodyStatusOptions;
    @BindView(R.id.bodyOptionText)
    TextView bodyOptionText;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.bodyOptionStatusText)
    TextView bodyOptionStatusText;
    /**
     * Appended to by camera and picker results, replaced whole after preview, and read by
     * getPathList when compressing.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 6; //允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    ImagePickRVAdapter imagePickRVAdapter;

    private final int WRITE_COARSE_RW_STORAGE_REQUEST_CODE = 2;

    private static final int REQ_TAKE_PHOTO = 104;
    /**
     * Holds the spId of the status picked in the status picker.
     */
    int issueType = 0; // 问题类型
    VehicleBodyStatusResponse mVehicleBodyStatusResponse;
    /**
     * Zero means no part chosen yet; the finish branch of onClick checks for zero.
     */
    int cscpId; // 所选车身部位的id
    Map<String, Integer> issueTypeMap = new HashMap<>();
    private Uri imageUri;
    String mCurrentPhotoPath;

    /**
     * Scratch list reused by every result: picker or preview extras, or the single camera item,
     * which is cleared before each photo.
     */
    ArrayList<ImageItem> images = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        // The camera app can cause this activity to be recreated, so the photo path is restored
        // here; without it the camera result would read a null path.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored so onCreate can restore the pending photo path.
        super.onSaveInstanceState(outState);
        //相机打开时页面可能被回收，保存拍照路径
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    protected void initView() {
        myTitleBar.setTitleText("异常问题");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must exist before any result handler adds to it.
        selImageList = new ArrayList<>();
        // Photos are laid out three per row.
        listView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        imagePickRVAdapter = new ImagePickRVAdapter(this);
        listView.setAdapter(imagePickRVAdapter);
        // Starts with its own empty list; later results hand selImageList itself to the adapter.
        imagePickRVAdapter.setData(new ArrayList<ImageItem>());

        imagePickRVAdapter.setItemClicklistener(new ImagePickRVAdapter.OnItemCLickcListener() {
            @Override
            public void onClick(int position) {
                // Opens the library's preview screen with the adapter's images; deletions there
                // come back under REQUEST_CODE_PREVIEW with RESULT_CODE_BACK and replace
                // selImageList.
                Intent intent = new Intent(getApplicationContext(), ImagePreviewDelActivity.class);
                intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickRVAdapter.getImages());
                intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }

            @Override
            public void onAddBtnClick() {
                // The add button goes to the camera, through the permission check.
                requestReadPermission();
            }
        });

    }

    /**
     * On API 23 and up the camera opens only when read storage, write storage and camera are all
     * granted; if any is missing, all three are requested with code 2. Below API 23 permissions
     * are granted at install, so the camera opens directly.
     */
    void requestReadPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // 有读写权限
                showImagePicker();


            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        WRITE_COARSE_RW_STORAGE_REQUEST_CODE);
            }
        } else {
            //版本不够
            showImagePicker();

        }
    }

    /**
     * Shows the dialog only while the activity is not finishing, but always returns it so the
     * caller can dismiss it.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    @Override
    protected void initData() {
        // The body tree request is sent first; finish only schedules closing, so the next lines
        // still run even when the intent has no extras.
        presenter.getVehicleBodyNew();
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
        }
        mVehicleBean = (VehicleBean) getIntent().getSerializableExtra(VehicleBean.class.getSimpleName());
    }

    @Override
    protected AbnormalProblemPresenter creatPresenter() {
        return new AbnormalProblemPresenter();
    }

    /**
     * Builds the part picker once data has arrived, from bindBodyNew or from the second bindBody
     * call. On selection it composes the shown name from the chosen labels and takes cscpId from
     * the deepest level that exists.
     */
    void initBodyOption() {
        bodyOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Drops a selection whose first or second index falls outside the lists.
                if (bodyOptionItem1 == null || options1 >= bodyOptionItem1.size() || bodyOptionItem2.get(options1) == null || options2 >= bodyOptionItem2.get(options1).size()) {
                    return;
                }
                if (bodyOptionItem1 != null && bodyOptionItem2 != null && bodyOptionItem3 != null) {
                    if (bodyOptionItem1.size() != 0 && bodyOptionItem2.size() != 0 && bodyOptionItem2.get(options1) != null) {
                        String bodyName;
                        // When the chosen child has no real third level, meaning an empty list or
                        // the "" placeholder that bindBodyNew adds, only two labels are joined;
                        // e.g. area "A", child "B" gives "AB".
                        if (bodyOptionItem3 == null || bodyOptionItem3.get(options1) == null || bodyOptionItem3.get(options1).get(options2) == null || bodyOptionItem3.get(options1).get(options2).size() <= 0 || bodyOptionItem3.get(options1).get(options2).get(options3).equals("") || bodyOptionItem3.get(options1).get(options2).get(options3) == null) {
                            bodyName = bodyOptionItem1.get(options1) + bodyOptionItem2.get(options1).get(options2);
                        } else {
                            bodyName = bodyOptionItem1.get(options1) + bodyOptionItem2.get(options1).get(options2) + bodyOptionItem3.get(options1).get(options2).get(options3);
                        }

                        // Ids are read from mVehicleBodyNewList, so it must be indexed like the
                        // picker lists, which bindBodyNew guarantees.
                        if (mVehicleBodyNewList == null || mVehicleBodyNewList.get(options1) == null || mVehicleBodyNewList.get(options1).getChild() == null) {
                            ToastUtil.showShort(getApplicationContext(), "参数不正确");
                            return;
                        }

                        // Uses the third-level entry's id when the child has childSec entries,
                        // otherwise the child's own id.
                        if (mVehicleBodyNewList.get(options1).getChild() != null && mVehicleBodyNewList.get(options1).getChild().size() > 0 && mVehicleBodyNewList.get(options1).getChild().get(options2) != null
                                && mVehicleBodyNewList.get(options1).getChild().get(options2).getChildSec() != null && mVehicleBodyNewList.get(options1).getChild().get(options2).getChildSec().size() > 0
                                && mVehicleBodyNewList.get(options1).getChild().get(options2).getChildSec().get(options3) != null) {
                            cscpId = mVehicleBodyNewList.get(options1).getChild().get(options2).getChildSec().get(options3).getCscp_id();
                        } else {
                            cscpId = mVehicleBodyNewList.get(options1).getChild().get(options2).getCscp_id();
                        }
                        bodyOptionText.setText(bodyName);
                    }
                }

            }
        }).setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0)//默认选中项
                .build();
        bodyOptions.setPicker(bodyOptionItem1, bodyOptionItem2, bodyOptionItem3);
    }

    /**
     * Single-column status picker; the index picked is used for both the name list and the
     * response list, so both must be in the same order.
     */
    void initBodyStatusOption() {
        bodyStatusOptions = null;
        bodyStatusOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                bodyOptionStatusText.setText(bodyStatusOptionItem.get(options1));
                issueType = mVehicleBodyStatusResponse.getList().get(options1).getSpId();
            }
        }).setContentTextSize(20)//设置滚轮文字大小
                .build();
        bodyStatusOptions.setPicker(bodyStatusOptionItem);
    }

    /**
     * Clears and refills the names in response order, so picker index i matches list entry i; a
     * null response or list leaves the old names in place.
     */
    void initBodyStatusData(VehicleBodyStatusResponse mVehicleBodyStatusResponse) {
        this.mVehicleBodyStatusResponse = mVehicleBodyStatusResponse;
        if (this.mVehicleBodyStatusResponse == null || this.mVehicleBodyStatusResponse.getList() == null) {

            return;
        }

        bodyStatusOptionItem.clear();
        for (int i = 0; i < mVehicleBodyStatusResponse.getList().size(); i++) {
            bodyStatusOptionItem.add(this.mVehicleBodyStatusResponse.getList().get(i).getSpName());
        }
    }

    /**
     * Each view id listed here routes to the matching case below.
     */
    @OnClick({R.id.vehicleBodyStatusLL, R.id.vehicleBodyLL, R.id.newIssusBtn
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.vehicleBodyLL:
                // Pickers stay null until their data arrives, so a tap before then does nothing.
                if (bodyOptions == null) {
                    return;
                }
                bodyOptions.show();//弹出选择器
                break;
            case R.id.vehicleBodyStatusLL:
                if (bodyStatusOptions == null) {
                    return;
                }
                bodyStatusOptions.show();
                break;
            case R.id.newIssusBtn:
                //重新开始新的问题
                subSuc();
                break;
            // Checks that a part and at least one photo are chosen; after that, compression and
            // upload lead to bindImage, which submits.
            case R.id.cheakOverBtn:
                //检查完成
                if (cscpId == 0) {
                    ToastUtil.showShort(getApplicationContext(), "请选择车身部位");
                    return;
                }
                if (selImageList == null || selImageList.size() == 0) {
                    ToastUtil.showShort(getApplicationContext(), "请添加问题图片");
                    return;
                }

                getPathList();

                break;

        }
    }

    /**
     * Joins the uploaded paths with commas, e.g. ["a.jpg","b.jpg"] gives "a.jpg,b.jpg"; a null or
     * empty list gives "".
     */
    void submitAbnormalProblem() {
        String imgPach = "";
        if (mImageList != null && mImageList.size() > 0) {
            for (int i = 0; i < mImageList.size(); i++) {
                if (i == 0) {
                    imgPach = mImageList.get(i);
                } else {
                    imgPach = imgPach + "," + mImageList.get(i);
                }
            }
        }

        // The part id goes as a string; parseInt throws NumberFormatException if csc_id is not a
        // plain integer.
        presenter.submitAbnormalProblem(Integer.parseInt(mVehicleBean.getCsc_id()), cscpId + "", imgPach, etRemark.getText().toString());


    }

    /*
    打开系统拍照
     */
    void showImagePicker() {

        //判断是否有相机
        if (new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(getPackageManager()) != null) {
            // The file is created first so its path is known; on IOException the camera is not
            // opened.
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            //处理一下兼容性问题
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, getResources().getString(R.string.file_provider), photoFile);
            } else {
                imageUri = Uri.fromFile(photoFile);
            }
            if (photoFile != null) {
                // The camera writes the full image to EXTRA_OUTPUT and the result intent carries
                // no image, which is why the path is kept in a field.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(takePictureIntent, REQ_TAKE_PHOTO);
            }
        }
    }

    /**
     * Creates an empty file in the app's pictures directory; createTempFile appends a unique part
     * to the "JPEG_<time>_" prefix, so two shots in the same second still get distinct names.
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

        // Remember the path for the camera result
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * Splitting its output on the space gives the date at index 0 and "HH:mm" at index 1, e.g.
     * "09:05".
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart first by the library's result codes, then by request code; the
        // camera branch runs only when neither library code matched.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {  //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    imagePickRVAdapter.setData(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {    // 预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    imagePickRVAdapter.setData(selImageList);
                }
            }

        } else if (requestCode == REQ_TAKE_PHOTO) {   //调用系统拍照


            if (resultCode != RESULT_OK) {
                return;
            }


            // Cleared so the photo is added alone and earlier picker results are not added again.
            if (images == null) {
                images = new ArrayList<>();
            }
            images.clear();
            try {

                ImageItem imageItem = new ImageItem();
                imageItem.path = mCurrentPhotoPath;
                Date date = new Date(System.currentTimeMillis());
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(imageItem.path, options);
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.white));
                // The time line sits at six sevenths of the height, e.g. a 1400 px tall photo
                // gives 1200.
                int statusPosition = bitmap.getHeight() * 6 / 7;

                Rect bounds = new Rect();
                // The time is drawn large at 100 dp.
                paint.setTextSize(ImageUtil.dp2px(getApplicationContext(), 100));
                paint.setAntiAlias(true);
                // 时分
                String timeHM = "" + simpleDateFormat.format(date).split(" ")[1];
                paint.getTextBounds(timeHM, 0, timeHM.length(), bounds);


                // 绘制时分
                Bitmap newBitmap1 = ImageUtil.drawTextToBitmap(getApplicationContext(), bitmap, timeHM, paint, bounds, bitmap.getWidth() / 2 - getTextWidth(paint, timeHM) / 2, statusPosition);

                String dateWeekAddress;

                try {
                    // Second line: date, weekday and the stored location's address; if building it
                    // throws, for example with no location stored, the line is blank.
                    dateWeekAddress = simpleDateFormat.format(date).split(" ")[0] + " " + DateUtil.getWeek() + " " + MyApplication.aMapLocation.getAddress();
                } catch (Exception e) {
                    e.printStackTrace();
                    dateWeekAddress = "";
                }

                paint.setTextSize(ImageUtil.dp2px(getApplicationContext(), 33));
                // Placed below the time line by half the time text's width, measured at the new 33
                // dp size, plus 50 px.
                int statusPosition1 = statusPosition + getTextWidth(paint, timeHM) / 2 + 50;
                // 年 周 地址
                Bitmap newBitmap2 = ImageUtil.drawTextToBitmap(getApplicationContext(), newBitmap1, dateWeekAddress, paint, bounds, newBitmap1.getWidth() / 2 - getTextWidth(paint, dateWeekAddress) / 2, statusPosition1);

                // The path returned by saveBitmapFile becomes the item's path.
                imageItem.path = ImageUtil.saveBitmapFile(newBitmap2, imageItem.path);

                images.add(imageItem);
                // Appends, so a camera photo adds to the photos already chosen.
                selImageList.addAll(images);
                imagePickRVAdapter.setData(selImageList);

            } catch (NullPointerException e) {
                e.printStackTrace();

                if (resultCode != RESULT_OK) {
                    return;
                }


                if (images == null) {
                    images = new ArrayList<>();
                }
                images.clear();
                ImageItem imageItem = new ImageItem();
                imageItem.path = mCurrentPhotoPath;
                Date date = new Date(System.currentTimeMillis());
                Bitmap bitmap = BitmapFactory.decodeFile(imageItem.path);

                imageItem.path = ImageUtil.saveBitmapFile(ImageUtil.drawTextToRightBottom(this, bitmap, "" + simpleDateFormat.format(date), 16, getResources().getColor(R.color.white), 0, 0), imageItem.path);

                images.add(imageItem);
                selImageList.addAll(images);
                imagePickRVAdapter.setData(selImageList);
            }

        }
    }

    /**
     * Sums each character's width, rounded up, e.g. 10.2 and 9.5 give 11 + 10 = 21; null or empty
     * text gives 0.
     */
    static public int getTextWidth(Paint paint, String str) {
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

    /**
     * Compresses each selected photo in order, so upload order matches grid order.
     */
    void getPathList() {
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < selImageList.size(); i++) {
            File file = CompressHelper.getDefault(this)
                    .compressToFile(new File(selImageList.get(i).path));
            pathList.add(file.getAbsolutePath());
        }
        uploadImgs(pathList);
    }


    @Override
    public void uploadImgs(List<String> filePath) {

        // The uploaded paths come back through bindImage.
        presenter.uploadImg(filePath);
    }

    @Override
    public void bindBody(VehicleBody vehicleBody) {
        if (vehicleBody == null || vehicleBody.getList() == null) {
            return;
        }

        if (40 == type) {
            type++;
            bodyOptionItem1.add("外部");
            presenter.getVehicleBody(type);
            for (int i = 0; i < vehicleBody.getList().size(); i++) {
                options2Items.add(vehicleBody.getList().get(i).getCscp_name());
            }
            bodyOptionItem2.add(options2Items);
            vehicleBodyOut = vehicleBody;
        } else {
            bodyOptionItem1.add("内部");
            for (int i = 0; i < vehicleBody.getList().size(); i++) {
                options2Items1.add(vehicleBody.getList().get(i).getCscp_name());
            }
            bodyOptionItem2.add(options2Items1);
            vehicleBodyInner = vehicleBody;
            initBodyOption();
        }


    }


    /**
     * Second-column name lists for the two areas filled by bindBody.
     */
    ArrayList<String> options2Items = new ArrayList<>();
    ArrayList<String> options2Items1 = new ArrayList<>();
    /**
     * Replaced by bindBodyNew; the part picker's callback reads ids from it.
     */
    List<VehicleBodyNew> mVehicleBodyNewList = new ArrayList<>();

    @Override
    public void bindBodyNew(VehicleBodyResponse vehicleBody) {
        if (vehicleBody == null || vehicleBody.getData() == null) {
            return;
        }
        mVehicleBodyNewList = vehicleBody.getData();
        for (int i = 0; i < mVehicleBodyNewList.size(); i++) {
            bodyOptionItem1.add(mVehicleBodyNewList.get(i).getCscp_name());
            // 二级
            List<String> options2Item = new ArrayList<>();
            List<List<String>> options3Item = new ArrayList<>();
            // Each top-level entry needs a non-null child list, or this loop throws.
            for (int j = 0; j < mVehicleBodyNewList.get(i).getChild().size(); j++) {
                options2Item.add(mVehicleBodyNewList.get(i).getChild().get(j).getCscp_name());
                // 三级
                List<String> options3Item1 = new ArrayList<>();
                if (mVehicleBodyNewList.get(i).getChild().get(j).getChildSec() == null) {
                    options3Item1.add("");
                }else {
                    for (int k = 0; k < mVehicleBodyNewList.get(i).getChild().get(j).getChildSec().size(); k++) {
                        options3Item1.add(mVehicleBodyNewList.get(i).getChild().get(j).getChildSec().get(k).getCscp_name());
                    }
                }

                options3Item.add(options3Item1);
            }
            bodyOptionItem2.add(options2Item);
            bodyOptionItem3.add(options3Item);
        }

        initBodyOption();
    }

    @Override
    public void bindBodyStatus(VehicleBodyStatusResponse bodyStatusOption) {
        initBodyStatusData(bodyStatusOption);
        initBodyStatusOption();
    }

    @Override
    public void bindImage(List<String> newpathList) {
        if (mImageList == null) {
            mImageList = new ArrayList<>();
        }
        mImageList = newpathList;
        submitAbnormalProblem();
    }

    List<String> mImageList;

    @Override
    public void subSuc() {
        //带车辆信息重新启动
        startActivity(new Intent(getApplicationContext(), AbnormalProblemActivity.class)
                .putExtra(VehicleBean.class.getSimpleName(), mVehicleBean));
        finish();
    }

    @Override
    public void showNetError() {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
