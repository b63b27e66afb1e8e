/*
 * Feeds a RecyclerView menu from two parallel arrays, one row per title, showing each title with
 * the drawable at the same index. A single optional listener receives the tapped row's position.
 */
package com.alnevex.groundwork.app.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnevex.groundwork.R;

public class HomeMenuRVAdapter extends RecyclerView.Adapter<HomeMenuRVAdapter.MyViewHolder> {
    @BindView(R.id.listView)
    RecyclerView mListView;
    private Context mContext;
    /**
     * Its length sets the item count; menuPic must hold at least as many entries, or binding a row
     * past its end throws.
     */
    private String[] menuTitle;
    private Integer[] menuPic;
    private OnItemCLickcListener onItemCLickcListener;

    public HomeMenuRVAdapter(Context context, String[] menuTitle, Integer[] menuPic) {
        this.mContext = context;
        this.menuTitle = menuTitle;
        this.menuPic = menuPic;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_main, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.mTitle.setText(menuTitle[position]);

        holder.mMenuImg.setImageResource(menuPic[position]);
        // The handler captures the position given at bind time, and taps are dropped while no
        // listener is set.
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
        return menuTitle.length;
    }

    /**
     * Can be set or replaced at any time; handlers read the field when tapped, so a listener set
     * after binding still receives clicks.
     */
    public void setItemClicklistener(OnItemCLickcListener onItemCLickcListener) {
        this.onItemCLickcListener = onItemCLickcListener;
    }

    public interface OnItemCLickcListener {
        void onClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        ImageView mMenuImg;

        /**
         * Looks up the title and icon views once per holder, so each bind only sets their
         * contents.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
            //绑定控件
            mTitle = itemView.findViewById(R.id.textTitle);
            mMenuImg = itemView.findViewById(R.id.ic_menu);
        }
    }
}
