/*
 * Reports whether single runtime permissions are already granted, each method comparing
 * ContextCompat.checkSelfPermission for one permission against PERMISSION_GRANTED; none of them
 * asks the user, so callers must request a denied permission themselves.
 */
package com.dorvonor.zgj.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    //检查sd卡读写权限
    public static boolean checkStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    //定位权限
    public static boolean checkLocationPermission(Context context) {
        // Only fine location is checked, so an app holding just coarse location gets false.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    //照相机
    public static boolean checkCameraPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    //电话权限
    public static boolean checkPhoneStatePermission(Context context) {
        // Starts as true, so if the check throws, the exception is only logged and the method
        // reports the permission as granted.
        boolean b = true;
        try {
            int i = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            b = i != PackageManager.PERMISSION_GRANTED ? false : true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

}
