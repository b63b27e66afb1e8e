/*
 * Lists issue detail entries. Each row shows the source name, a type line, the datetime, a remark
 * and a nested three-column grid of that entry's images. Each view holder builds its own
 * ImageRVAdapter once, and each bind refills it from the entry's image list. Tapping an image
 * calls back into IssueDetailActivity with the entry's images, the tapped image index and the row
 * position. Tapping the row itself goes to an optional listener. setData replaces the list and
 * addData appends to it, both followed by a full refresh.
 */
package com.alnevex.groundwork.app.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.app.IssueDetailActivity;
import com.alnevex.groundwork.model.IssueDetailBean;

import java.util.ArrayList;
import java.util.List;

public class IssueDetailResultRVAdapter extends RecyclerView.Adapter<IssueDetailResultRVAdapter.MyViewHolder> {

    List<IssueDetailBean> mIssueDetailList;
    private Context mContext;
    private OnItemCLickcListener onItemCLickcListener;

    public IssueDetailResultRVAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_issuedetail, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Returns null while no list is set; otherwise a position outside the list throws from
     * List.get.
     */
    public IssueDetailBean getItemByPosition(int position) {
        if (mIssueDetailList == null) {
            return null;
        } else {
            return mIssueDetailList.get(position);
        }
    }

    /**
     * Removes one entry and refreshes every row, so each row's click handlers are rebound with its
     * new position.
     */
    public void removeItemByPosition(int position) {
        if (mIssueDetailList == null) {
            return;
        }
        mIssueDetailList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Binding occurs only for positions below getItemCount, which is zero without a list.
        final IssueDetailBean mIssueDetailBean = mIssueDetailList.get(position);
        // Concatenating with an empty string turns whatever getDatetime returns into text; a null
        // value gives an empty field instead of the word null.
        if (mIssueDetailBean.getDatetime() != null)
            holder.datetimeText.setText("" + mIssueDetailBean.getDatetime());
        else
            holder.datetimeText.setText("");
        if (mIssueDetailBean.getRemark() != null)
            holder.tvRemark.setText(mIssueDetailBean.getRemark().toString());
        else
            holder.tvRemark.setText("");
        // When an entry has no image list the grid is hidden, but its nested adapter keeps the
        // images from whichever entry the holder showed before.
        if (mIssueDetailBean.getImageList() != null) {
            holder.listView.setVisibility(View.VISIBLE);
            holder.imageRVAdapter.setData(mIssueDetailBean.getImageList());
        } else
            holder.listView.setVisibility(View.GONE);

        holder.imageRVAdapter.setItemClicklistener(new ImageRVAdapter.OnItemCLickcListener() {
            @Override
            public void onClick(int itemIndex) {
                // mContext must be an IssueDetailActivity here, or the cast throws when an image
                // is tapped; taps on a missing or empty image list are ignored.
                if (mIssueDetailBean.getImageList() != null && mIssueDetailBean.getImageList().size() != 0) {
                    ((IssueDetailActivity) mContext).startActivityToImage(mIssueDetailBean.getImageList(), itemIndex, position);
                }
            }

            @Override
            public void onAddBtnClick() {

            }
        });
        // Source value 2 picks the vehicle-check icon; every other value shows the customer icon.
        if (mIssueDetailBean.getSource() == 2) {
            holder.imgHead.setImageResource(R.mipmap.btn_vehicle_check);
        } else {
            holder.imgHead.setImageResource(R.mipmap.ic_customer);
        }
        holder.tvUserName.setText(mIssueDetailBean.getSourceName());

        // A null type shows only the title; otherwise the text is the title and type joined by a
        // colon, so a title "Cause" with type "Wiring" gives "Cause:Wiring".
        if (mIssueDetailBean.getType() == null) {
            holder.tvType.setText(mIssueDetailBean.getTypeTitle());
        } else {
            holder.tvType.setText(mIssueDetailBean.getTypeTitle() + ":" + mIssueDetailBean.getType());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCLickcListener != null) {
                    onItemCLickcListener.onClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (mIssueDetailList == null) {
            return 0;
        }
        return mIssueDetailList.size();
    }

    /**
     * Stores the caller's list reference, so a null argument brings the count back to 0.
     */
    public void setData(List<IssueDetailBean> mIssueDetailList) {
        if (this.mIssueDetailList == null) {
            this.mIssueDetailList = new ArrayList<>();
        }
        this.mIssueDetailList = mIssueDetailList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list, which may be the same list object passed to setData, so the
     * caller's list grows too; a list is created first when none is held.
     */
    public void addData(List<IssueDetailBean> mIssueDetailList) {
        if (this.mIssueDetailList == null) {
            this.mIssueDetailList = new ArrayList<>();
        }
        this.mIssueDetailList.addAll(mIssueDetailList);
        notifyDataSetChanged();
    }

    public void setItemClicklistener(IssueDetailResultRVAdapter.OnItemCLickcListener onItemCLickcListener) {
        this.onItemCLickcListener = onItemCLickcListener;
    }

    public interface OnItemCLickcListener {
        void onClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvUserName;
        TextView tvType;
        TextView datetimeText;
        TextView tvRemark;
        ImageView imgHead;
        RecyclerView listView;
        ImageRVAdapter imageRVAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvType = itemView.findViewById(R.id.tvType);
            datetimeText = itemView.findViewById(R.id.datetimeText);
            tvRemark = itemView.findViewById(R.id.tvRemark);
            imgHead = itemView.findViewById(R.id.imgHead);
            listView = itemView.findViewById(R.id.listView);
            // Each holder gets its own three-column grid and image adapter once, and both are
            // reused whenever the holder is rebound.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext.getApplicationContext(), 3);
            gridLayoutManager.setAutoMeasureEnabled(true);
            listView.setLayoutManager(gridLayoutManager);
            imageRVAdapter = new ImageRVAdapter(mContext);
            listView.setAdapter(imageRVAdapter);


        }
    }
}
