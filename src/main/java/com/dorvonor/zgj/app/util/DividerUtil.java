/*
 * Builds RecyclerViewDivider decorations for vertical lists. Each pairs a thickness in pixels with
 * a color resource, and the dash style passes a segment length as a fifth argument.
 */
package com.dorvonor.zgj.app.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.view.RecyclerViewDivider;

/**
 * 竖直列表的分割线
 */
public class DividerUtil {

    /**
     * 细线：1px
     */
    public static RecyclerView.ItemDecoration getThinDivider(Context context) {
        // The thickness 1 is raw pixels, not converted from dp, so the line stays one pixel wide
        // at every density.
        return new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 1,
                ContextCompat.getColor(context, R.color.line));
    }

    /**
     * 粗线：10dp的背景色间隔
     */
    public static RecyclerView.ItemDecoration getThickDivider(Context context) {
        // 10dp is converted to pixels, for example 10 × 3.0 + 0.5 = 30.5, which gives 30 at
        // density 3.0.
        return new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, Utils.dip2px(context, 10),
                ContextCompat.getColor(context, R.color.list_bg));
    }

    /**
     * 虚线：1dp粗，每段4dp
     */
    public static RecyclerView.ItemDecoration getDashDivider(Context context) {
        return new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, Utils.dip2px(context, 1),
                ContextCompat.getColor(context, R.color.line), Utils.dip2px(context, 4));
    }
}
