/*
 * A title bar that inflates one layout into itself and keeps its parts in fields: a title, a left
 * slot and two right slots, each addressed through a LinearLayout, a TextView and an ImageView
 * field, plus a divider line. Both constructors build it through init_layout, so setters work
 * right after construction. Setters make a slot visible and fill its text or icon, hide methods
 * set it to GONE, and getters hand out the live views for further changes.
 */
package com.alnevex.groundwork.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.utils.ComCheckhelper;

/**
 * 标题栏
 *
 */

public class MyTitleBar extends LinearLayout {
    RelativeLayout real_top_layout;
    TextView menu_top_title, menu_top_left, menu_top_right, menu_top_right_two;
    ImageView menu_top_left_ico, menu_top_right_ico, menu_top_right_two_ico;
    LinearLayout menu_topll_left, menu_topll_right, menu_topll_right_two;
    View ll_view_line;
    /**
     * The inflated layout, added to this bar as a child in init_layout.
     */
    View rootView;
    Context context;
    /**
     * For creation from code; the bar is fully built when this returns.
     */
    public MyTitleBar(Context context) {
        super(context);
        this.context = context;
        init_layout(this.context);
    }

    /**
     * Used when the bar is declared in XML; attrs go to LinearLayout and are not read here.
     */
    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init_layout(this.context);
    }

    /**
     * Inflates with a null parent, so the layout root's XML layout params are dropped; the
     * explicit MATCH_PARENT width and WRAP_CONTENT height set below replace them before the root
     * is added.
     */
    @SuppressLint("InflateParams")
    void init_layout(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_my_titlebar, null, false);
        real_top_layout = (RelativeLayout) rootView.findViewById(R.id.real_top_layout);
        menu_top_title = (TextView) rootView.findViewById(R.id.menu_top_title);
        menu_top_right = (TextView) rootView.findViewById(R.id.menu_top_right);
        menu_top_right_two = (TextView) rootView.findViewById(R.id.menu_top_right_two);
        menu_top_left = (TextView) rootView.findViewById(R.id.menu_top_left);
        menu_top_left_ico = (ImageView) rootView.findViewById(R.id.menu_top_left_ico);
        menu_top_right_ico = (ImageView) rootView.findViewById(R.id.menu_top_right_ico);
        menu_top_right_two_ico = (ImageView) rootView.findViewById(R.id.menu_top_right_two_ico);
        menu_topll_left = (LinearLayout) rootView.findViewById(R.id.menu_topll_left);
        menu_topll_right = (LinearLayout) rootView.findViewById(R.id.menu_topll_right);
        menu_topll_right_two = (LinearLayout) rootView
                .findViewById(R.id.menu_topll_right_two);
        ll_view_line = rootView.findViewById(R.id.ll_view_line);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(lp);
        this.addView(rootView);
    }

    // 设置背景色
    public void setLayoutBackground(String color) {
        // Color.parseColor takes forms like "#RRGGBB" or "#AARRGGBB", so "#FF0000" paints the bar
        // and the left and both right containers red; an unknown string throws
        // IllegalArgumentException.
        real_top_layout.setBackgroundColor(Color.parseColor(color));
        menu_topll_left.setBackgroundColor(Color.parseColor(color));
        menu_topll_left.setBackgroundColor(Color.parseColor(color));
        menu_topll_right.setBackgroundColor(Color.parseColor(color));
        menu_topll_right_two.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * 获取自身Layout
     */
    public RelativeLayout getTopLayout() {
        // Returns the live view, so changes made through it show on the bar directly.
        return real_top_layout;
    }

    /**
     * 设置标题内容
     *
     * @param resId 字符资源Id
     */
    public void setTitleText(int resId) {
        // resId is a string resource id, resolved by the TextView.
        menu_top_title.setText(resId);
    }

    /**
     * 设置标题内容
     */
    public void setTitleText(String str) {
        menu_top_title.setText(str);
    }

    /**
     * 设置左边部分是否显示
     *
     * @param str    显示的文本
     * @param resleft 左边图标
     */
    public void setLeftText(String str, int resleft) {
        // Shows the left slot with text and icon; icon visibility is not reset, so after
        // setLeftText(String) hid the icon it stays hidden.
        menu_topll_left.setVisibility(View.VISIBLE);
        menu_top_left.setText(str);
        menu_top_left_ico.setImageResource(resleft);
    }

    /**
     * 设置左边部分是否显示
     *
     * @param str 显示的文本
     */
    public void setLeftText(String str) {
        menu_topll_left.setVisibility(View.VISIBLE);
        menu_top_left.setText(str);
        // GONE, unlike INVISIBLE, releases the icon's space.
        menu_top_left_ico.setVisibility(View.GONE);
    }

    /**
     * 设置左边Text文字大小
     *
     * @param size 字号
     */
    public void setLeftTextSize(int size) {
        menu_topll_left.setVisibility(View.VISIBLE);
        // TextView.setTextSize(float) uses scaled pixels, so 16 means 16sp.
        menu_top_left.setTextSize(size);
    }

    /**
     * 获取左边Layout
     */
    public LinearLayout getLeftLinearLayout() {
        return menu_topll_left;
    }

    /**
     * 获取右边Layout
     */
    public LinearLayout getRightLinearLayout() {
        return menu_topll_right;
    }

    /**
     * 获取右边第二个Layout
     */
    public LinearLayout getRightTwoLinearLayout() {
        return menu_topll_right_two;
    }

    /**
     * 获取上标题textview
     */
    public TextView getTopTextView() {
        return menu_top_title;
    }

    /**
     * 获取右侧textview
     */
    public TextView getRightTextView() {
        return menu_top_right;
    }

    /**
     * 获取右侧textview2
     */
    public TextView getRightTwoTextView() {
        return menu_top_right_two;
    }

    /**
     * 获取左侧textview
     */
    public TextView getLeftTextView() {
        return menu_top_left;
    }

    /**
     * 设置右边部分是否显示
     *
     * @param str      显示的文本
     * @param resRight 右边图标
     */
    public void setRightText(String str, int resRight) {
        menu_topll_right.setVisibility(View.VISIBLE);
        // When ComCheckhelper.isNullOrEmpty returns true for str, only the text view is hidden
        // while the icon below is still shown, giving an icon-only slot.
        if (ComCheckhelper.isNullOrEmpty(str)) {
            menu_top_right.setVisibility(View.GONE);
        } else {
            menu_top_right.setVisibility(View.VISIBLE);
            menu_top_right.setText(str);
        }
        menu_top_right_ico.setVisibility(View.VISIBLE);
        menu_top_right_ico.setImageResource(resRight);
    }

    /**
     * 设置右侧图标 ScaleType
     *
     */
    public void setRightImageScaleType(int type){
        // 0 selects CENTER_INSIDE and 1 selects FIT_XY; any other value leaves the current scale
        // type unchanged.
        switch (type){
            case 0:
                menu_top_right_ico.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            case 1:
                menu_top_right_ico.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
    }

    /**
     * 设置右侧字体颜色
     *
     */
    public void setRightTextColor(int color) {
        // color is a packed ARGB value such as 0xFFFF0000, not a resource id.
        menu_top_right.setTextColor(color);
    }


    /**
     * 设置右边部分第二个部分是否显示
     *
     * @param ResRightTwo 右边图标
     */
    public void setRightTwoText(String str, int ResRightTwo) {
        // Sets the text without an empty check and, as setLeftText(String, int) does, leaves the
        // icon's visibility unchanged.
        menu_topll_right_two.setVisibility(View.VISIBLE);
        menu_top_right_two.setText(str);
        menu_top_right_two_ico.setImageResource(ResRightTwo);
    }

    /**
     * 设置右边部分是否显示
     *
     * @param str 显示的文本
     */
    public void setRightText(String str) {
        menu_topll_right.setVisibility(View.VISIBLE);
        if (ComCheckhelper.isNullOrEmpty(str)) {
            menu_top_right.setVisibility(View.GONE);
        } else {
            menu_top_right.setVisibility(View.VISIBLE);
            menu_top_right.setText(str);
        }
        // Unlike the two-argument form, the right icon is hidden here, leaving a text-only slot.
        menu_top_right_ico.setVisibility(View.GONE);
    }

    /**
     * 设置第二个位置中右边部分是否显示
     */
    public void setRightTwoText(String str) {
        menu_topll_right_two.setVisibility(View.VISIBLE);
        menu_top_right_two.setText(str);
        menu_top_right_two_ico.setVisibility(View.GONE);
    }

    /**
     * 设置下面的分割线
     */
    public void setButtonLineColor(int color) {
        // Takes a color value, not a resource id, for the divider background.
        ll_view_line.setBackgroundColor(color);
    }

    /**
     * 隐藏左边布局
     */
    public void hideLeft() {
        // Hide methods set GONE; a later setter for the same slot makes it visible again.
        menu_topll_left.setVisibility(View.GONE);
    }

    /**
     * 隐藏右边布局
     */
    public void hideRight() {
        menu_topll_right.setVisibility(View.GONE);

    }

    /**
     * 隐藏右边第二个布局
     */
    public void hideTwoRight() {
        menu_topll_right_two.setVisibility(View.GONE);

    }

    /**
     * 隐藏标题栏布局
     */
    public void hideTitleBar() {
        // Only real_top_layout is hidden here; the divider and the slots keep their own visibility
        // settings.
        real_top_layout.setVisibility(View.GONE);
    }
}
