/*
 * Draws five stars that fill from the left in proportion to a score from 0 to 5, fractions
 * included. When touch is on, a tap or drag sets the score. onMeasure asks for five star widths
 * plus four gaps. onDraw rebuilds the star path for the current height and paints each star grey,
 * then clips and paints it coloured. onTouchEvent turns the x position into a whole score through
 * setStarMark, which clamps the value and redraws.
 */
package com.dorvonor.zgj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分：画5颗星，按分数填色（可有半颗），允许触摸时点到第几颗就是几分
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");
    private static final int COLOR_FILL = Color.parseColor("#FFB400");

    private float starMark;
    private boolean enableTouch;
    private int starSize;
    private int starSpacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The sizes are set in dp and converted once. At density 2 this gives 40 px stars with 8
        // px gaps.
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (20 * density);
        starSpacing = (int) (4 * density);
    }

    public float getStarMark() {
        return starMark;
    }

    /**
     * 分数限制在0到5之间
     */
    public void setStarMark(float mark) {
        // The clamp keeps onDraw's per-star fill in range. For example, -1 becomes 0 and 7 becomes
        // 5.
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 this is 5×20 + 4×4 = 116 px plus padding. resolveSize then fits it to the
        // parent's spec.
        int width = getPaddingLeft() + getPaddingRight() + starSize * STAR_COUNT + starSpacing * (STAR_COUNT - 1);
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view laid out shorter than a star draws smaller stars, and nothing at all when no
        // content height is left.
        int size = Math.min(starSize, getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            canvas.save();
            canvas.translate(left, getPaddingTop());
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(starPath, paint);
            // This is the share of star i to colour. With a score of 2.5, stars 0 and 1 get 1,
            // star 2 gets 0.5 (its left half) and stars 3 and 4 get 0.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // The clip is undone by the restore below, so it affects only this star.
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(COLOR_FILL);
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    /**
     * 五角星，外接圆直径为size
     */
    private void buildStar(int size) {
        // There are ten points 36° apart, starting straight up at -90°. Even points sit on the
        // outer radius and odd ones at 0.4 of it, all centred at (r, r).
        float r = size / 2f;
        float inner = r * 0.4f;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = (float) (r + radius * Math.cos(angle));
            float y = (float) (r + radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch off, nothing changes the score, and the event gets the default handling.
        if (!enableTouch) {
            return super.onTouchEvent(event);
        }
        float x = event.getX() - getPaddingLeft();
        // The score is the number of star-plus-gap steps started. With 24 px steps, x = 30 gives
        // ceil(1.25) = 2, and x = 0 or less gives 0. Every action, moves included, updates it, and
        // returning true keeps the rest of the gesture coming here.
        setStarMark((float) Math.ceil(x / (starSize + starSpacing)));
        return true;
    }
}
