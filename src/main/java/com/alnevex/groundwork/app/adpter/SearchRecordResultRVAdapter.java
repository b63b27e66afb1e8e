/*
 * Shows an array of car plate strings in a RecyclerView, one row per element, and reports the
 * clicked position to a listener. setData keeps the caller's array itself and redraws, and
 * getItemByPosition returns the string at a position so the click handler can map the position
 * back to a plate.
 */
package com.alnevex.groundwork.app.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevex.groundwork.R;

public class SearchRecordResultRVAdapter extends RecyclerView.Adapter<SearchRecordResultRVAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Null until setData; getItemCount then reports zero rows.
     */
    String[] recordResul;

    private String keyWord = "";

    public SearchRecordResultRVAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_search, parent, false);
        return new MyViewHolder(v);
    }


    /**
     * Returns null before any data is set; an out-of-range index throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getItemByPosition(int position) {
        if (recordResul == null) {
            return null;
        } else {
            return recordResul[position];
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Each row shows exactly one array element.
        holder.carPlateCode.setText(recordResul[position]);
        // Clicks report the position bound here, and the listener is looked up when the click
        // happens.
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
        if (recordResul == null) {
            return 0;
        } else {
            return recordResul.length;
        }
    }

    public void setData(String[] result) {
        // The array is not copied, so changes the caller makes to its elements show only after the
        // next notify.
        this.recordResul = result;
        notifyDataSetChanged();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView carPlateCode;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            carPlateCode = itemView.findViewById(R.id.carPlateCode);
        }
    }


    /**
     * Null until setItemClicklistener is called; while it is null, row clicks have no effect.
     */
    private OnItemCLickcListener onItemCLickcListener;

    public interface OnItemCLickcListener {
        void onClick(int position);
    }

    public void setItemClicklistener(OnItemCLickcListener onItemCLickcListener) {
        this.onItemCLickcListener = onItemCLickcListener;
    }

}
