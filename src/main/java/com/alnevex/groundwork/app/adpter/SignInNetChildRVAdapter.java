/*
 * Renders a list of NetClockDetail entries as rows. Each row shows a net name, an info line and a
 * connector image chosen by the row's place in the list: first, last or in between. setData swaps
 * in the caller's list and redraws every row. getItemCount and getItemByPostion both treat a null
 * list as empty, and row taps reach an optional listener as the adapter position.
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
import com.alnevex.groundwork.model.NetClockDetail;

import java.util.ArrayList;
import java.util.List;

public class SignInNetChildRVAdapter extends RecyclerView.Adapter<SignInNetChildRVAdapter.MyViewHolder> {
    private String keyWord="";
    private Context mContext;
    List<NetClockDetail> mNetClockDetaiList;
    public interface OnItemCLickcListener{
       void onClick(int position);
    };
    private  OnItemCLickcListener onItemCLickcListener;
    public SignInNetChildRVAdapter(Context context){
        mContext=context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_signin_child, parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        NetClockDetail itemByPostion = getItemByPostion(position);
        // getItemByPostion returns null only when no list has been set. A null element in the list
        // also ends binding here, so the recycled row keeps whatever it showed before.
        if(itemByPostion==null){
            return ;
        }
        // Position 0 is tested first, so a one-item list gets the up image even though position 0
        // is also its last row. In a list of 3, positions 0, 1 and 2 get up, middle and down.
        if(position==0){
            holder.runWaterImg.setImageResource(R.mipmap.ic_run_water_up);
        }else if(getItemCount()==position+1){
            holder.runWaterImg.setImageResource(R.mipmap.ic_run_water_down);
        }else{
            holder.runWaterImg.setImageResource(R.mipmap.ic_run_water_middle);
        }
        holder.netNameText.setText(itemByPostion.getNetName());
        holder.infoText.setText(itemByPostion.getInfo());
        // A fresh listener is set on every bind and replaces the one from the row's earlier use.
        // It reports the position value captured at this bind.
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
        if(mNetClockDetaiList==null){
            return 0;
        }
        return mNetClockDetaiList.size();
    }

    public void setData( List<NetClockDetail> netClockDetailList){
        if(mNetClockDetaiList==null){
            mNetClockDetaiList=new ArrayList<>();
        }
        // The adapter holds the caller's list reference itself, so later changes to that list
        // appear after the next notify. Passing null makes the count 0.
        mNetClockDetaiList=netClockDetailList;
        notifyDataSetChanged();
    }


    public void setItemClicklistener(OnItemCLickcListener itemCLickcListener){
        onItemCLickcListener = itemCLickcListener;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(view);
            runWaterImg= (ImageView) view.findViewById(R.id.runWaterImg);
            infoText = (TextView) view.findViewById(R.id.infoText);
            netNameText= (TextView) view.findViewById(R.id.netNameText);
        }
        ImageView runWaterImg;
        TextView infoText,netNameText;
    }

    public NetClockDetail getItemByPostion(int postion){
        if(mNetClockDetaiList==null){
            return null;
        }
        // A position outside the list throws IndexOutOfBoundsException.
        return mNetClockDetaiList.get(postion);
    }
}
