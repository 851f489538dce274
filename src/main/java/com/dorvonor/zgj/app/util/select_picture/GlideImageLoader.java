/*
 * Implements the image picker's loader with Glide, loading any path Glide accepts into the given
 * view. The width and height arguments are not used, so Glide sizes the image from the view.
 */
package com.dorvonor.zgj.app.util.select_picture;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.dorvonor.zgj.R;

/**
 * Glide图片加载Util类
 */
public class GlideImageLoader implements ImageLoader {

    // 显示图片
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Grid images show the default drawable while loading and when loading fails; the preview
        // load sets neither.
        Glide.with(activity)         // 配置上下文
                .load(path)                   // 设置图片路径
                .error(R.drawable.ic_default_image) // 设置错误图片
                .placeholder(R.drawable.ic_default_image) // 设置占位图片
                .into(imageView);
    }

    // 显示图片
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)         // 配置上下文
                .load(path)                   // 设置图片路径
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }

}
