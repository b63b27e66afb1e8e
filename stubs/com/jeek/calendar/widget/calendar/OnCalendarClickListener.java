// Stand-in for the jeek calendar library (not served here): told of a tapped day and of a week page change (months are 0-based).
package com.jeek.calendar.widget.calendar;

public interface OnCalendarClickListener {
    void onClickDate(int year, int month, int day);

    void onPageChange(int year, int month, int day);
}
