// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): the pull-to-refresh ExpandableListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // A plain ExpandableListView, where the library creates its own subclass.
        return new ExpandableListView(context, attrs);
    }
}
