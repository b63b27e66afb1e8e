/*
 * Lists issues of one type for one vehicle in pages and lets the user preview and delete an
 * issue's images. initData reads the issue type, vehicle id and title from the intent and asks
 * IssueDetailPresenter for the current page. bindData replaces or appends rows depending on the
 * page counter, and onLoadMore advances that counter. startActivityToImage records the tapped row
 * in the static positionIndex and opens the image preview. When the preview returns fewer images
 * than the row had, the issue id goes to the presenter, and submitSuc removes that row.
 */
package com.alnevex.groundwork.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.adpter.IssueDetailResultRVAdapter;
import com.alnevex.groundwork.app.base.BaseActivity;
import com.alnevex.groundwork.model.IssueDetailBean;
import com.alnevex.groundwork.presenter.IssueDetailPresenter;
import com.alnevex.groundwork.utils.LogHelper;
import com.alnevex.groundwork.utils.ToastUtil;
import com.alnevex.groundwork.view.IssueDetailView;
import com.alnevex.groundwork.widget.MyTitleBar;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情
 */

public class IssueDetailActivity extends BaseActivity<IssueDetailView, IssueDetailPresenter> implements IssueDetailView, XRefreshView.XRefreshViewListener {


    @BindView(R.id.viewMytitleBar)
    MyTitleBar myTitleBar;

    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.viewXRefreashView)
    XRefreshView mXRefreashView;

    @BindView(R.id.imageNodata)
    ImageView imageNodata;

    IssueDetailResultRVAdapter issueDetailResultRVAdapter;

    //问题类型
    int newParts;

    //车型
    String carId;

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    ArrayList<ImageItem> images = null;

    List<ImageItem> mImageList;


    /**
     * Row whose images were last opened in preview, or -1 if none has been opened yet; because it
     * is static, all instances of this screen share it.
     */
    static int positionIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_issue_detail);
    }

    String typeTitle = "问题详情";

    @Override
    protected void initView() {
        //标题设置
        myTitleBar.setTitleText("问题详情");
        myTitleBar.setLeftText("", R.mipmap.ic_back);
        myTitleBar.getLeftLinearLayout().setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        issueDetailResultRVAdapter = new IssueDetailResultRVAdapter(this);
        listView.setAdapter(issueDetailResultRVAdapter);

        // Only load-more is enabled; pull-to-refresh is off, and the empty view is attached but
        // disabled.
        mXRefreashView.setPullLoadEnable(true);
        mXRefreashView.setPullRefreshEnable(false);
        mXRefreashView.setMoveHeadWhenDisablePullRefresh(false);
        mXRefreashView.setXRefreshViewListener(this);
        mXRefreashView.setEmptyView(imageNodata);

        mXRefreashView.enableEmptyView(false);

    }

    @Override
    protected void initData() {

        // Without extras nothing is requested and the list stays empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            newParts = (Integer) getIntent().getSerializableExtra("newParts");
            carId = getIntent().getStringExtra("carId");
            typeTitle = getIntent().getStringExtra("typeTitle");
            myTitleBar.setTitleText(typeTitle);
            // bindData treats page 1 as the first page and onLoadMore advances page, so both
            // depend on this shared counter.
            presenter.getIssueList(newParts, carId, page);
        }
    }

    @Override
    protected IssueDetailPresenter creatPresenter() {
        return new IssueDetailPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void bindData(final List<IssueDetailBean> list) {
        mXRefreashView.stopRefresh();
        mXRefreashView.stopLoadMore();
        // An empty first page leaves the adapter untouched. An empty later page steps the counter
        // back so the next load-more asks for the same page again; for example, an empty page 3
        // sets page to 2, and the next pull requests 3 again.
        if (list == null || list.size() == 0) {
            if (page == 1) {
                ToastUtil.showShort(getApplicationContext(), "没有查到相关数据");
                return;
            } else {
                page--;
                ToastUtil.showShort(getApplicationContext(), "没有更多数据");
                return;
            }
        }
        // Page 1 replaces the rows; later pages are appended.
        if (page == 1) {
            issueDetailResultRVAdapter.setData(list);
        } else {
            issueDetailResultRVAdapter.addData(list);
        }


    }

    @Override
    public void submitSuc() {
        // Relies on positionIndex still naming the row that was opened in preview.
        issueDetailResultRVAdapter.removeItemByPosition(positionIndex);

    }

    @Override
    public void showNetError() {

    }


    public void startActivityToImage(List<IssueDetailBean.ImageListBean> imageListBeens, int imagePosition, int position) {
        List mData = new ArrayList<>();
        for (int i = 0; i < imageListBeens.size(); i++) {
            ImageItem choseImageItem = new ImageItem();
            // Only the path is filled in; each image becomes one preview item, in the same order.
            choseImageItem.path = imageListBeens.get(i).getImage();
            mData.add(choseImageItem);
        }
        positionIndex = position;
        Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
        // Cast to ArrayList so that the Serializable putExtra overload is used.
        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mData);
        intentPreview.putExtra("selected_image_position", imagePosition);
        intentPreview.putExtra("extra_from_items", true);
        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1005: 从图片预览页返回
        if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null) {
            if (requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");

                // Acts only when the preview returned fewer images than the row holds. For
                // example, a row with 3 images that comes back with 2 triggers the call, while 3
                // does nothing.
                if (positionIndex != -1 &&
                        issueDetailResultRVAdapter != null && positionIndex < issueDetailResultRVAdapter.getItemCount() &&
                        issueDetailResultRVAdapter.getItemByPosition(positionIndex) != null && images != null &&
                        images.size() < issueDetailResultRVAdapter.getItemByPosition(positionIndex).getImageList().size()) {
                    // The bean with status "-1" only feeds the log line; the presenter receives
                    // just the issue id.
                    IssueDetailBean issueDetailBean = new IssueDetailBean();
                    issueDetailBean.setIssue_id(issueDetailResultRVAdapter.getItemByPosition(positionIndex).getIssue_id());
                    issueDetailBean.setStatus("-1");
                    List<IssueDetailBean> list = new ArrayList<>();
                    list.add(issueDetailBean);

                    LogHelper.i("==:"+new Gson().toJson(list));
                    presenter.dealWithIssuePart(issueDetailBean.getIssue_id());
                    LogHelper.i("");
                }
            }
        }
    }

    /**
     * Pull-to-refresh is switched off in initView; this callback and the other empty ones do
     * nothing.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // Advances the page before asking for it; bindData steps it back if that page turns out
        // empty.
        page++;
        presenter.getIssueList(newParts, carId, page);
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    @Override
    public void onRefresh(boolean isPullDown) {

    }
}
