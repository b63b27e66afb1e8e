/*
 * Feeds an ExpandableListView with network areas as groups and their NetInfo entries as children,
 * showing names only: the area name on each group and the net name on each child. setData keeps
 * the caller's list itself, so the adapter and the caller share one list, and later changes to it
 * appear after the next notify. Rows are recycled through holders kept in each view's tag, and
 * clicks on children are allowed.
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

public class MyNetExpandableListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Null before setData, or after setData(null); the count methods then report nothing to draw.
     */
    List<NetArea> mNetLists;
    GroupHolder groupHolder;
    ChildHolder childHolder;

    public MyNetExpandableListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<NetArea> lists) {
        if (mNetLists == null) {
            mNetLists = new ArrayList<>();
        }
        // After this line the field is the argument itself, null included, so the list is not
        // copied.
        mNetLists = lists;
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
        // A null area entry or a null net list yields zero children instead of throwing.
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
        // Every id is 0. Because hasStableIds is false, the list does not depend on these ids to
        // tell rows apart.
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
            // A recycled row already carries its holder in the tag from the branch above.
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // Only the area name is shown; no counts are drawn for groups.
        groupHolder.groupText.setText(mNetLists.get(groupPosition).getArea());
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
        // The child must exist: getChildrenCount limits positions to the size of this net list.
        NetInfo info = mNetLists.get(groupPosition).getNetList().get(childPosition);
        // Only the net name is shown on the child row.
        childHolder.childText.setText(info.getNetName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // true lets child clicks reach a child click listener set on the ExpandableListView.
        return true;
    }


    /**
     * Stored in the row's tag so a recycled group row skips findViewById.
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
