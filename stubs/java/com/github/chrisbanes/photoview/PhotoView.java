// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview.PhotoView): an image view, shown without zooming.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Unlike PhotoView, which zooms and pans on touch, this stub consumes every touch and reports any
 * finger lift outside the drawn image, even after a drag.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnOutsidePhotoTapListener outsidePhotoTapListener;

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }

    // A tap that ends outside the drawn photo goes to the listener.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && outsidePhotoTapListener != null && getDrawable() != null) {
            RectF shown = new RectF(getDrawable().getBounds());
            getImageMatrix().mapRect(shown);
            shown.offset(getPaddingLeft(), getPaddingTop());
            if (!shown.contains(event.getX(), event.getY())) {
                outsidePhotoTapListener.onOutsidePhotoTap(this);
            }
        }
        return true;
    }
}
