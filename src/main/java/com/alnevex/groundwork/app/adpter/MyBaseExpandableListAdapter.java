/*
 * Feeds an ExpandableListView with network areas as groups and each area's NetInfo entries as
 * children, drawing every row as one line of text holding a name followed by four car counts.
 * setData copies the given areas into the adapter's own list and redraws. The count methods then
 * size the list, and getGroupView and getChildView read the same list by position. Rows are
 * recycled through a holder kept in each view's tag, so findViewById runs once per inflated row.
 */
package com.alnevex.groundwork.app.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.model.NetArea;
import com.alnevex.groundwork.model.NetInfo;

import java.util.ArrayList;
import java.util.List;

public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Null until the first setData. The count methods treat null as empty, but getGroup, getChild
     * and the view methods index it directly.
     */
    List<NetArea> mNetLists;
    /**
     * Scratch references reused across calls; during a call each points only at the holder of the
     * row being bound.
     */
    GroupHolder groupHolder;
    ChildHolder childHolder;

    public MyBaseExpandableListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The adapter keeps its own copy of the caller's list, so clearing it leaves the caller's list
     * alone. A null list is allowed and shows no groups.
     */
    public void setData(List<NetArea> lists) {
        if (mNetLists == null) {
            mNetLists = new ArrayList<>();
        } else {
            mNetLists.clear();
        }
        if (lists != null) mNetLists.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        if (mNetLists != null) {
            return mNetLists.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null area entry or a null net list gives a group with no children instead of a
        // NullPointerException.
        if (mNetLists != null && mNetLists.get(groupPosition) != null && mNetLists.get(groupPosition).getNetList() != null) {
            return mNetLists.get(groupPosition).getNetList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mNetLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mNetLists.get(groupPosition).getNetList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0. Because hasStableIds returns false, the list does
        // not rely on these ids to match rows across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated without a parent, so layout_ attributes on the row's root element are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.expandable_groupitem, null);
            groupHolder = new GroupHolder();
            groupHolder.groupText = convertView.findViewById(R.id.tv_group_text);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // The "all" group shows the column captions instead of counts
        if (mNetLists.get(groupPosition).getArea().equals("全部")) {
            groupHolder.groupText.setText(mNetLists.get(groupPosition).getArea()+"(全部|已下线|空闲|使用)");
        } else {
            // Other groups list their counts in caption order (total, offline, free, in use): area
            // A with 10, 2, 5 and 3 shows as A( 10 | 2 | 5 | 3 ).
            groupHolder.groupText.setText(mNetLists.get(groupPosition).getArea() + "( " +
                    mNetLists.get(groupPosition).getAllCar() + " | " + mNetLists.get(groupPosition).getOfflineCar() + " | " + mNetLists.get(groupPosition).getFeeCar()
                    + " | " + mNetLists.get(groupPosition).getUseCar() + " )");
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.expandable_childitem, null);
            childHolder = new ChildHolder();
            childHolder.childText = convertView.findViewById(R.id.tv_child_text);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // info supplies only the name; each count below looks the same child up again by position.
        NetInfo info = mNetLists.get(groupPosition).getNetList().get(childPosition);

        // Child text has no spaces around the separators: net N with counts 4, 1, 2 and 1 shows as
        // N(4|1|2|1).
        childHolder.childText.setText(info.getNetName() + "(" + mNetLists.get(groupPosition).getNetList().get(childPosition).getAllCar() + "|" + mNetLists.get(groupPosition).getNetList().get(childPosition).getOfflineCar() + "|"
                + mNetLists.get(groupPosition).getNetList().get(childPosition).getFeeCar() + "|" + mNetLists.get(groupPosition).getNetList().get(childPosition).getUseCar() + ")");

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach a child click listener on the ExpandableListView.
        return true;
    }


    /**
     * Stored in the row's tag so a recycled group row skips the view lookup.
     */
    private class GroupHolder {
        TextView groupText;
        ImageView groupImg;
    }

    private class ChildHolder {
        TextView childText;
        ImageView childImg;
    }
}
