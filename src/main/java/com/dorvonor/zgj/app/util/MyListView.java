/*
 * Makes a ListView measure itself at the full height of all its rows instead of scrolling.
 */
package com.dorvonor.zgj.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 显示全部行的ListView，用在ScrollView里
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size makes ListView measure every row and report their total
        // height. The size is shifted right by two because the top two bits of a MeasureSpec hold
        // the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
