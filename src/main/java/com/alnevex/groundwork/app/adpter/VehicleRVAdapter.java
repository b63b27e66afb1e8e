/*
 * Shows VehicleBean records as rows with plate number, outlet name, a coloured status label and a
 * fuel or charge line whose icon reflects the level. Binding copies the record's fields into
 * adapter-level fields and then branches on power type. Type 1 is shown as fuel with an oil
 * percentage, and any other value as electric with a charge state and battery percentage. setData
 * copies the caller's list into the adapter's own list and addData appends to it, so later changes
 * to the caller's list do not reach the adapter. Row taps go to an optional listener as the
 * adapter position.
 */
package com.alnevex.groundwork.app.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.model.VehicleBean;

import java.util.ArrayList;
import java.util.List;

public class VehicleRVAdapter extends RecyclerView.Adapter<VehicleRVAdapter.MyViewHolder> {
    private String keyWord="";
    private Context mContext;
    List<VehicleBean> mVehicleBeanList;
    public interface OnItemCLickcListener{
       void onClick(int position);
    };
    private  OnItemCLickcListener onItemCLickcListener;
    public VehicleRVAdapter(Context context){
        mContext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_warehouse, parent,false);
        return new MyViewHolder(view);
    }
    public VehicleBean getItemByPosition(int postion){
        if(mVehicleBeanList==null){
            return null;
        }
        return mVehicleBeanList.get(postion);
    }
    /**
     * These scratch fields are shared by every bind call. Each bind overwrites them before use, so
     * they hold the values of the most recently bound row.
     */
    String carNo;
    String netName;
    String chargeState;
    String battery;
    String oil;
    int powerType;
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        VehicleBean mvb = mVehicleBeanList.get(position);
        carNo = mvb.getCsc_car_no();
        netName = mvb.getOutlet_name();
        chargeState = mvb.getCss_charging();
        battery = mvb.getCss_ev_battery();
        powerType = mvb.getPowerType();
        oil = mvb.getOil();
        mvb.getCss_ev_battery();
        holder.netNameText.setText(netName);
        holder.carPlateCode.setText(carNo);
        // Status text is matched exactly, and a null status throws NullPointerException here. Each
        // of the three known texts gets its own colour, and any other text is shown in the same
        // grey as the third case.
        if(mvb.getCsc_status_text().equals("使用")){
            holder.statusText.setText(mvb.getCsc_status_text());
            holder.statusText.setTextColor(Color.parseColor("#f8944b"));
        }else if(mvb.getCsc_status_text().equals("空闲")){
            holder.statusText.setText(mvb.getCsc_status_text());
            holder.statusText.setTextColor(Color.parseColor("#4fb65d"));
        }else if(mvb.getCsc_status_text().equals("下线")){
            holder.statusText.setText(mvb.getCsc_status_text());
            holder.statusText.setTextColor(Color.parseColor("#616266"));
        }else{
            holder.statusText.setText(mvb.getCsc_status_text());
            holder.statusText.setTextColor(Color.parseColor("#616266"));
        }
        // powerType 1 selects the fuel display. Every other value, including 0, falls to the
        // electric branch.
        if (powerType == 1) {
            holder.tv_powerType.setTextColor(mContext.getResources().getColor(R.color.darkorange));
            holder.tv_powerType.setText("（油）");
            // With no oil reading, the row shows empty text next to the full-tank icon.
            if (oil == null) {
                oil = "";
                holder.battery_status.setText(oil);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_oil_enough);
                // setCompoundDrawables draws nothing until bounds are set. Using the drawable's
                // minimum size places it at its intrinsic size, left of the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.battery_status.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Oil is parsed as a double for each comparison, and text that is not a number
                // throws NumberFormatException. Values strictly between 40 and 100 get the half
                // icon, exactly 100 the full icon, and all else the empty icon. For example, 40
                // gives empty, 40.5 gives half, 100 gives full and 120 gives empty.
                if (Double.parseDouble(oil) > 40 && Double.parseDouble(oil) < 100) {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_oil_half);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.battery_status.setCompoundDrawables(drawable, null, null, null);
                } else if (Double.parseDouble(oil) == 100) {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_oil_enough);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.battery_status.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_oil_empty);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.battery_status.setCompoundDrawables(drawable, null, null, null);
                }
                // A non-empty reading gets a percent sign, so "65" is shown as "65%".
                if (oil == null || oil.equals("")) {
                    oil = "";
                } else {
                    oil = oil + "%";
                }
            }
            holder.battery_status.setText(oil);
        } else {
            holder.tv_powerType.setTextColor(Color.parseColor("#4fb65d"));
            holder.tv_powerType.setText("（新能源）");
            // With no charge state, the label falls back to the unknown-state text with no
            // percentage, next to the full-battery icon.
            if (chargeState == null) {
                chargeState = "未知";
                battery = "";
                holder.battery_status.setText(chargeState + battery);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_battery_enough);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.battery_status.setCompoundDrawables(drawable, null, null, null);
            } else {
                // A state of "0" is the not-charging case. The battery text is parsed as an int
                // here, so a null battery or text such as "55.5" throws NumberFormatException.
                // Above 40 gets the full icon, and 40 or below gets the empty icon.
                if (chargeState.equals("0")) {
                    chargeState = "未充电";
                    if (Integer.parseInt(battery) > 40) {
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_battery_enough);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.battery_status.setCompoundDrawables(drawable, null, null, null);
                    } else {

                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_battery_empty);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.battery_status.setCompoundDrawables(drawable, null, null, null);
                    }
                } else {
                    // Any state other than "0" is shown as charging with the charging icon,
                    // whatever the battery level.
                    chargeState = "正在充电";
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_battery_charging);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.battery_status.setCompoundDrawables(drawable, null, null, null);
                }
                // The state text and percentage are joined with no separator. For example, state
                // "0" with battery "75" ends as the not-charging text followed directly by "75%".
                if (battery == null || battery.equals("")) {
                    battery = "";
                } else {
                    battery = battery + "%";
                }
            }
            holder.battery_status.setText(chargeState + battery);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemCLickcListener!=null){
                    onItemCLickcListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(mVehicleBeanList ==null){
            return 0;
        }
        return mVehicleBeanList.size();
    }

    public void setData( List<VehicleBean> mVehicleBeanList){
        if(this.mVehicleBeanList ==null){
            this.mVehicleBeanList =new ArrayList<>();
        }
        // Clearing and refilling the adapter's own list leaves the caller's list untouched. A null
        // argument just empties the adapter.
        this.mVehicleBeanList.clear();
        if(mVehicleBeanList !=null) this.mVehicleBeanList.addAll(mVehicleBeanList);
        notifyDataSetChanged();
    }
    /**
     * Appends in place to the adapter's own list; the caller's list is not changed. A null
     * argument throws NullPointerException.
     */
    public void addData( List<VehicleBean> mVehicleBeanList){
        if(this.mVehicleBeanList ==null){
            this.mVehicleBeanList =new ArrayList<>();
        }
        this.mVehicleBeanList.addAll(mVehicleBeanList);
        notifyDataSetChanged();
    }

    public void setItemClicklistener(OnItemCLickcListener itemCLickcListener){
        onItemCLickcListener = itemCLickcListener;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(view);
            carPlateCode = (TextView) view.findViewById(R.id.carPlateCode);//车牌号
            statusText = (TextView) view.findViewById(R.id.statusText);//(空闲,使用,下线)
            netNameText = (TextView) view.findViewById(R.id.netNameText);
            battery_status = (TextView) view.findViewById(R.id.battery_status);
            tv_powerType = (TextView) view.findViewById(R.id.tv_powerType);
        }
        TextView carPlateCode;
        TextView statusText,netNameText,battery_status,tv_powerType;
    }
}
