/*
 * Runs the sign-in screen. It restores a saved user name, and when a token was stored earlier the
 * same day it goes straight to MainActivity. Typing the one fixed account swaps the
 * verification-code field for a password field, and loginClick sends whichever pair is visible to
 * the presenter. The presenter answers through the LoginView callbacks: sendSuc starts a 60-second
 * resend countdown run by myHandle, sendFaile restores the send button, and loginSuc saves the
 * name, date and token that initData reads on the next launch.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.model.LoginInfo;
import com.alnevex.groundwork.presenter.LoginPresenter;
import com.alnevex.groundwork.utils.ComCheckhelper;
import com.alnevex.groundwork.utils.StorageHelper;
import com.alnevex.groundwork.utils.TimeUtil;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.LoginView;
import com.wang.avi.AVLoadingIndicatorView;

//登录界面
public class LoginActivity extends BaseActivity<LoginView, LoginPresenter>
        implements LoginView
{
    /**
     * These request codes only tell the two permission requests apart, so their values just have
     * to differ.
     */
    private static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 0x01;
    private static final int WRITE_FINE_LOCATION_REQUEST_CODE = 0x02;
    /**
     * Time of the last back press that showed the exit toast; because it starts at 0, the first
     * press always shows it.
     */
    private long exitTime = 0;

    @BindView(R.id.usernameEdit)
    EditText userNameEt;

    @BindView(R.id.etCodeEdit)
    EditText etCodeEdit;

    @BindView(R.id.passwordEdit)
    EditText passwordEdit;

    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.viewLoading)
    public AVLoadingIndicatorView mLoading;
    @BindView(R.id.sendCodeTv)
    TextView sendCodeTv;
    @BindView(R.id.passwordLayout)
    RelativeLayout passwordLayout;
    @BindView(R.id.rlCodeLayout)
    RelativeLayout rlCodeLayout;
    private final static int REST_TIME = 60;//验证码重新发送时间间隔
    /**
     * Seconds left on the resend countdown; 0 means no countdown is running, which sendSuc checks
     * before starting one.
     */
    private int lastTime = 0;
    /**
     * Every use casts the send button's background to GradientDrawable, so the layout must give
     * sendCodeTv that kind of background or the cast throws.
     */
    GradientDrawable gd;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    protected void initView()
    {
        ComCheckhelper.showSoftInputFromWindow(this, userNameEt);
    }

    boolean isUserNameValidate = false;
    boolean isPasswordValidate = false;
    String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    @Override
    protected void initData()
    {
        // Prefills the last name saved by loginSuc and puts the cursor after its last character.
        String savedUserName = (String) StorageHelper.getInstance(getApplicationContext()).getKeyVal("sys_user_name", "");
        if(savedUserName != null && !savedUserName.equals(""))
        {
            userNameEt.setText(savedUserName);
            userNameEt.setSelection(userNameEt.getText().length());
        }
        // The stored token is reused only on the same calendar day, because loginSuc saves the
        // date as yyyy-MM-dd. A login saved on an earlier day, or no saved date (the "" default),
        // fails this equality and the form stays up.
        String loginDate = (String) StorageHelper.getInstance(getApplicationContext()).getKeyVal("sys_loginDate", "");
        String curDate = TimeUtil.convertToTime("yyyy-MM-dd",System.currentTimeMillis());
        if(loginDate.equals(curDate))
        {
            MyApplication.token= (String) StorageHelper.getInstance(getApplicationContext()).getKeyVal("sys_token", "");
            if(!MyApplication.token.equals(""))
            {
                //跳转到主界面
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        }
        userNameEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            // Only the exact fixed account string shows the password form. Any other text,
            // including a partial match, shows the code form, and loginClick later reads this
            // visibility to pick the login path.
            @Override
            public void afterTextChanged(Editable s)
            {
                //特定登录账号显示密码登录
                if (s.toString().equals("13000000000") )
                {
                    passwordLayout.setVisibility(View.VISIBLE);
                    rlCodeLayout.setVisibility(View.GONE);
                }
                else
                {
                    passwordLayout.setVisibility(View.GONE);
                    rlCodeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        etCodeEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            @Override
            public void afterTextChanged(Editable s)
            {
                // A code enables login only at exactly six characters, while a password needs six
                // or more. Both watchers drive the same button, so the field edited last decides
                // its state.
                if(s.length()==6)
                    loginBtn.setEnabled(true);
                else
                    loginBtn.setEnabled(false);
            }

        });
        passwordEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            @Override
            public void afterTextChanged(Editable s)
            {
                if(s.length()>=6)
                    loginBtn.setEnabled(true);
                else
                    loginBtn.setEnabled(false);
            }

        });
        loginBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                loginClick();
            }
        });
        requestLocationPermission();
    }

    void loginBtnValidate()
    {
        if (isUserNameValidate && isPasswordValidate)
        {
            loginBtn.setEnabled(true);
        }
    }

    @Override
    protected LoginPresenter creatPresenter()
    {
        return new LoginPresenter();
    }

    public void loginClick()
    {
        // The visibility set by the user-name watcher picks the call. Inputs are trimmed, so
        // leading or trailing spaces never reach the presenter.
        if(rlCodeLayout.getVisibility()==View.VISIBLE)//验证码登录
        {
            presenter.loginByVarifyCode(userNameEt.getText().toString().trim(), etCodeEdit.getText().toString().trim());
        }
        else
        {
            presenter.login(userNameEt.getText().toString().trim(), passwordEdit.getText().toString().trim());
        }

    }
    @Override
    public void onBackPressed()
    {
        // Two presses within 2000 ms exit. A press at 5000 ms after one at 4000 ms passes to
        // super, while a press at 7000 ms only shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000)
        {
            ToastUtil.showShort(getApplicationContext(), "再点一次，退出");
            exitTime = System.currentTimeMillis();
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Stores the three values initData reads back: the user name as typed (untrimmed), today's
     * date, and the token taken from loginInfo.getData() as text, which is also kept in the shared
     * MyApplication.token.
     */
    @Override
    public void loginSuc(LoginInfo loginInfo) {
        //保存登录账号
        StorageHelper.getInstance(getApplicationContext()).saveValue("sys_user_name",userNameEt.getText().toString());

        //保存登陆时间
        String curDate = TimeUtil.convertToTime("yyyy-MM-dd",System.currentTimeMillis());
        StorageHelper.getInstance(getApplicationContext()).saveValue("sys_loginDate",curDate);

        //保存TOKEN
        MyApplication.token = loginInfo.getData().toString();
        StorageHelper.getInstance(getApplicationContext()).saveValue("sys_token",MyApplication.token);
        //跳转到主界面
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void sendSuc(String verifyCode) {
        // A running countdown keeps lastTime above 0, so a second success does not start a second
        // chain of messages; the first tick comes one second later.
        if(lastTime ==0)
        {
            //开始倒计时
            myHandle.sendEmptyMessageDelayed(INIT_SEND,1000);
        }
        etCodeEdit.requestFocus();
    }


    private final int INIT_SEND = 19;
    private final int START_SEND = 20;
    private final int END_SEND = 22;
    Handler myHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // With no break, INIT_SEND sets lastTime to 60 and runs the START_SEND step at
                // once, so the first tick shows 59s.
                case INIT_SEND:
                    lastTime = REST_TIME;
                    // 继续执行倒计时
                case START_SEND:
                    // Each tick takes one second off and reposts itself after 1000 ms, showing 59s
                    // down to 1s. The tick that reaches 0 posts END_SEND 100 ms later, about 60.1
                    // s after sendSuc.
                    lastTime--;
                    if(lastTime==0)
                    {
                        myHandle.sendEmptyMessageDelayed(END_SEND,100);
                    }
                    else
                    {
                        sendCodeTv.setText(lastTime +"s");
                        //倒计时颜色
                        sendCodeTv.setTextColor(getResources().getColor(R.color.deepskyblue));
                        gd=(GradientDrawable) sendCodeTv.getBackground();
                        gd.setColor(getResources().getColor(R.color.transparent));
                        myHandle.sendEmptyMessageDelayed(START_SEND, 1000);
                    }
                    break;
                // Restores the button's label, colours and enabled state. lastTime stays 0, which
                // lets the next sendSuc start a new countdown.
                case END_SEND:
                    sendCodeTv.setText("发送验证码");
                    sendCodeTv.setTextColor(Color.WHITE);
                    sendCodeTv.setEnabled(true);
                    //恢复颜色
                    sendCodeTv.setTextColor(getResources().getColor(R.color.white));
                    gd=(GradientDrawable) sendCodeTv.getBackground();
                    gd.setColor(getResources().getColor(R.color.deepskyblue));
                    break;
            }

        }

    };

    /**
     * Undoes the lock set in onClick without touching lastTime, so a failed send leaves no
     * countdown running.
     */
    @Override
    public void sendFaile() {
        sendCodeTv.setText("发送验证码");
        sendCodeTv.setTextColor(Color.WHITE);
        sendCodeTv.setEnabled(true);
        //恢复颜色
        sendCodeTv.setTextColor(getResources().getColor(R.color.white));
        gd=(GradientDrawable) sendCodeTv.getBackground();
        gd.setColor(getResources().getColor(R.color.deepskyblue));
    }

    @OnClick(value = {R.id.sendCodeTv})
    void onClick(View view)
    {
        if(view.getId() == R.id.sendCodeTv)
        {
            // The button is disabled as soon as a send starts, and only sendFaile or END_SEND
            // enable it again, so taps during a request or countdown send nothing.
            if(!sendCodeTv.isEnabled())
                return;
            sendCodeTv.setEnabled(false);
            //发送验证码
            presenter.sendVarifyCode(userNameEt.getText().toString().trim());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so no tick touches the views after the activity is
        // destroyed.
        myHandle.removeCallbacksAndMessages(null);
    }

    /**
     * Coarse and fine are asked for in one request, since a second request made while the first is
     * pending is refused; fine alone is asked for when only it is missing.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(LoginActivity.this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            // has not been granted
            ActivityCompat.requestPermissions(LoginActivity.this,
                    new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"},
                    WRITE_COARSE_LOCATION_REQUEST_CODE);
        } else if (ContextCompat.checkSelfPermission(LoginActivity.this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            // has not been granted
            ActivityCompat.requestPermissions(LoginActivity.this,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                    WRITE_FINE_LOCATION_REQUEST_CODE);
        }
    }
}
