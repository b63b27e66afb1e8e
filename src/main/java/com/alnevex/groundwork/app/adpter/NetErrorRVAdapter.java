/*
 * Lists cars in a RecyclerView, one row per car, showing its plate and four status checks: door
 * closed, lights off, engine off and start disabled. Each check shows a normal label in the first
 * font color when the car is in the expected state, and a warning label in red otherwise. setData
 * replaces the backing list with the caller's list and addData appends to it; both trigger a full
 * redraw. A row click reports the adapter position to the listener set through
 * setItemClicklistener.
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
import com.alnevex.groundwork.model.reponse.NetClockResponse;

import java.util.ArrayList;
import java.util.List;

public class NetErrorRVAdapter extends RecyclerView.Adapter<NetErrorRVAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Null until setData or addData is first called; getItemCount reports zero rows while it is
     * null.
     */
    List<NetClockResponse.DataBean.CarlistInfosBean> mCarlistInfosBeanList;

    private String keyWord = "";

    public NetErrorRVAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's layout params, and
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_net_error, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvCarPlate.setText(mCarlistInfosBeanList.get(position).getPlateNo());

        // A true value from isCloseDoor is the expected state and gets the normal label.
        if (mCarlistInfosBeanList.get(position).isCloseDoor()) {
            holder.tvCloseDoor.setText("正常");
            holder.tvCloseDoor.setTextColor(mContext.getResources().getColor(R.color.firstFontColor));
        } else {
            holder.tvCloseDoor.setText("未关");
            holder.tvCloseDoor.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        // The lights check follows the same pattern: true is normal, false gets the red warning.
        if (mCarlistInfosBeanList.get(position).isCloseLight()) {
            holder.tvCloseLight.setText("正常");
            holder.tvCloseLight.setTextColor(mContext.getResources().getColor(R.color.firstFontColor));
        } else {
            holder.tvCloseLight.setText("未关");
            holder.tvCloseLight.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        // If the engine is still running, the row shows its own red label rather than the door and
        // light text.
        if (mCarlistInfosBeanList.get(position).isEngineOff()) {
            holder.tvEngineOff.setText("正常");
            holder.tvEngineOff.setTextColor(mContext.getResources().getColor(R.color.firstFontColor));
        } else {
            holder.tvEngineOff.setText("未熄火");
            holder.tvEngineOff.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        // A car that can still be started is the faulty state here
        if (!mCarlistInfosBeanList.get(position).isStartEnable()) {
            holder.tvStartEnable.setText("正常");
            holder.tvStartEnable.setTextColor(mContext.getResources().getColor(R.color.firstFontColor));
        } else {
            holder.tvStartEnable.setText("可启动");
            holder.tvStartEnable.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        // A new listener is set on each bind. It reads onItemCLickcListener at click time, so a
        // listener registered after binding still fires, and it reports the position captured at
        // this bind.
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
        // A null list means no rows, so onBindViewHolder is never called on it.
        if (mCarlistInfosBeanList == null) {
            return 0;
        } else {
            return mCarlistInfosBeanList.size();
        }
    }

    public void setData(List<NetClockResponse.DataBean.CarlistInfosBean> list) {
        if (mCarlistInfosBeanList == null) {
            mCarlistInfosBeanList = new ArrayList<>();
        }
        // Stores the caller's list object itself, null included; addData then appends into that
        // same object.
        mCarlistInfosBeanList = list;
        notifyDataSetChanged();
    }

    public void addData(List<NetClockResponse.DataBean.CarlistInfosBean> list) {
        if (mCarlistInfosBeanList == null) {
            mCarlistInfosBeanList = new ArrayList<>();
        }
        // list must be non-null, because addAll throws on null. When setData stored the caller's
        // list, this append also changes the caller's list.
        mCarlistInfosBeanList.addAll(list);
        notifyDataSetChanged();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCarPlate;
        TextView tvCloseDoor;
        TextView tvCloseLight;
        TextView tvEngineOff;
        TextView tvStartEnable;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            // Each status view is looked up by id once per holder and reused on every bind.
            tvCarPlate = itemView.findViewById(R.id.tvCarPlate);
            tvCloseDoor = itemView.findViewById(R.id.tvCloseDoor);
            tvCloseLight = itemView.findViewById(R.id.tvCloseLight);
            tvEngineOff = itemView.findViewById(R.id.tvEngineOff);
            tvStartEnable = itemView.findViewById(R.id.tvStartEnable);
        }
    }


    /**
     * Null until setItemClicklistener is called; while it is null, row clicks do nothing.
     */
    private OnItemCLickcListener onItemCLickcListener;

    public interface OnItemCLickcListener {
        void onClick(int position);
    }

    public void setItemClicklistener(OnItemCLickcListener onItemCLickcListener) {
        this.onItemCLickcListener = onItemCLickcListener;
    }

}
