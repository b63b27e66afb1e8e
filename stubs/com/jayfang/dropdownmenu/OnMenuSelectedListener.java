// Stand-in for the DropDownMenu library (not served here): told which row of which menu column was picked.
package com.jayfang.dropdownmenu;

import android.view.View;

public interface OnMenuSelectedListener {
    void onSelected(View listView, int rowIndex, int columnIndex);
}
