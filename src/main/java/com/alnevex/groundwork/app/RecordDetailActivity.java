/*
 * Displays a single vehicle state record that arrives as a serialized VehicleStateBean extra. It
 * shows the id, operation, operator, time and remark, and picks the title from the operation.
 * initData closes the screen when the intent has no extras or no bean; otherwise it hands the bean
 * to loadData. No presenter is used; all data comes from the intent.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.model.VehicleStateBean;
import com.alnevex.groundwork.presenter.BasePresenter;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.widget.MyTitleBar;

public class RecordDetailActivity extends BaseActivity {

    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;
    @BindView(R.id.txtNo)
    TextView txtNo;
    @BindView(R.id.txtOpeartion)
    TextView txtOpeartion;
    @BindView(R.id.txtOpeartioner)
    TextView txtOpeartioner;
    @BindView(R.id.txtRemark)
    TextView txtRemark;
    @BindView(R.id.txtTime)
    TextView txtTime;

    /**
     * Set only in initData. It stays null when the screen closes early.
     */
    VehicleStateBean vehicleStateBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);

    }

    @Override
    protected void initView() {
        myTitleBar.setTitleText("记录");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordDetailActivity.this.finish();
            }
        });

    }

    @Override
    protected void initData() {

        if(getIntent()==null|| getIntent().getExtras()==null){
            finish();
            // Returning here keeps the bean lookup from running on a closed screen with no extras.
            return;
        }

        vehicleStateBean=(VehicleStateBean) getIntent().getSerializableExtra("VehicleStateBean");

        // An intent with extras but no "VehicleStateBean" entry ends here with a toast.
        if(vehicleStateBean==null){
            ToastUtil.showShort(getApplicationContext(),"参数错误");
            finish();
            return;
        }

        loadData(vehicleStateBean);
    }

    void loadData(VehicleStateBean vehicleStateBean){
        // The id and time are appended to an empty string to turn them into text for setText.
        txtNo.setText(vehicleStateBean.getId()+"");
        txtOpeartion.setText(vehicleStateBean.getOper());
        txtOpeartioner.setText(vehicleStateBean.getOper_user());
        txtTime.setText(vehicleStateBean.getOper_time()+"");
        txtRemark.setText(vehicleStateBean.getRemark());
        // getOper() is dereferenced, so each record must carry an operation. "上线" and "下线" each
        // get their own title, and any other value keeps the plain "记录".
        if(vehicleStateBean.getOper().equals("上线")){
            myTitleBar.setTitleText("上线记录");
        }else if(vehicleStateBean.getOper().equals("下线")){
            myTitleBar.setTitleText("下线记录");
        }else{
            myTitleBar.setTitleText("记录");
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    protected BasePresenter creatPresenter() {
        return null;
    }

    @Override
    public Context getContext() {
        return RecordDetailActivity.this;
    }
}
