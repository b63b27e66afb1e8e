package com.alnevex.groundwork.widget;

import android.app.Activity;
import android.app.Dialog;

import java.util.List;

/**
 * The dialog the unused showDialog helpers of AbnormalProblemActivity and VehicleCleanActivity build.
 */
public class SelectDialog extends Dialog {

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
    }

    public interface SelectDialogListener {
    }
}
