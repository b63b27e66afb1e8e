// Stand-in for the jeek calendar library's WeekCalendarView (not served here): the seven days of one week, paged by the arrows; a tapped day is reported with a 0-based month.
package com.jeek.calendar.widget.calendar.week;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeek.calendar.widget.calendar.OnCalendarClickListener;

import java.util.Calendar;

public class WeekCalendarView extends LinearLayout {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Calendar selected = Calendar.getInstance();
    private final TextView[] cells = new TextView[7];
    private OnCalendarClickListener listener;

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addView(arrow("‹", -1), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < 7; i++) {
            final int index = i;
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 16, 0, 16);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected.add(Calendar.DAY_OF_MONTH, index - (selected.get(Calendar.DAY_OF_WEEK) - 1));
                    showWeek();
                    if (listener != null) {
                        listener.onClickDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
                    }
                }
            });
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(arrow("›", 1), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        showWeek();
    }

    private TextView arrow(String text, final int weeks) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextSize(20);
        arrow.setGravity(Gravity.CENTER);
        arrow.setPadding(16, 0, 16, 0);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                page(weeks);
            }
        });
        return arrow;
    }

    private void page(int weeks) {
        selected.add(Calendar.WEEK_OF_YEAR, weeks);
        showWeek();
        if (listener != null) {
            listener.onPageChange(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        }
    }

    private void showWeek() {
        Calendar day = (Calendar) selected.clone();
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            boolean isSelected = i == selected.get(Calendar.DAY_OF_WEEK) - 1;
            cells[i].setText(WEEK_DAYS[i] + "\n" + day.get(Calendar.DAY_OF_MONTH));
            cells[i].setTextColor(isSelected ? Color.WHITE : Color.DKGRAY);
            cells[i].setBackgroundColor(isSelected ? Color.parseColor("#3F8EF7") : Color.TRANSPARENT);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }
}
