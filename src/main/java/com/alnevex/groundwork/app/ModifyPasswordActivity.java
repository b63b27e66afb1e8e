/*
 * Password-change form that checks the old, new and confirmed passwords on the device before
 * calling presenter.modifyPass. The intent's "type" extra, 1 when absent, chooses the flow: type 1
 * shows a back button and just closes on success; any other type shows the password rule instead,
 * and type 0 opens LoginActivity after a successful change.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.presenter.ModifyPasswordPresenter;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.ModifyPasswordView;
import com.alnevex.groundwork.widget.MyTitleBar;

public class ModifyPasswordActivity  extends BaseActivity<ModifyPasswordView,ModifyPasswordPresenter> implements ModifyPasswordView{
    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;
    @BindView(R.id.txtOldPass)
    EditText txtOldPass;
    @BindView(R.id.txtNewPass)
    EditText txtNewPass;
    @BindView(R.id.txtComfirmPass)
    EditText txtComfirmPass;

    /**
     * 提交方式（0修改成功后去登录，其他直接返回）
     */
    private int type = 1;
    String oldPass="";
    String newPass="";
    String comfirmPass="";
    /**
     * 正则表达式 6-16位数字和字母
     */
    String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
    }
    @Override
    protected void initView() {
        // finish() only schedules closing; the rest of initView still runs.
        if (getIntent() == null || getIntent().getExtras() == null ){
            finish();
        }
        type =  getIntent().getIntExtra("type",1);
        myTitleBar.setTitleText("修改密码");
        if (type == 1){
            myTitleBar.setLeftText("",R.mipmap.ic_back);
            myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }else {
            ToastUtil.showShort(getApplicationContext(),"密码必须由6-16位数字加字母组成");
        }
    }

    @Override
    protected ModifyPasswordPresenter creatPresenter() {
        return new ModifyPasswordPresenter();
    }

    @OnClick({R.id.btnSubmit})
    void onClick(View view){
        if (view.getId() == R.id.btnSubmit){
            submitModify();
        }
    }

    void submitModify(){
        oldPass = txtOldPass.getText().toString();
        newPass = txtNewPass.getText().toString();
        comfirmPass = txtComfirmPass.getText().toString();
        // Checks run in order: empty, pattern, same as old, confirmation mismatch; the first
        // failure shows a toast and stops the submit.
        if (oldPass.equals("") || newPass.equals("") || comfirmPass.equals("")){
            ToastUtil.showShort(getApplicationContext(),"不能为空");
            return;
        }
        // The pattern takes 6 to 16 ASCII letters and digits and rejects all-digit or all-letter
        // input: "abc123" passes, "123456" and "abcdef" fail, "abc12" fails with only 5
        // characters.
        if (newPass != null && !newPass.matches(reg)){
            ToastUtil.showShort(getApplicationContext(),"密码必须由6-16位数字加字母组成");
            return;
        }
        if (newPass.equals(oldPass)){
            ToastUtil.showShort(getApplicationContext(),"新旧密码不能一样");
            return;
        }
        if (!newPass.equals(comfirmPass)){
            ToastUtil.showShort(getApplicationContext(),"新密码不一致");
            return;
        }
        // Arguments go as confirmation, new, then old.
        presenter.modifyPass(comfirmPass,newPass,oldPass);
    }
    @Override
    protected void initData() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void modifySuc() {
        // Type 0 closes this screen and opens login; any other type, including the default 1, just
        // closes.
        if (type == 0){
            finish();
            startActivity(new Intent(getApplicationContext(),LoginActivity.class));
        }else{
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
