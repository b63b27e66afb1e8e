/*
 * Displays up to three images of an issue detail entry, loading each one's image value through
 * Glide into a tile. setData swaps in the caller's list and refreshes the grid, and taps report
 * the tile position to an optional listener. Unlike the picker adapter it has no add tile, and it
 * calls only onClick on its listener.
 */
package com.alnevex.groundwork.app.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alnevex.groundwork.R;
import com.alnevex.groundwork.model.IssueDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ImageRVAdapter extends RecyclerView.Adapter<ImageRVAdapter.MyViewHolder> {
    List<IssueDetailBean.ImageListBean> mImageBeanList;
    private Context mContext;
    private ImageRVAdapter.OnItemCLickcListener onItemCLickcListener;

    public ImageRVAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_imagepick, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Binding happens only for positions below getItemCount, which is zero without a list, so
        // the list is present here.
        Glide.with(mContext).load(mImageBeanList.get(position).getImage()).into(holder.imageInfo);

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
        if (mImageBeanList == null) {
            return 0;
        }
        // Caps the count at three: a list of five images shows positions 0–2 and the rest are not
        // displayed.
        if (mImageBeanList.size() > 3) {
            return 3;
        } else {
            return mImageBeanList.size();
        }
    }

    /**
     * Ends up holding the caller's list reference, so a null argument makes the count 0 and later
     * changes to that list show after the next refresh.
     */
    public void setData(List<IssueDetailBean.ImageListBean> mImageBeanList) {
        if (this.mImageBeanList == null) {
            this.mImageBeanList = new ArrayList<>();
        }
        this.mImageBeanList = mImageBeanList;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, or null when nothing was set.
     */
    public List<IssueDetailBean.ImageListBean> getImages() {
        if (mImageBeanList == null) {
            return null;
        }
        return mImageBeanList;
    }

    public void setItemClicklistener(ImageRVAdapter.OnItemCLickcListener onItemCLickcListener) {
        this.onItemCLickcListener = onItemCLickcListener;
    }

    public interface OnItemCLickcListener {
        void onClick(int position);

        void onAddBtnClick();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageInfo;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            imageInfo = itemView.findViewById(R.id.imageInfo);
        }
    }
}
