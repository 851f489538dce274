// Stand-in for Boxing (com.bilibili.boxing.utils.BoxingFileHelper): the picker's cache folder.
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {

    /**
     * A "boxing" folder in the app's external cache, else its internal one; null when it cannot
     * be made.
     */
    public static String getCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        if (base == null) {
            return null;
        }
        File dir = new File(base, "boxing");
        return dir.isDirectory() || dir.mkdirs() ? dir.getAbsolutePath() : null;
    }
}
