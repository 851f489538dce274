/*
 * Static image helpers: decode a file at reduced size, encode file bytes as Base64, compress a
 * picked image with Luban into a jszptemp folder under the app cache, and draw QR codes with
 * ZXing. They share no state, so each can be called on its own.
 */
package com.dorvonor.zgj.app.util.select_picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片操作工具类
 */
public class ImageUtils {

    /**
     * 根据路径压缩图片并返回Bitmap
     *
     * @param filePath 文件路径
     * @return Bitmap对象
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes twice. The first pass only fills outWidth and outHeight, which
        // calculateInSampleSize turns into a sample size, and the second pass decodes pixels at
        // that reduction; the decoder may round the sample size down to a power of two.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算压缩参数
     *
     * @param options   BitmapFactory.Options对象
     * @param reqWidth  目标宽度
     * @param reqHeight 目标高度
     * @return 采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Only shrinks when either side exceeds its target, and it takes the smaller rounded
        // ratio, so the result can still exceed one target. Example: a 1080-wide, 1920-high image
        // against 480 by 800 gives round(2.4)=2 and round(2.25)=2, so sample size 2 and about 540
        // by 960.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = Math.min(heightRatio, widthRatio);

        }
        return inSampleSize;
    }

    /**
     * 将图片文件转换成Base64编码的字符串
     *
     * @param filePath 文件路径
     * @return base64编码的字符串，读取失败时返回空字符串
     */
    public static String bitmapToString(String filePath) {

        try {
            FileInputStream fis = new FileInputStream(new File(filePath));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count = 0;
            // Reads until read returns -1, and Base64.DEFAULT wraps the output with line breaks.
            // An IOException yields an empty string.
            while ((count = fis.read(buffer)) >= 0) {
                baos.write(buffer, 0, count);
            }
            fis.close();
            baos.close();
            return Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void toCompress(Context mContext, ImageItem imageItem, OnCompressListener onCompressListener){
        Luban.with(mContext)
                .load(imageItem.path)                                   // 传人要压缩的图片列表
                .ignoreBy(300)                                  // 忽略不压缩图片的大小
                .setTargetDir(getCacheDir(mContext))                        // 设置压缩后文件存储位置
                .setCompressListener(onCompressListener).launch();    //启动压缩
    }

    /**
     * Returns the jszptemp folder under the app cache, creating it if absent. The path is returned
     * whatever mkdir reports, and null is returned only when the cache directory itself is null.
     */
    public static String getCacheDir(Context context) {
        File dirFile = context.getApplicationContext().getCacheDir();
        if (dirFile == null) {
            return null;
        }
        String pathStr = dirFile.getAbsolutePath() + "/jszptemp";
        File file = new File(pathStr);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        file.mkdir();
        return file.getAbsolutePath();
    }

    /**
     * 生成二维码Bitmap
     * @param content   内容
     * @param widthPix  图片宽度
     * @return          生成二维码Bitmap
     */
    public static Bitmap createQRCode(String content, int widthPix) throws WriterException {
        Hashtable<EncodeHintType, String> hashtable = new Hashtable<>();
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");// 使用utf-8编码
        BitMatrix matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.QR_CODE,widthPix , widthPix, hashtable);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // The pixel array starts all zero, which in ARGB_8888 is fully transparent. Only set
        // modules are drawn, as opaque black, so the background stays transparent.
        int[] iArr=new int[width*height];
        for(int y=0;y<height;y++){
            for(int x=0;x<width;x++){
                if(matrix.get(x,y)) {
                    iArr[y * width+ x]=BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(iArr, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static final int BLACK = 0xff000000;

}
