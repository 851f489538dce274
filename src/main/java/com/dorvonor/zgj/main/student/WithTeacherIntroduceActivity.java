/*
 * Shows a zoomable image whose URL arrives in the "explainUrl" extra, with a progress bar visible
 * until Glide either loads the image or fails. If loading fails, the pic_failed drawable is shown
 * instead. Tapping outside the image area closes the screen.
 */
package com.dorvonor.zgj.main.student;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;

public class WithTeacherIntroduceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_teacher_introduce);

        ((TextView) findViewById(R.id.title)).setText("跟师手册填写说明");
        // The image URL comes only from the caller's extra.
        String explainUrl = getIntent().getStringExtra("explainUrl");

        PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                WithTeacherIntroduceActivity.this.onOutsidePhotoTap();
            }
        });
        // Declared final so the Glide listener below can hide it.
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading);
        // On failure Glide shows the pic_failed drawable in the photo view.
        Glide.with(WithTeacherIntroduceActivity.this).load(explainUrl)
                .error(R.drawable.pic_failed)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to apply the error drawable to the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide place the loaded image into the photo view as
                        // usual.
                        return false;
                    }
                })
                .into(photoView);
    }

    /**
     * Reached from the outside-tap listener and simply closes the screen.
     */
    public void onOutsidePhotoTap() {
        finish();
    }
}
