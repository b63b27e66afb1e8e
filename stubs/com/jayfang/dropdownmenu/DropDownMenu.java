// Stand-in for the DropDownMenu library (not served here): a row of titles, each opening its item list below; a pick becomes the title and is reported.
package com.jayfang.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    private int menuCount;
    private boolean showCheck;
    private boolean showDivider = true;
    private int titleTextSize = 14;
    private int titleTextColor = Color.BLACK;
    private int listTextSize = 14;
    private int listTextColor = Color.BLACK;
    private int backColor = Color.WHITE;
    private int pressedBackColor = Color.WHITE;
    private int pressedTitleTextColor = Color.BLACK;
    private int listBackColor = Color.WHITE;
    private int listSelectorRes;
    private int checkIcon;
    private int upArrow;
    private int downArrow;
    private int arrowMarginTitle;
    private String[] defaultTitles;
    private List<String[]> items = new ArrayList<>();
    private int[] selected;
    private OnMenuSelectedListener listener;

    private final LinearLayout titleRow;
    private final ListView listView;
    private final List<TextView> titles = new ArrayList<>();
    private int openColumn = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleRow = new LinearLayout(context);
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        listView.setVisibility(GONE);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int column = openColumn;
                selected[column] = position;
                titles.get(column).setText(items.get(column)[position]);
                close();
                if (listener != null) {
                    listener.onSelected(view, position, column);
                }
            }
        });
    }

    private void build() {
        titleRow.removeAllViews();
        titles.clear();
        selected = new int[menuCount];
        for (int i = 0; i < menuCount; i++) {
            selected[i] = -1;
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            title.setCompoundDrawablePadding(arrowMarginTitle);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            title.setPadding(padding, padding, padding, padding);
            if (defaultTitles != null && i < defaultTitles.length) {
                title.setText(defaultTitles[i]);
            }
            final int column = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openColumn == column) {
                        close();
                    } else {
                        open(column);
                    }
                }
            });
            titles.add(title);
            titleRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        listView.setBackgroundColor(listBackColor);
        if (listSelectorRes != 0) {
            listView.setSelector(listSelectorRes);
        }
        if (!showDivider) {
            listView.setDivider(null);
        }
        close();
    }

    private void open(int column) {
        openColumn = column;
        listView.setAdapter(new ItemAdapter(items.get(column), selected[column]));
        listView.setVisibility(VISIBLE);
        styleTitles();
    }

    private void close() {
        openColumn = -1;
        listView.setVisibility(GONE);
        styleTitles();
    }

    private void styleTitles() {
        for (int i = 0; i < titles.size(); i++) {
            boolean open = i == openColumn;
            TextView title = titles.get(i);
            title.setBackgroundColor(open ? pressedBackColor : backColor);
            title.setTextColor(open ? pressedTitleTextColor : titleTextColor);
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, open ? upArrow : downArrow, 0);
        }
    }

    private class ItemAdapter extends BaseAdapter {
        private final String[] rows;
        private final int checked;

        ItemAdapter(String[] rows, int checked) {
            this.rows = rows;
            this.checked = checked;
        }

        @Override
        public int getCount() {
            return rows.length;
        }

        @Override
        public Object getItem(int position) {
            return rows[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, listTextSize);
            item.setTextColor(listTextColor);
            item.setText(rows[position]);
            item.setCompoundDrawablesWithIntrinsicBounds(0, 0, showCheck && position == checked ? checkIcon : 0, 0);
            return item;
        }
    }

    public void setmMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setmMenuTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setmMenuTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setmMenuListTextSize(int size) {
        listTextSize = size;
    }

    public void setmMenuListTextColor(int color) {
        listTextColor = color;
    }

    public void setmMenuBackColor(int color) {
        backColor = color;
    }

    public void setmMenuPressedBackColor(int color) {
        pressedBackColor = color;
    }

    public void setmMenuPressedTitleTextColor(int color) {
        pressedTitleTextColor = color;
    }

    public void setmCheckIcon(int resId) {
        checkIcon = resId;
    }

    public void setmUpArrow(int resId) {
        upArrow = resId;
    }

    public void setmDownArrow(int resId) {
        downArrow = resId;
    }

    public void setDefaultMenuTitle(String[] titles) {
        defaultTitles = titles;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setmMenuListBackColor(int color) {
        listBackColor = color;
    }

    public void setmMenuListSelectorRes(int resId) {
        listSelectorRes = resId;
    }

    public void setmArrowMarginTitle(int margin) {
        arrowMarginTitle = margin;
    }

    public void setMenuSelectedListener(OnMenuSelectedListener listener) {
        this.listener = listener;
    }

    public void setmMenuItems(List<String[]> items) {
        this.items = items;
        build();
    }
}
