/*
 * Wraps a single Glide load keyed to the given activity, so the request follows that activity's
 * lifecycle.
 */
package com.dorvonor.zgj.app.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class ImageLoadUtil {

    /**
     * 加载网络图片，加载中和失败时显示placeholder
     */
    public static void showImage(Activity activity, String url, ImageView imageView, int placeholder) {
        Glide.with(activity)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
