/*
 * Wraps a PopupWindow built from a Builder, which collects size, focus, outside-touch, animation
 * and dim options. The constructor inflates the content layout, creates the window and, if asked,
 * dims the host activity's window. Callers then look up views through findViewById, show the popup
 * with showAtLocation or showAsDropDown, and close it with dismiss. The built height is kept in
 * mHeight so drop-down shows can undo a screen-fitted height. The alpha-restoring listener is kept
 * so that later dismiss listeners are chained after it rather than replacing it.
 */
package com.dorvonor.zgj.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 自定义弹出窗口的封装
 */
public class CustomPopupWindow {
    private PopupWindow mPopupWindow;
    private View contentView;
    /**
     * Height from the builder, reapplied on each drop-down show that does not fit the screen.
     */
    private int mHeight;
    /**
     * Non-null only when dimming was requested; setOnDismissListener uses this to decide whether
     * to chain listeners.
     */
    private PopupWindow.OnDismissListener restoreAlphaListener;

    public CustomPopupWindow(Builder builder) {
        Activity context = builder.activity;
        // Builder.contentViewId has no default value, so setContentView must be called before
        // builder(). The layout is inflated without a parent and becomes the popup's root view.
        contentView = View.inflate(context, builder.contentViewId, null);
        mPopupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focused);
        mHeight = builder.height;
        //点击外部消失
        mPopupWindow.setOutsideTouchable(builder.outSideCancel);
        //设置透明背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //进入退出的动画
        mPopupWindow.setAnimationStyle(builder.animStyle);
        //弹窗出现时背景变暗
        if (builder.isActivityDim) {
            final Window window = context.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 0.7f;
            window.setAttributes(params);
            // Alpha goes back to 1 only through this listener. A later setOnDismissListener call
            // keeps it and runs it before the given listener.
            mPopupWindow.setOnDismissListener(restoreAlphaListener = new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.alpha = 1f;
                    window.setAttributes(params);
                }
            });
        }
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

    }

    public <T extends View> T findViewById(int id) {
        if (mPopupWindow != null) {
            return contentView.findViewById(id);
        }

        return null;
    }

    public CustomPopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
            return this;
        }
        return null;
    }

    public CustomPopupWindow showAsDropDown(View anchor, boolean autoFitScreen, int xoff, int yoff) {
        // From Android N on, the height is cut to the space below the anchor. For example, a
        // screen 1920 px high with the anchor's bottom at 400 gives 1520. Shows without screen
        // fitting go back to the built height.
        if (autoFitScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            Resources res = anchor.getResources();
            DisplayMetrics outMetrics = res.getDisplayMetrics();
            int h = outMetrics.heightPixels - rect.bottom;
            mPopupWindow.setHeight(h);
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            mPopupWindow.setHeight(mHeight);
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public CustomPopupWindow setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        if (mPopupWindow != null) {
            if (restoreAlphaListener != null) {
                final PopupWindow.OnDismissListener callerListener = onDismissListener;
                // Each call builds a new wrapper, so only the latest caller listener is kept while
                // the alpha restore always runs first. Passing null still keeps the restore.
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        restoreAlphaListener.onDismiss();
                        if (callerListener != null) {
                            callerListener.onDismiss();
                        }
                    }
                });
            } else {
                mPopupWindow.setOnDismissListener(onDismissListener);
            }
            return this;
        }
        return null;

    }

    public static class Builder {
        /**
         * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so by default the popup matches its
         * parent in both width and height.
         */
        private int width = -1;
        private int height = -1;
        private boolean focused = true;
        private int contentViewId;
        private boolean outSideCancel = true;
        private Activity activity;
        /**
         * 0 passed to PopupWindow.setAnimationStyle means no enter or exit animation unless a
         * style is set.
         */
        private int animStyle;
        /**
         * Off by default, so the activity window's alpha is left alone and no restore listener is
         * installed.
         */
        private boolean isActivityDim = false;

        public Builder(Activity context) {
            this.activity = context;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFocused(boolean focused) {
            this.focused = focused;
            return this;
        }

        public Builder setOutSideCancel(boolean outSideCancel) {
            this.outSideCancel = outSideCancel;
            return this;
        }

        public Builder setAnimationStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setActivityDim(boolean isActivityDim) {
            this.isActivityDim = isActivityDim;
            return this;
        }

        /**
         * Each call creates a new popup from the current settings; with dimming on, each one dims
         * the activity right away.
         */
        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }


}
