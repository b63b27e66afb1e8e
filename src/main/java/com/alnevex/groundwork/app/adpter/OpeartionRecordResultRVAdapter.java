/*
 * Shows a vehicle's operation records in a RecyclerView, one row per VehicleStateBean, with the
 * operating user, the operation and its time. setData copies the given records into the adapter's
 * own list and redraws. getItemByPosition lets a click handler turn the position it receives back
 * into the record. Rows come from result_item_operation, and a row click reports its position to
 * the listener registered with setItemClicklistener.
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
import com.alnevex.groundwork.model.VehicleStateBean;

import java.util.ArrayList;
import java.util.List;

public class OpeartionRecordResultRVAdapter extends RecyclerView.Adapter<OpeartionRecordResultRVAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Null until the first setData; getItemCount and getItemByPosition check for null, but
     * onBindViewHolder does not.
     */
    List<VehicleStateBean> mVehicleStateBeanList;
    String[] recordResul;

    private String keyWord = "";

    public OpeartionRecordResultRVAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_operation, parent, false);
        return new MyViewHolder(v);
    }


    /**
     * Returns null only before the first setData. After that, an out-of-range position throws from
     * List.get.
     */
    public VehicleStateBean getItemByPosition(int position) {
        if (mVehicleStateBeanList == null) {
            return null;
        } else {
            return mVehicleStateBeanList.get(position);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        VehicleStateBean bean = mVehicleStateBeanList.get(position);

        // A null user shows an empty field instead of the text null; any other value becomes a
        // string by concatenation.
        if (bean.getOper_user() == null) {
            holder.opeartionNoText.setText("");
        } else {
            holder.opeartionNoText.setText(bean.getOper_user() + "");
        }

        // The operation and its time are passed to setText exactly as the bean holds them.
        holder.titleText.setText(bean.getOper());

        holder.datetimeText.setText(bean.getOper_time());

        // The listener is read at click time, and position is the value captured at this bind.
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
        if (mVehicleStateBeanList == null) {
            return 0;
        } else {
            return mVehicleStateBeanList.size();
        }
    }

    /**
     * The parameter shadows the field. The field holds its own copy of the caller's list, and null
     * gives zero rows.
     */
    public void setData(List<VehicleStateBean> mVehicleStateBeanList) {
        if (this.mVehicleStateBeanList == null) {
            this.mVehicleStateBeanList = new ArrayList<>();
        } else {
            // Clearing keeps the same list object, so the adapter's copy stays separate from every
            // caller's list.
            this.mVehicleStateBeanList.clear();
        }
        if (mVehicleStateBeanList != null) this.mVehicleStateBeanList.addAll(mVehicleStateBeanList);
        notifyDataSetChanged();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView opeartionNoText;
        TextView titleText;
        TextView datetimeText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            opeartionNoText = itemView.findViewById(R.id.opeartionNoText);
            titleText = itemView.findViewById(R.id.titleText);
            datetimeText = itemView.findViewById(R.id.datetimeText);
        }
    }


    /**
     * Null until setItemClicklistener is called; while it is null, clicks are ignored.
     */
    private OnItemCLickcListener onItemCLickcListener;

    public interface OnItemCLickcListener {
        void onClick(int position);
    }

    public void setItemClicklistener(OnItemCLickcListener onItemCLickcListener) {
        this.onItemCLickcListener = onItemCLickcListener;
    }

}
