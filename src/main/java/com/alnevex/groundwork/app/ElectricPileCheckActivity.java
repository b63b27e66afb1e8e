/*
 * Drives a charging-pile check form: the user enters or scans a terminal id, picks a surface
 * condition and a charging condition, adds a remark, and submits them to
 * ElectricPlieCheckPresenter. Radio group listeners write the surface and problem fields, which
 * submit reads together with the two text inputs. Scanning first goes through requestPermission,
 * then onRequestPermissionsResult opens ScanQrcodeActivity, and onActivityResult parses the
 * returned text into the terminal id. A successful submit restarts this screen empty.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.presenter.ElectricPlieCheckPresenter;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.ElectricPileCheckView;
import com.alnevex.groundwork.widget.MyTitleBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电桩检查
 */

public class ElectricPileCheckActivity extends BaseActivity<ElectricPileCheckView, ElectricPlieCheckPresenter> implements ElectricPileCheckView {


    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;

    @BindView(R.id.faceRadioGroup)
    RadioGroup mFaceRadioGroup;

    @BindView(R.id.group)
    RadioGroup group;

    @BindView(R.id.ternimalId)
    EditText ternimalId;

    @BindView(R.id.etRemark)
    EditText etRemark;

    /**
     * Null until one of the surface radio buttons is checked, and passed to the presenter as it
     * stands.
     */
    String surface;

    //问题
    String problem = "完好";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_pile_check);
    }

    @Override
    protected void initView() {
        //标题设置
        myTitleBar.setTitleText("电桩检查");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //屏蔽表情的
        InputFilter emojiFilter = new InputFilter() {
            // Matches code points U+1F000 to U+1F7FF, written here as surrogate pairs, and U+2600
            // to U+27FF.
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source,
                                       int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                // Returning an empty string drops the whole inserted text, not just the matched
                // characters; returning null accepts the input unchanged. For example, pasting a
                // word followed by an emoji rejects the word too.
                if (emojiMatcher.find()) {
                    ToastUtil.showShort(getApplicationContext(), "不支持输入表情");
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the field's filter array, so this is the only filter left on
        // etRemark.
        etRemark.setFilters(new InputFilter[]{emojiFilter});

    }

    @Override
    protected void initData() {

        // 表面状况
        mFaceRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any other checked id leaves surface at its previous value.
                switch (checkedId) {

                    case R.id.brokenRB://破损
                        surface = "破损";
                        break;
                    case R.id.missingRB://缺失
                        surface = "缺失";
                        break;
                    default:
                        break;
                }

            }
        });

        // 充电
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Every change in this group, whatever the checked id, sets problem to the
                // unable-to-charge value; nothing here sets it back to the default.
                problem = "无法充电";
            }
        });

    }


    @OnClick({R.id.sureBtn, R.id.scanImage})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sureBtn:
                submit();
                break;
            case R.id.scanImage:
                //扫码
                requestPermission();
                break;

        }


    }

    //提交接口
    void submit() {
        // Only an empty string is rejected; an id made of spaces still reaches the presenter.
        if (ternimalId.getText().toString().equals("") || ternimalId.getText().toString().length() == 0) {
            ToastUtil.showShort(getApplicationContext(), "请输入终端号");
        } else {
            presenter.submitReport(ternimalId.getText().toString(), surface, problem, etRemark.getText().toString());
        }
    }


    @Override
    protected ElectricPlieCheckPresenter creatPresenter() {
        return new ElectricPlieCheckPresenter();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity.
        return getApplicationContext();
    }

    @Override
    public void submitSuc() {

        // Starting a new instance of this screen and finishing the current one leaves a blank form
        // for the next check.
        startActivity(new Intent(getApplicationContext(), ElectricPileCheckActivity.class));

        finish();

    }


    //扫描二维码结果返回


    String content;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result is recognised by its resultCode being equal to this constant (1), not by
        // requestCode.
        if (data != null && data.getExtras() != null && resultCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            content = data.getExtras().getString("searchContent");
            // First format: the text contains "hlht", is longer than 8 characters, and has a dot
            // at index 7 or later. The id is the part from index 7 up to that dot; for example,
            // "abchlht0012.x" becomes "0012.x" and then "0012".
            if (content != null && !content.equals("") && content.contains("hlht") && content.length() > 8 && content.indexOf(".", 7) != -1) {
                content = content.substring(7);
                content = content.substring(0, content.indexOf("."));
                ternimalId.setText(content);
            } else if (content != null && !content.equals("") && content.contains("type") && content.contains("code")) {
                // Second format: the id is the value of the second "&"-separated pair. For
                // example, "type=1&code=A7" splits into "type=1" and "code=A7", then into "code"
                // and "A7", and "A7" is set.
                String[] queryParts = content.split("&");
                String[] codeParts;
                if (queryParts.length > 1) {
                    codeParts = queryParts[1].split("=");
                } else {
                    // Without an "&", the single part is kept and the toast is shown; because that
                    // array has length 1, it then fails the check below, which shows the toast
                    // again.
                    codeParts = queryParts;
                    ToastUtil.showShort(getApplicationContext(), "请扫描正确充电桩终端号");
                }

                if (codeParts.length > 1) {
                    ternimalId.setText(codeParts[1]);
                } else {
                    ToastUtil.showShort(getApplicationContext(), "请扫描正确充电桩终端号");

                }
            } else {
                ToastUtil.showShort(getApplicationContext(), "请扫描正确充电桩终端号");
            }
        }
    }

    /**
     * Serves as the permission request code, as the scanner's request code, and as the result code
     * expected back.
     */
    private static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The scanner opens for this request code once the camera is granted.
            case WRITE_COARSE_LOCATION_REQUEST_CODE:
                // A denied request, or an empty result array, does nothing and does not open the
                // scanner.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                //二维码扫描
                // The same constant is reused as the request code of the scan.
                startActivityForResult(new Intent(getApplicationContext(), ScanQrcodeActivity.class), WRITE_COARSE_LOCATION_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

}
