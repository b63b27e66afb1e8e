/*
 * Shows picked images in a grid of at most limitPageNo tiles and adds one trailing add tile while
 * there is room. For example, with the default limit of 6 and three images the count is 4.
 * Positions 0–2 load image paths through Glide, and position 3 shows the add icon, whose tap goes
 * to onAddBtnClick instead of onClick. With six or more images no add tile appears and only the
 * first six show.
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
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickRVAdapter extends RecyclerView.Adapter<ImagePickRVAdapter.MyViewHolder> {
    List<ImageItem> imageBeanList;
    /**
     * Maximum number of tiles shown, default 6; the two-argument setData replaces it.
     */
    private int limitPageNo = 6;
    private Context mContext;
    private ImagePickRVAdapter.OnItemCLickcListener onItemCLickcListener;

    public ImagePickRVAdapter(Context context) {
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
        // At or over the limit every visible position holds an image, since getItemCount never
        // exceeds the limit.
        if (imageBeanList != null && imageBeanList.size() >= limitPageNo) {
            Glide.with(mContext).load(imageBeanList.get(position).path).into(holder.imageInfo);
        } else if ((imageBeanList != null) && (position != imageBeanList.size())) {
            Glide.with(mContext).load(imageBeanList.get(position).path).into(holder.imageInfo);
        } else {
            holder.imageInfo.setImageResource(R.mipmap.ic_image_add_def);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCLickcListener != null) {
                    //最后一格为添加按钮
                    if ((imageBeanList == null) || (imageBeanList.size() < limitPageNo && position == imageBeanList.size())) {
                        onItemCLickcListener.onAddBtnClick();
                    } else {
                        onItemCLickcListener.onClick(position);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null or empty list still yields one tile, the add button, so the grid is never empty.
        if ((imageBeanList == null) || (imageBeanList.size() == 0)) {
            return 1;
        }
        if (imageBeanList.size() == limitPageNo) {
            return imageBeanList.size();
        } else if (imageBeanList.size() > limitPageNo) {
            return limitPageNo;
        }
        return imageBeanList.size() + 1;
    }

    public void setData(List<ImageItem> imageBeanList) {
        this.imageBeanList = imageBeanList;
        notifyDataSetChanged();
    }

    /**
     * Hands back the held list itself, not a copy, or null when none was set.
     */
    public List<ImageItem> getImages() {
        if (imageBeanList == null) {
            return null;
        }
        return imageBeanList;
    }

    public void setData(List<ImageItem> imageBeanList, int limitPageNo) {
        this.imageBeanList = imageBeanList;
        this.limitPageNo = limitPageNo;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list already held, so setData must have supplied one first; a null argument
     * is treated as empty.
     */
    public void addData(List<ImageItem> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        imageBeanList.addAll(data);
        notifyDataSetChanged();
    }

    public void setItemClicklistener(ImagePickRVAdapter.OnItemCLickcListener onItemCLickcListener) {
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
