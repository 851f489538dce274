/*
 * Reserves a strip after every item of a linear RecyclerView and paints it. The strip is the
 * theme's list divider, or a solid or dashed bar in a given colour. getItemOffsets makes the space
 * and onDraw paints into it for each attached child. Both use the same mDividerHeight and
 * mOrientation, and drawDivider picks the paint path.
 */
package com.dorvonor.zgj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView分割线
 * <p>
 * orientation is that of the list, as in LinearLayoutManager: VERTICAL puts a line under each
 * row, HORIZONTAL one to the right of each column.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Only set by the theme constructor. It is used only while mPaint is null.
     */
    private Drawable mDivider;
    /**
     * Non-null for the colour constructors. This field is what selects colour drawing over the
     * drawable.
     */
    private Paint mPaint;
    /**
     * This is the strip's thickness along the list direction: a height for VERTICAL and a width
     * otherwise.
     */
    private int mDividerHeight;
    private int mDashWidth;
    /**
     * It is compared only with LinearLayoutManager.VERTICAL, so any other value is treated as
     * horizontal.
     */
    private int mOrientation;

    /**
     * 系统默认分割线
     */
    public RecyclerViewDivider(Context context, int orientation) {
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        if (mDivider != null) {
            // For a vertical list the strip lies under the row, so the drawable's height counts.
            // Otherwise its width counts.
            mDividerHeight = orientation == LinearLayoutManager.VERTICAL
                    ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        }
        // With no theme drawable, or one of zero or unknown size, a 1 px gap is still reserved. A
        // missing drawable then reserves space but paints nothing.
        if (mDividerHeight <= 0) {
            mDividerHeight = 1;
        }
    }

    /**
     * @param dividerHeight 分割线宽度（px）
     * @param dividerColor  分割线颜色
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation, dividerHeight, dividerColor, 0);
    }

    /**
     * @param dashWidth 虚线每段的长度（px），0为实线
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor, int dashWidth) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mDashWidth = dashWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The space is added after every item, including the last.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The offset space begins just past the child's margin, so the margin is added to find
            // the strip's start.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                // The strip spans the list's width inside its padding, whatever the child's own
                // width.
                drawDivider(c, parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight);
            } else {
                int left = child.getRight() + params.rightMargin;
                drawDivider(c, left, parent.getPaddingTop(),
                        left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom());
            }
        }
    }

    /**
     * Chooses one of three paths. With no paint it uses the drawable. A dash width of 0 or less
     * draws one solid rectangle. Otherwise it draws dashes along the strip's long side.
     */
    private void drawDivider(Canvas c, int left, int top, int right, int bottom) {
        if (mPaint == null) {
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else if (mDashWidth <= 0) {
            c.drawRect(left, top, right, bottom, mPaint);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // 虚线：段长与间隔相同
            for (int x = left; x < right; x += mDashWidth * 2) {
                // Each dash starts two dash widths after the last. With left 0, right 25 and dash
                // 5, it draws 0–5, 10–15 and 20–25. Math.min clips a last dash that would overrun.
                c.drawRect(x, top, Math.min(x + mDashWidth, right), bottom, mPaint);
            }
        } else {
            // In a horizontal list the strip is vertical, so the dashes step down the y axis in
            // the same pattern.
            for (int y = top; y < bottom; y += mDashWidth * 2) {
                c.drawRect(left, y, right, Math.min(y + mDashWidth, bottom), mPaint);
            }
        }
    }
}
