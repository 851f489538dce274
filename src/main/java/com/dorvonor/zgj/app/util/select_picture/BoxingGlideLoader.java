package com.dorvonor.zgj.app.util.select_picture;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BoxingGlideLoader implements IBoxingMediaLoader {

    @Override
    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        absPath = "file://" + absPath;
        try {
            // Thumbnails are center-cropped to the requested size. An IllegalArgumentException
            // from the Glide call is swallowed, leaving the view as it was.
            Glide.with(img.getContext())
                    .load(absPath)
                    .crossFade()
                    .centerCrop()
                    .override(width, height)
                    .into(img);
        } catch (IllegalArgumentException e) {

        }
    }

    @Override
    public void displayRaw(final ImageView img, String absPath, int width, int height, final IBoxingCallback callback) {
        absPath = "file://" + absPath;
        BitmapTypeRequest<String> request = Glide.with(img.getContext())
                .load(absPath)
                .asBitmap();
        // Size is forced only when both dimensions are positive, so a zero or negative size lets
        // Glide size the bitmap itself.
        if (width > 0 && height > 0) {
            request.override(width, height);
        }
        // Returning true tells Glide the event is handled. With a callback present, the bitmap is
        // set here and then onSuccess fires; with no callback, false lets Glide set the image or
        // handle the failure itself.
        request.listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onFail(e);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (resource != null && callback != null) {
                    img.setImageBitmap(resource);
                    callback.onSuccess();
                    return true;
                }
                return false;
            }

        }).into(img);
    }
}
