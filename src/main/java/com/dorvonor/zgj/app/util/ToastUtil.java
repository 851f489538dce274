/*
 * Keeps one Toast built on the application context and reuses it, so a new message replaces the
 * shown text instead of queuing another toast.
 */
package com.dorvonor.zgj.app.util;

import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    public static void showToast(String content) {
        if (toast == null) {
            toast = Toast.makeText(App.getInstance(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }

    public static void showToast(int content) {
        showToast(App.getInstance().getResources().getString(content));
    }

}
