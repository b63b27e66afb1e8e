/*
 * Lets the user type facility notes for the outlet they have clocked into and submit them. The
 * clocked outlet is read from MyApplication.clockNetInfo: its name fills the header, and its id is
 * sent with the text through NetfacilitiesPresenter. An input filter rejects inserted text that
 * contains characters from the pattern's ranges and shows a toast. When the presenter reports
 * success, submitSuc empties the field.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.presenter.NetfacilitiesPresenter;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.NetfacilitiesView;
import com.alnevex.groundwork.widget.MyTitleBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetFacilitiesActivity extends BaseActivity<NetfacilitiesView, NetfacilitiesPresenter> implements NetfacilitiesView {

    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;
    @BindView(R.id.txtNetName)
    TextView txtNetName;
    @BindView(R.id.editText)
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_facilities);
    }

    @Override
    protected void initView() {
        myTitleBar.setTitleText("网点设施");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // clockNetInfo is null when no outlet has been clocked, and a placeholder message is shown
        // instead.
        if(MyApplication.clockNetInfo != null){
            txtNetName.setText(MyApplication.clockNetInfo.getNetName());
        }else{
            txtNetName.setText("网点未打卡");
        }
        InputFilter inputFilter = new InputFilter() {
            // The pattern has three character ranges, the first two written as UTF-16 surrogate
            // pairs.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The matcher scans all of source, which holds only the text being inserted.
                // Returning "" drops the whole insertion; for example, pasting "ab" plus one
                // matching character inserts nothing. Returning null keeps the insertion
                // unchanged.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtil.showShort(getApplicationContext(), "不支持输入表情");
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces every filter already on the field, including any length limit set in
        // the layout.
        editText.setFilters(new InputFilter[] { inputFilter});
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.sureBtn)
    void onClick(View view){
        switch (view.getId()){
            case R.id.sureBtn:
                submitInfo();
                break;
        }
    }

    void submitInfo(){
        String facilitiesInfo = editText.getText().toString();
        // Empty input is refused with a toast and nothing is sent.
        if(facilitiesInfo.equals("") && facilitiesInfo.length() == 0){
            ToastUtil.showShort(getApplicationContext(), "请输入有效信息");
            return;
        }
        // Clocking is checked again at submit time, since the id below comes from the same static.
        if(MyApplication.clockNetInfo == null){
            ToastUtil.showShort(getApplicationContext(), "请先网点打卡，在操作");
            return;
        }
        // Sends the outlet id and the raw text; success comes back through submitSuc.
        presenter.sumbitFacilitisInfo(MyApplication.clockNetInfo.getId(), facilitiesInfo);
    }

    @Override
    protected NetfacilitiesPresenter creatPresenter() {

        return new NetfacilitiesPresenter();
    }

    @Override
    public void submitSuc() {
        // The field is cleared only on success, so text stays in place after anything else.
        editText.setText("");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showNetError() {

    }
}
