/*
 * Shows the signed-in user's name and mobile, the app version and the current outlet, and offers
 * logout, an upgrade check and a fingerprint test switch. User data comes from a UserInfo intent
 * extra, and the outlet comes from MyApplication.outletsStr. Logout goes through
 * MoreInfoPresenter; when it succeeds, logoutSuc clears the static outlet and the stored login
 * date and token, then calls forceExit. The FingerprintIdentify field is shared state across the
 * lifecycle: checking the switch creates it, onResume resumes it and onDestroy cancels it.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.model.UserInfo;
import com.alnevex.groundwork.presenter.MoreInfoPresenter;
import com.alnevex.groundwork.utils.APKVersionCodeUtils;
import com.alnevex.groundwork.utils.StorageHelper;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.MoreInfoView;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.tencent.bugly.beta.Beta;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class MoreInfoActivity extends BaseActivity<MoreInfoView, MoreInfoPresenter> implements MoreInfoView {

    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;

    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtMobile)
    TextView txtMobile;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.txtOutlets)
    TextView txtOutlets;
    @BindView(R.id.switchFiger)
    Switch switchFiger;
    /**
     * Null until the switch is first checked, so onResume and onDestroy test it before use.
     */
    FingerprintIdentify mFingerprintIdentify;
    //最大容许尝试失败多少次
    private static final int MAX_AVAILABLE_TIMES = 3;

    /**
     * Filled from the intent in initData and read only there.
     */
    UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_info);
    }

    @Override
    protected void initView() {
        myTitleBar.setTitleText("更多信息");
        // The left slot shows only the back icon, and a click on that whole left layout closes the
        // screen.
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // With no extras there is no user to show, so the screen closes, and the return keeps the
        // lookups below from running.
        if(getIntent() == null || getIntent().getExtras() == null){
            finish();
            return;
        }
        // The caller must store a serializable UserInfo under the key "mUserInfo"; any other type
        // stored there makes this cast throw ClassCastException.
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("mUserInfo");

        txtUserName.setText(mUserInfo.getSu_real_name());
        txtMobile.setText(mUserInfo.getSu_mobile());
        // Shows the version name followed by the code in parentheses; for example, name 1.2 and
        // code 5 display as "1.2(5)".
        txtVersion.setText(APKVersionCodeUtils.getVerName(getApplicationContext()) + "(" +
                APKVersionCodeUtils.getVersionCode(getApplicationContext()) +")");

        // Comes from a static on MyApplication that logoutSuc sets to null.
        txtOutlets.setText(MyApplication.outletsStr);

        switchFiger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a change to checked starts identification; unchecking runs nothing here.
                if(isChecked)
                    initmFingerprintIdentify();
            }
        });
    }

    /**
     * Each call cancels the previous FingerprintIdentify, makes a new one and starts identification
     * at once. The three checks only show a toast; identification starts whatever they return.
     */
    void initmFingerprintIdentify(){
        // Cancels any earlier identification so that no two run at once from this screen.
        if (mFingerprintIdentify != null) {
            mFingerprintIdentify.cancelIdentify();
        }
        mFingerprintIdentify = new FingerprintIdentify(getApplicationContext());
        if (!mFingerprintIdentify.isFingerprintEnable()) {
            ToastUtil.showShort(getApplicationContext(),"not isFingerprintEnable");
        }
        if (!mFingerprintIdentify.isHardwareEnable()) {
            ToastUtil.showShort(getApplicationContext(),"not isHardwareEnable");
        }
        if (!mFingerprintIdentify.isRegisteredFingerprint()) {
            ToastUtil.showShort(getApplicationContext(),"not isRegisteredFingerprint");
        }

        // MAX_AVAILABLE_TIMES (3) is passed as the number of failed attempts allowed. Every
        // callback below only shows a toast, and none changes the activity's state.
        mFingerprintIdentify.startIdentify(MAX_AVAILABLE_TIMES, new BaseFingerprint.FingerprintIdentifyListener() {
            @Override
            public void onSucceed() {
                ToastUtil.showShort(getApplicationContext(),"onSucceed");
            }

            @Override
            public void onNotMatch(int availableTimes) {
                ToastUtil.showShort(getApplicationContext(),"onNotMatch："+availableTimes);
            }

            @Override
            public void onFailed(boolean isDeviceLocked) {
                ToastUtil.showShort(getApplicationContext(),"onFailed:"+isDeviceLocked);
            }

            @Override
            public void onStartFailedByDeviceLocked() {
                ToastUtil.showShort(getApplicationContext(),"onStartFailedByDeviceLocked");
            }
        });
    }


    @Override
    protected MoreInfoPresenter creatPresenter() {
        // This becomes the presenter that onCLick uses for logout.
        return new MoreInfoPresenter();
    }

    @OnClick({R.id.btnLogOut, R.id.rlVersion})
    void onCLick(View view){
        // Both ids share this handler through @OnClick, so it picks the action by view id.
        switch (view.getId()){
            case R.id.btnLogOut:
                presenter.logout();
                break;
            case R.id.rlVersion:
                // Asks the Bugly Beta upgrade module to check for a newer version.
                Beta.checkUpgrade();
                break;
        }
    }

    @Override
    public void logoutSuc() {
        // Clears the session before forceExit: the outlet becomes null, and the stored login date
        // and token are overwritten with empty strings.
        MyApplication.outletsStr = null;
        StorageHelper.getInstance(getApplicationContext()).saveValue("sys_loginDate", "");
        StorageHelper.getInstance(getApplicationContext()).saveValue("sys_token", "");
        forceExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the library listening once the screen is destroyed.
        if (mFingerprintIdentify != null) {
            mFingerprintIdentify.cancelIdentify();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes identification only if the switch has already created an instance.
        if (mFingerprintIdentify != null) {
            mFingerprintIdentify.resumeIdentify();
        }
    }

    @Override
    public Context getContext() {
        // Hands the activity itself to callers that need a Context.
        return this;
    }

    @Override
    public void showNetError() {

    }
}
