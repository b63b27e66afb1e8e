/*
 * Shows a list of NetClockBean groups as rows with a date-time label. Each row also carries an
 * inner RecyclerView with its own SignInChildRVAdapter, created once per view holder. Binding sets
 * only the date-time label and the tap listener. setData replaces the held list reference, addData
 * appends to the held list, and taps reach an optional listener as the adapter position.
 */
package com.alnevex.groundwork.app.adpter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.model.NetClockBean;

import java.util.ArrayList;
import java.util.List;

public class SignInRVAdapter extends RecyclerView.Adapter<SignInRVAdapter.MyViewHolder> {
    private String keyWord="";
    private Context mContext;
    List<NetClockBean> mNetClockBeanList;
    public interface OnItemCLickcListener{
       void onClick(int position);
    };
    private  OnItemCLickcListener onItemCLickcListener;
    public SignInRVAdapter(Context context){
        mContext=context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_signin, parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // There is no null check on the list here. Binding happens only when getItemCount is above
        // zero, which requires a list.
        holder.tvDatetime.setText(mNetClockBeanList.get(position).getDatetime());
        // A new listener replaces the old one on each bind and reports the position captured at
        // that bind.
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
        if(mNetClockBeanList==null){
            return 0;
        }
        return mNetClockBeanList.size();
    }

    public void setData( List<NetClockBean> netClockBeanList){
        if(mNetClockBeanList==null){
            mNetClockBeanList=new ArrayList<>();
        }
        // Stores the caller's list reference. A null argument leaves the count at 0.
        mNetClockBeanList=netClockBeanList;
        notifyDataSetChanged();
    }
    public void addData( List<NetClockBean> netClockBeanList){
        if(mNetClockBeanList==null){
            mNetClockBeanList=new ArrayList<>();
        }
        // After a non-null setData, this appends into the caller's own list.
        mNetClockBeanList.addAll(netClockBeanList);
        notifyDataSetChanged();
    }
    public void setItemClicklistener(OnItemCLickcListener itemCLickcListener){
        onItemCLickcListener = itemCLickcListener;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(view);
            listView= (RecyclerView) view.findViewById(R.id.listView);
            tvDatetime= (TextView) view.findViewById(R.id.tvDatetime);
            // The inner layout manager is built from the application context of mContext.
            // Auto-measure lets the inner list size to its content within the row.
            LinearLayoutManager manager=new LinearLayoutManager(mContext.getApplicationContext());
            manager.setAutoMeasureEnabled(true);
            listView.setLayoutManager(manager);
            // Kept in a holder field, so the child adapter lives exactly as long as its view
            // holder.
            signInChildRVAdapter=new SignInChildRVAdapter(mContext);
            listView.setAdapter(signInChildRVAdapter);
        }
        TextView tvDatetime;
        RecyclerView listView;
        SignInChildRVAdapter signInChildRVAdapter;
    }
}
