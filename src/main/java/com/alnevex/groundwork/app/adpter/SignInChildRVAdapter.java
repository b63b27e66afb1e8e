/*
 * Shows clock-in records as a vertical timeline in a RecyclerView. Each row has a connector image
 * chosen by its place in the list, the punch time labelled as start or end of work according to
 * its type, and the address. setData keeps the caller's list, getItemByPostion reads from it both
 * for binding and for click handlers, and a row click reports its position to the listener.
 */
package com.alnevex.groundwork.app.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.model.WorkRecordDetail;

import java.util.ArrayList;
import java.util.List;

public class SignInChildRVAdapter extends RecyclerView.Adapter<SignInChildRVAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Null before setData, or after setData(null); getItemCount then reports zero rows.
     */
    List<WorkRecordDetail> mWorkRecordDetailList;

    private String keyWord = "";

    public SignInChildRVAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_signin_child, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // If the list is null the method returns here, and a recycled row keeps its previous
        // content.
        WorkRecordDetail workRecordDetail = getItemByPostion(position);
        if (workRecordDetail == null) {
            return;
        }
        // Timeline image: top for the first item, bottom for the last, middle otherwise
        if (position == 0) {
            // With a single item, position 0 takes the top image, so the bottom image needs at
            // least two items.
            holder.runWaterImg.setImageResource(R.mipmap.ic_run_water_up);
        } else if (getItemCount() == (position + 1)) {
            holder.runWaterImg.setImageResource(R.mipmap.ic_run_water_down);
        } else {
            holder.runWaterImg.setImageResource(R.mipmap.ic_run_water_middle);
        }
        // Type 1 gets the start-of-work label, and every other type value gets the end-of-work
        // label.
        if (getItemByPostion(position).getType() == 1) {
            holder.infoText.setText("上班打卡时间：" + workRecordDetail.getTime());
        } else {
            holder.infoText.setText("下班打卡时间：" + workRecordDetail.getTime());
        }
        // The record's address fills the second text line.
        holder.netNameText.setText(workRecordDetail.getAddr());
        // The listener is read at click time, and it reports the position captured at this bind.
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
        if (mWorkRecordDetailList == null) {
            return 0;
        } else {
            return mWorkRecordDetailList.size();
        }
    }

    public void setData(List<WorkRecordDetail> list) {
        if (mWorkRecordDetailList == null) {
            mWorkRecordDetailList = new ArrayList<>();
        }
        // Stores the caller's list object itself, null included, so no copy is made.
        mWorkRecordDetailList = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView runWaterImg;
        TextView infoText;
        TextView netNameText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            runWaterImg = itemView.findViewById(R.id.runWaterImg);
            infoText = itemView.findViewById(R.id.infoText);
            netNameText = itemView.findViewById(R.id.netNameText);
        }
    }


    private OnItemCLickcListener onItemCLickcListener;

    public interface OnItemCLickcListener {
        void onClick(int position);
    }

    public void setItemClicklistener(OnItemCLickcListener onItemCLickcListener) {
        this.onItemCLickcListener = onItemCLickcListener;
    }


    /**
     * Returns null only when no list is set; a position outside the list throws from List.get.
     */
    public WorkRecordDetail getItemByPostion(int position) {
        if (mWorkRecordDetailList == null) {
            return null;
        }
        return mWorkRecordDetailList.get(position);
    }


}
