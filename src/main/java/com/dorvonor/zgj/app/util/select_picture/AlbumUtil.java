/*
 * Starts the Boxing image picker, optionally with cropping, and turns the picker's result Intent
 * back into file path strings. Both start methods first check that a cache directory is available,
 * and if not they show a toast and return. The result comes back through the calling Activity's
 * onActivityResult under the given request code, where handleSingleImage or handleMultiImage reads
 * it.
 */
package com.dorvonor.zgj.app.util.select_picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.dorvonor.zgj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlbumUtil {

    // 自定义tag
    public static final String TAG = AlbumUtil.class.getSimpleName();

    /**
     * 从图库选择单幅图片
     *
     * @param context     上下文
     * @param requestCode 请求码
     */
    public static void takeSingleImage(Context context, int requestCode) {
        String dir = BoxingFileHelper.getCacheDir(context);
        if (TextUtils.isEmpty(dir)) {
            Toast.makeText(context, "设备存储读取出错或暂不可用，请稍候重试", Toast.LENGTH_SHORT).show();
            return;
        }
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withMediaPlaceHolderRes(R.drawable.ic_launcher).needCamera(R.drawable.ic_launcher);  // 媒体加载占位图
        // The context is cast to Activity, so passing any other Context, such as the application
        // context, throws ClassCastException.
        Boxing.of(config).withIntent(context, BoxingActivity.class).start((Activity) context, requestCode); // start single image who's requestCode is type of int in Activity or Fragment.
    }

    /**
     * 从图库选择单幅图片并根据规则裁剪图片
     *
     * @param context     上下文
     * @param requestCode 请求码
     */
    public static void takeSingleImageWithCrop(Context context, int requestCode) {
        String dir = BoxingFileHelper.getCacheDir(context);
        if (TextUtils.isEmpty(dir)) {
            Toast.makeText(context, "设备存储读取出错或暂不可用，请稍候重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The crop output goes to a file URI in the cache directory, named from
        // System.currentTimeMillis() as <millis>.png, so each launch normally writes a new file.
        Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(dir)
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();  // 裁剪后图片的绝对路径
        BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(
                new BoxingCropOption(destUri)).withMediaPlaceHolderRes(R.drawable.ic_launcher)
                .needCamera(R.drawable.ic_launcher);  // 媒体加载占位图
        Boxing.of(singleImgConfig).withIntent(context, BoxingActivity.class).start((Activity) context, requestCode); // start single image who's requestCode is type of int in Activity or Fragment.
    }

    /**
     * 处理选择单幅图片的结果
     *
     * @param data AlbumUtil.takeSingleImage()方法回调data
     * @return String类型图片的路径
     */
    public static String handleSingleImage(Intent data) {
        // Starts as the empty string and stays so if anything in the block throws, so callers must
        // treat "" as no image. A null or empty result list makes the get(0) call throw, and that
        // exception is caught.
        String imgUri = "";
        try {
            List<BaseMedia> medias = Boxing.getResult(data);  // 获取选择结果
            BaseMedia media = medias.get(0);
            // Image entries yield their thumbnail path, not their original path; other media types
            // fall back to getPath().
            if (media instanceof ImageMedia) {
                imgUri = ((ImageMedia) media).getThumbnailPath();
            } else {
                imgUri = media.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgUri;
    }

    /**
     * 处理选择多幅图片的结果
     *
     * @param data 选择图片后的回调data
     * @return String图片列表
     */
    public static List<String> handleMultiImage(Intent data) {
        List<String> multiUris = new ArrayList<>();
        // A null Intent gives an empty list. An exception inside the loop keeps whatever paths
        // were added before it.
        if (null != data) {
            try {
                List<BaseMedia> medias = Boxing.getResult(data);
                for (BaseMedia media : medias) {
                    if (media instanceof ImageMedia) {
                        multiUris.add(((ImageMedia) media).getThumbnailPath());
                    } else {
                        multiUris.add(media.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return multiUris;
    }

    /**
     * 获取图片缓存目录路径
     *
     * @return String类型缓存目录的路径
     */
    public static String getPath(Context context){
        // Returns the same Boxing cache directory the start methods check; that check shows it can
        // be empty.
        return BoxingFileHelper.getCacheDir(context);
    }


}
