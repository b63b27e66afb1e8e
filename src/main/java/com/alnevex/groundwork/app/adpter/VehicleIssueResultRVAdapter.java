/*
 * Displays IssueBean records as rows with a title and a type line. When a record has an image URL,
 * the row also gets a Glide-loaded thumbnail with a count badge. Binding either loads the image
 * and shows the badge, or clears any pending Glide request and blanks the image, so a recycled row
 * does not keep an earlier record's picture. setData replaces the held list reference and redraws.
 * getItemByPosition returns null only when no list is set, and row taps go to an optional
 * listener.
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

import com.bumptech.glide.Glide;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.model.IssueBean;

import java.util.ArrayList;
import java.util.List;

public class VehicleIssueResultRVAdapter extends RecyclerView.Adapter<VehicleIssueResultRVAdapter.MyViewHolder> {
    private Context mContext;
    List<IssueBean> mIssueBeanList;
    public interface OnItemCLickcListener{
       void onClick(int position);
    };
    private  OnItemCLickcListener onItemCLickcListener;
    public VehicleIssueResultRVAdapter(Context context){
        mContext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_vehicle_issue, parent,false);
        return new MyViewHolder(view);
    }
    public IssueBean getItemByPosition(int postion){
        if(mIssueBeanList==null){
            return null;
        }
        // A position outside the list throws IndexOutOfBoundsException.
        return mIssueBeanList.get(postion);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null element ends binding early, so the reused row keeps whatever its previous item
        // showed.
        if(mIssueBeanList.get(position)==null){
           return;
        }
        if(mIssueBeanList.get(position).getImageUrl()!=null){
            Glide.with(mContext).load(mIssueBeanList.get(position).getImageUrl()).into(holder.firstImg);
            holder.imageNoText.setVisibility(View.VISIBLE);
            // Counts up to 98 are shown as they are, and 99 or more show "99+". For example, 5
            // gives "5" and 120 gives "99+".
            if(mIssueBeanList.get(position).getIssue_no()<99){
                holder.imageNoText.setText(""+mIssueBeanList.get(position).getIssue_no());
            }else{
                holder.imageNoText.setText("99+");
            }
        }
        else{
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so the row's shape
            // stays the same with or without an image.
            holder.imageNoText.setVisibility(View.INVISIBLE);
            // Clearing the request keeps a load started for this view's previous item from landing
            // on the reused row. Setting a null drawable then removes any image already shown.
            Glide.clear(holder.firstImg);
            holder.firstImg.setImageDrawable(null);
        }
        holder.titleText.setText(mIssueBeanList.get(position).getTypeTitle());
        holder.contentText.setText(mIssueBeanList.get(position).getType());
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
        if(mIssueBeanList==null){
            return 0;
        }
        return mIssueBeanList.size();
    }

    public void setData( List<IssueBean> mIssueBeanList){
        if(this.mIssueBeanList==null){
            this.mIssueBeanList =new ArrayList<>();
        }
        // The caller's list reference is kept as is, so the caller and the adapter share one list.
        this.mIssueBeanList = mIssueBeanList;
        notifyDataSetChanged();
    }


    public void setItemClicklistener(OnItemCLickcListener itemCLickcListener){
        onItemCLickcListener = itemCLickcListener;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(view);
            imageNoText= (TextView) view.findViewById(R.id.imageNoText);
            firstImg= (ImageView) view.findViewById(R.id.firstImg);
            titleText= (TextView) view.findViewById(R.id.titleText);
            contentText= (TextView) view.findViewById(R.id.contentText);
        }
        TextView imageNoText;
        ImageView firstImg;
        TextView titleText,contentText;
    }
}
