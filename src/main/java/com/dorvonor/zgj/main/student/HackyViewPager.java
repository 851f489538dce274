/*
 * Adds no behaviour to ViewPager. Its only constructor takes the Context and AttributeSet used
 * when inflating from XML, so it cannot be built in code from a Context alone.
 */
package com.dorvonor.zgj.main.student;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 看大图用的ViewPager
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
