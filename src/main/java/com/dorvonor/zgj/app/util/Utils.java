/*
 * Stateless helpers for dialogs, dp-to-pixel conversion, and device and package details. The
 * dialog methods return objects that are not yet shown, so callers can adjust them first.
 */
package com.dorvonor.zgj.app.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 常用工具
 */
public class Utils {

    /**
     * 加载框，由调用者显示
     */
    public static ProgressDialog createDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // Touches outside do not dismiss it; the back key still can, because cancelable keeps its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 确定/取消对话框，由调用者show()。A null listener just closes the dialog.
     */
    public static AlertDialog.Builder createAlertDialog(Context context, String title, String msg,
                                                        DialogInterface.OnClickListener okListener,
                                                        DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener);
    }

    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 1dp
        // at density 2.75 gives 3.25, which becomes 3.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设备标识：ANDROID_ID，取不到时为随机UUID
     */
    public static String getPhoneSign(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A new UUID is made on each call, so this fallback gives a different value every time it
        // is used.
        if (TextUtils.isEmpty(androidId)) {
            return UUID.randomUUID().toString();
        }
        return androidId;
    }

    /**
     * 版本号，取不到时为""
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
