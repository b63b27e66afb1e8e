/*
 * Shows the pick-up time, address and plate of an order passed in through the intent, lets the
 * user choose a return outlet, and asks the presenter to settle the order against that outlet.
 * initView reads the OrderDetailBean, and initData fills the text views from it, so initView has
 * to run first. Tapping tvBackNet opens a dialog that parses the stored outlet JSON and, on a
 * child tap, writes the outlet's name into tvBackNet and its id into netId. Tapping cheakOverBtn
 * checks that a name was written and sends netId to presenter.retsettle; retsettleSuc then closes
 * the screen.
 */
package com.alnevex.groundwork.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.adpter.MyNetExpandableListAdapter;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.model.NetArea;
import com.alnevex.groundwork.model.OrderDetailBean;
import com.alnevex.groundwork.presenter.OrderOpreatePresenter;
import com.alnevex.groundwork.utils.StorageHelper;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.OrderOperateView;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OrderOpearteActivity extends BaseActivity<OrderOperateView,OrderOpreatePresenter> implements OrderOperateView{

    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;
    @BindView(R.id.tvTakeTime)
    TextView tvTakeTime;
    @BindView(R.id.tvTakeAddr)
    TextView tvTakeAddr;
    @BindView(R.id.txtCarModel)
    TextView txtCarModel;
    @BindView(R.id.txtCarNo)
    TextView txtCarNo;
    @BindView(R.id.tvBackNet)
    TextView tvBackNet;

    /**
     * Set from the intent extra in initView and read without a null check in initData.
     */
    OrderDetailBean orderDetailBean;
    /**
     * Rebuilt each time the dialog opens. The child-click handler indexes it with the group and
     * child positions the adapter reports, which lines up because the adapter is given this same
     * list.
     */
    List<NetArea> netAreaList;

    /**
     * Created once in initData and reused by every dialog that selectNetId opens.
     */
    MyNetExpandableListAdapter mMyNetExpandableListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_opearte);
    }

    @Override
    protected void initView() {
        cbOperateBle=(CheckBox)findViewById(R.id.cbOperateBle);

        myTitleBar.setTitleText("订单操作");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderOpearteActivity.this.finish();
            }
        });
        // Alpha 00 makes the title bar background fully transparent.
        myTitleBar.setLayoutBackground("#00FFFFFF");

        if(getIntent()==null|| getIntent().getExtras()==null){
            finish();
        }

        // The key must match the one the starting screen used when it put the bean in the intent.
        orderDetailBean=(OrderDetailBean) getIntent().getSerializableExtra("OrderDetailBean");

    }

    @Override
    protected void initData() {

        tvTakeTime.setText(orderDetailBean.getCsoiTaketime());
        tvTakeAddr.setText(orderDetailBean.getCsoiTakeaddr());
        txtCarNo.setText("车牌："+orderDetailBean.getCsoiCarno());
        // Building the adapter here means it already exists when selectNetId attaches it to a
        // dialog's list.
        mMyNetExpandableListAdapter=new MyNetExpandableListAdapter(OrderOpearteActivity.this);

    }

    /**
     * The generated binding routes clicks on both views to this method.
     */
    @OnClick({R.id.cheakOverBtn,R.id.tvBackNet})
    void OnClick(View view){
        switch (view.getId()){

            case R.id.cheakOverBtn:

                // The only code here that fills tvBackNet is the dialog's child click, and it sets
                // netId at the same moment. A blank label therefore means no outlet has been
                // chosen yet.
                if(tvBackNet.getText().toString().trim()==null
                        ||tvBackNet.getText().toString().trim().equals("")){
                    ToastUtil.showShort(getApplicationContext(),"请选择还车网点");
                    return;
                }

                // The id goes out as decimal text, for example 12 becomes "12".
                presenter.retsettle(netId+"");

                break;
            case R.id.tvBackNet:
                selectNetId();
                break;
            default:break;
        }

    }

    /**
     * Stays -1 until an outlet is tapped in the dialog.
     */
    int netId=-1;
    void selectNetId(){

        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.view_alert_dialog, null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This later call overrides the true set above, so tapping outside does not close the
        // dialog. Only picking an outlet dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Width is 80% of the screen width, for example 1080 px gives 864 px.
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        window.setAttributes(p);     //设置生效
        window.setGravity(Gravity.CENTER);

        dialog.show();

        ExpandableListView expandableListView = (ExpandableListView) v.findViewById(R.id.expenadaleListView);
        expandableListView.setAdapter(mMyNetExpandableListAdapter);

        // The outlet areas are read from storage under "sys_outlets_data" and parsed on each open,
        // so the dialog reflects whatever is stored at that moment.
        String netJsonData=(String) StorageHelper.getInstance(getApplicationContext()).getKeyVal("sys_outlets_data","");
        netAreaList= new Gson().fromJson(netJsonData, new TypeToken<List<NetArea>>() {}.getType());
        mMyNetExpandableListAdapter.setData(netAreaList);

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The label and netId come from the same child entry, which keeps the visible name
                // and the settled id matched.
                tvBackNet.setText(netAreaList.get(groupPosition).getNetList().get(childPosition).getNetName()+"");
                netId= netAreaList.get(groupPosition).getNetList().get(childPosition).getId();
                dialog.dismiss();
                // Returning true marks the click as handled.
                return true;
            }
        });

    }

    @Override
    protected OrderOpreatePresenter creatPresenter() {
        return new OrderOpreatePresenter();
    }

    @Override
    public Context getContext() {
        return OrderOpearteActivity.this;
    }

    /**
     * Called once settlement succeeds. The screen simply closes.
     */
    @Override
    public void retsettleSuc() {
        finish();
    }
}
