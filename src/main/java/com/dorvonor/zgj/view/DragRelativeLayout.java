/*
 * Keeps touches away from the children of the main panel while the linked DragLayout is anything
 * but closed, and closes it when a tap ends. The panel behaves as a plain RelativeLayout until
 * setDragLayout links it.
 */
package com.dorvonor.zgj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 侧滑菜单的主界面：菜单打开时不把触摸交给子View，点一下收起菜单
 */
public class DragRelativeLayout extends RelativeLayout {
    private DragLayout mDragLayout;

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Without this link, both touch methods fall through to the RelativeLayout defaults.
     */
    public void setDragLayout(DragLayout dragLayout) {
        mDragLayout = dragLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting sends the rest of the gesture to onTouchEvent here, so no child sees it.
        if (mDragLayout != null && mDragLayout.getStatus() != DragLayout.Status.Close) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDragLayout != null && mDragLayout.getStatus() != DragLayout.Status.Close) {
            // Only the finger lift closes the menu. Down and move events are still consumed, so a
            // drag never reaches the children.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mDragLayout.close();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
