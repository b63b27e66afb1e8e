/*
 * Builds three dialogs from XML layouts: a two-button confirm with title and text, a one-button
 * notice with image and text, and a two-button text input. Each method creates a new Dialog,
 * clears its window background, removes the title, shows it, widens it to the display width and
 * then sets the inflated view as content. Every button reports to the one listener in
 * monItemButtonClick and then dismisses its dialog, except that the input confirm stays open on
 * blank text.
 */
package com.alnevex.groundwork.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.groundwork.R;
import com.alnevex.groundwork.utils.ToastUtil;

/**
 *  类说明：IOS风格的dialog
 *
 */
public class IphoneStyleDialog{

    /**
     * Shared by all three dialogs; set it through setItemButtonClick before any button is clicked,
     * because the click handlers call it directly.
     */
    private OnItemButtonClick monItemButtonClick;


    /**
     * Shows a confirm dialog with title and contentText; cancel calls onItemButton_false and
     * confirm calls onItemButton_true with no argument.
     */
    public void common_dialog(Context context, String title, String contentText) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_iphone_dialog, null);

        final Dialog dialog = new Dialog(context);
        // A transparent window background leaves only the inflated layout drawn, without the
        // default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before content is set on the window, so this precedes
        // setContentView below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        android.view.WindowManager.LayoutParams layoutParams;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Fills dm with the display size in pixels; on a 1080-pixel-wide display the dialog width
        // becomes 1080.
        windowManager.getDefaultDisplay().getMetrics(dm);
        layoutParams = dialog.getWindow().getAttributes();
        //设置dialog宽度为屏幕宽度
        layoutParams.width = dm.widthPixels;//设置宽度=屏幕宽度

        // The attributes are written back so the new width takes effect on the window that is
        // already shown.
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setContentView(view);
        // 获取控件
        TextView title_text = (TextView) view.findViewById(R.id.title_text);
        title_text.setText(title);
        TextView title_notice = (TextView) view.findViewById(R.id.textContent);
        title_notice.setText(contentText);

        final Button button_false = (Button) view.findViewById(R.id.button_false);
        final Button button_true = (Button) view.findViewById(R.id.button_true);
        button_false.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Listener first, then dismiss; if the listener throws, dismiss is not reached and
                // the dialog stays open.
                monItemButtonClick.onItemButton_false();
                dialog.dismiss();
            }
        });
        button_true.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                monItemButtonClick.onItemButton_true();
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows a one-button notice with an image from the drawable resource id and a content text;
     * its button calls the same no-argument onItemButton_true as the confirm dialog, so a shared
     * listener cannot tell the two apart.
     */
    public void commonInfoDialog(Context context, int drawable, String content) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_iphone_info_dialog, null);

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        android.view.WindowManager.LayoutParams layoutParams;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        layoutParams = dialog.getWindow().getAttributes();
        //设置dialog宽度为屏幕宽度
        layoutParams.width = dm.widthPixels;//设置宽度=屏幕宽度

        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setContentView(view);
        // 获取控件
        ImageView imageInfo = (ImageView) view.findViewById(R.id.imageInfo);
        imageInfo.setImageResource(drawable);
        TextView title_notice = (TextView) view.findViewById(R.id.textContent);
        title_notice.setText(content);

        final Button button_true = (Button) view.findViewById(R.id.button_true);
        button_true.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                monItemButtonClick.onItemButton_true();
                dialog.dismiss();
            }
        });
    }



    /**
     * Shows an input dialog: hintText goes into the field, content fills an optional notice line,
     * and confirm passes the typed text to onItemButton_true(String).
     */
    public void inputDialog(final Context context, String title, String content, String hintText) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_iphone_input_dialog, null);

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        android.view.WindowManager.LayoutParams layoutParams;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        layoutParams = dialog.getWindow().getAttributes();
        //设置dialog宽度为屏幕宽度
        layoutParams.width = dm.widthPixels;//设置宽度=屏幕宽度

        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setContentView(view);
        // 获取控件
        final TextView title_text = (TextView) view.findViewById(R.id.title_text);
        title_text.setText(title);
        final TextView editContent = (TextView) view.findViewById(R.id.textContent);
        TextView title_notice = (TextView) view.findViewById(R.id.title_notice);
        editContent.setHint(hintText);
        // A null or empty content sets the notice line to GONE, so it takes no space in the
        // dialog.
        if (content != null && !content.equals("")) {
            title_notice.setVisibility(View.VISIBLE);
            title_notice.setText(content);
        } else {
            title_notice.setVisibility(View.GONE);
        }

        final Button button_false = (Button) view.findViewById(R.id.button_false);
        final Button button_true = (Button) view.findViewById(R.id.button_true);
        button_false.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                monItemButtonClick.onItemButton_false();
                dialog.dismiss();
            }
        });
        button_true.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Text made only of spaces, such as "   ", is refused with a toast and the dialog
                // stays open.
                if (editContent.getText().toString().trim().equals("")) {
                    ToastUtil.showShort(context,"不能为空");
                } else {
                    // The text is passed untrimmed, so " ab " arrives with its spaces.
                    monItemButtonClick.onItemButton_true(editContent.getText().toString());
                    dialog.dismiss();
                }

            }
        });

        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, spaces included, enables confirm, so blank input still reaches
                // the trim check in the click handler.
                if (s.length() > 0) {
                    button_true.setEnabled(true);
                } else {
                    button_true.setEnabled(false);
                }
            }
        });

    }
    /**
     * Replaces any earlier listener; the handlers read this field at click time, so the last one
     * set receives clicks from every dialog this instance has shown.
     */
    public void setItemButtonClick(OnItemButtonClick monItemButtonClick) {
        this.monItemButtonClick = monItemButtonClick;
    }

    /**
     * Implementers must supply all three methods even when only one dialog type is used; the
     * String variant is called only by inputDialog.
     */
    public interface OnItemButtonClick {
        void onItemButton_true();

        void onItemButton_false();

        void onItemButton_true(String str);
    }

}
