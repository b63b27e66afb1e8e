package com.alnevex.groundwork.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

public class InputCheckUtil {

    private static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5&_\\-]");

    /**
     * Keeps letters, digits, Chinese and the characters of the scanned terminal codes; drops the
     * rest (symbols, emoji).
     */
    public static void setEditTextInputSpeChat(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = SPECIAL.matcher(source.subSequence(start, end)).replaceAll("");
                return text.length() == end - start ? null : text;
            }
        }});
    }
}
