/*
 * ViewDragHelper runs every drag. DragCallback keeps the main view within 0 to mRange and, when
 * the menu is dragged, pins the menu and moves the main view instead. Each position change calls
 * dispatchDragEvent, which turns mMainLeft into a fraction from 0 to 1, scales the views and
 * reports status changes. On release the main view settles open or closed through
 * smoothSlideViewTo, and computeScroll advances that animation each frame. onLayout puts the main
 * view back at mMainLeft, so a relayout does not snap it shut.
 */
package com.dorvonor.zgj.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：第一个子View是左侧菜单，第二个是主界面。主界面向右拖开或open()后露出菜单，
 * 拖回或close()后收起；可缩放时主界面随拖动缩小、菜单放大。
 */
public class DragLayout extends FrameLayout {
    /**
     * 主界面最多移开的宽度占比
     */
    private static final float RANGE_PERCENT = 0.6f;

    /**
     * Status is derived in dispatchDragEvent: mMainLeft 0 gives Close, mRange gives Open, and
     * anything between gives Draging.
     */
    public enum Status {
        Close, Open, Draging
    }

    public enum Direction {
        Left
    }

    public interface OnDragListener {
        void onOpen();

        void onClose();

        /**
         * @param percent 0为收起，1为打开
         */
        void onDrag(float percent);

        void onStartOpen(Direction direction);
    }

    private ViewDragHelper mDragHelper;
    private View mLeftContent;
    private View mMainContent;
    /**
     * mRange is 0 until onSizeChanged runs, and while it is 0 the percent stays 0.
     */
    private int mRange;
    /**
     * This is the main view's last left edge, shared by the drag callback, open, onSizeChanged and
     * onLayout.
     */
    private int mMainLeft;
    private boolean mScaleEnable = true;
    private Status mStatus = Status.Close;
    private OnDragListener mDragListener;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Both children can be captured; a captured menu is handled in onViewPositionChanged.
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets ViewDragHelper intercept horizontal drags that start over
            // clickable children.
            return mRange;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == mMainContent) {
                return fixLeft(left);
            }
            // The menu is not clamped here because onViewPositionChanged snaps it straight back.
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // 拖的是菜单时菜单留在原处，主界面跟着移动
            if (changedView == mLeftContent) {
                mLeftContent.layout(0, 0, getWidth(), getHeight());
                // The menu's movement is passed on to the main view. For example, main at 100 and
                // a menu drag of dx -30 move main to 70.
                moveMainTo(fixLeft(mMainContent.getLeft() + dx));
            } else {
                mMainLeft = left;
            }
            dispatchDragEvent();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A rightward fling opens and a leftward fling closes. With no fling, the panel opens
            // if it is past half the range: width 1000 gives mRange 600, so a left edge of 350
            // opens.
            if (xvel > 0 || (xvel == 0 && mMainContent.getLeft() > mRange / 2)) {
                open(true);
            } else {
                close();
            }
        }
    }

    private int fixLeft(int left) {
        // Clamps to the range: with mRange 600, -20 becomes 0 and 700 becomes 600.
        return Math.max(0, Math.min(mRange, left));
    }

    private void moveMainTo(int left) {
        mMainLeft = left;
        mMainContent.layout(left, 0, left + getWidth(), getHeight());
    }

    private void dispatchDragEvent() {
        // Checking mRange for 0 avoids dividing by zero before the first size pass.
        float percent = mRange == 0 ? 0 : mMainLeft * 1f / mRange;
        animViews(percent);
        Status preStatus = mStatus;
        mStatus = mMainLeft == 0 ? Status.Close : (mMainLeft == mRange ? Status.Open : Status.Draging);
        // Status and scaling are updated even when no listener is set.
        if (mDragListener == null) {
            return;
        }
        mDragListener.onDrag(percent);
        if (mStatus != preStatus) {
            // Close to Draging fires onStartOpen, while Open to Draging fires nothing. A jump
            // straight from Close to Open, as with open(false), fires onOpen.
            if (preStatus == Status.Close && mStatus == Status.Draging) {
                mDragListener.onStartOpen(Direction.Left);
            } else if (mStatus == Status.Close) {
                mDragListener.onClose();
            } else if (mStatus == Status.Open) {
                mDragListener.onOpen();
            }
        }
    }

    private void animViews(float percent) {
        if (!mScaleEnable) {
            return;
        }
        // 主界面 1.0 -> 0.8，菜单 0.5 -> 1.0 并从左边移入
        float mainScale = 1 - percent * 0.2f;
        mMainContent.setScaleX(mainScale);
        mMainContent.setScaleY(mainScale);
        float leftScale = 0.5f + percent * 0.5f;
        mLeftContent.setScaleX(leftScale);
        mLeftContent.setScaleY(leftScale);
        // The menu slides in from half the width to the left. At width 1000 it sits at -500 for
        // percent 0 and at 0 for percent 1; its alpha goes from 0.2 to 1.
        mLeftContent.setTranslationX(-getWidth() / 2f * (1 - percent));
        mLeftContent.setAlpha(0.2f + percent * 0.8f);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Keeps posting frames while the helper is still settling; each step reaches
        // onViewPositionChanged.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 打开菜单
     *
     * @param isSmooth 是否滑动过去
     */
    public void open(boolean isSmooth) {
        if (isSmooth) {
            // smoothSlideViewTo returns false when the view is already there, in which case no
            // animation is started.
            if (mDragHelper.smoothSlideViewTo(mMainContent, mRange, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // The helper is bypassed here, so dispatchDragEvent has to be called directly to
            // update the percent, the status and the listener.
            moveMainTo(mRange);
            dispatchDragEvent();
        }
    }

    public void close() {
        // Closing is always animated.
        if (mDragHelper.smoothSlideViewTo(mMainContent, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setDragListener(OnDragListener dragListener) {
        mDragListener = dragListener;
    }

    /**
     * 切换拖动时是否缩放
     */
    public void switchScaleEnable() {
        mScaleEnable = !mScaleEnable;
        // Turning scaling off resets every transform to identity; turning it on reapplies them for
        // the current position.
        if (!mScaleEnable) {
            mMainContent.setScaleX(1);
            mMainContent.setScaleY(1);
            mLeftContent.setScaleX(1);
            mLeftContent.setScaleY(1);
            mLeftContent.setTranslationX(0);
            mLeftContent.setAlpha(1);
        } else {
            animViews(mRange == 0 ? 0 : mMainLeft * 1f / mRange);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout needs at least two children, in order: index 0 is the menu and index 1 is the
        // main view.
        mLeftContent = getChildAt(0);
        mMainContent = getChildAt(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width of 1000 gives mRange 600. An open panel moves to the new range; a closed one
        // stays at 0.
        mRange = (int) (w * RANGE_PERCENT);
        if (mStatus == Status.Open) {
            mMainLeft = mRange;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 重新布局时保持主界面的位置
        mMainContent.layout(mMainLeft, 0, mMainLeft + getWidth(), getHeight());
    }
}
