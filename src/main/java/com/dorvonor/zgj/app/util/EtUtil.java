/*
 * Delegates to UiUtils.getETStr, so both helpers return the same trimmed text.
 */
package com.dorvonor.zgj.app.util;

import android.widget.EditText;

/**
 * 输入框工具
 */
public class EtUtil {

    /**
     * 输入框的内容，去掉首尾空格
     */
    public static String getETStr(EditText editText) {
        return UiUtils.getETStr(editText);
    }
}
