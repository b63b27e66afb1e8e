// Stand-in for the lzy ImagePicker library (not served here): only the crop frame's Style that the settings name.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
