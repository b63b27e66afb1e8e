/*
 * Copies text to the system clipboard as plain text and shows a short toast on success.
 */
package com.alnevex.groundwork.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class OpeartionUtil {

    /**
     * 复制到剪切板
     *
     * @param text
     * @return
     */
    public static boolean copy(Context mContext, String text) {
        // Any exception thrown here, such as a null context or clipboard service, yields false;
        // true only after the clip is set and the toast shown.
        try {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", text);
            cmb.setPrimaryClip(clipData);
            ToastUtil.showShort(mContext.getApplicationContext(), "复制成功");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
