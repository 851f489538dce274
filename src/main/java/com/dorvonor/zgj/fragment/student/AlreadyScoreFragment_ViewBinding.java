/*
 * Connects AlreadyScoreFragment to its layout. The constructor finds the list and the add button
 * in the inflated view, stores them in the fragment's fields and routes add-button clicks to
 * onViewClicked. unbind reverses all of it, clearing both fields and the click listener.
 */
package com.dorvonor.zgj.fragment.student;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvonor.zgj.R;

public class AlreadyScoreFragment_ViewBinding<T extends AlreadyScoreFragment> implements Unbinder {
    protected T target;

    private View addBtnView;

    public AlreadyScoreFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PullToRefreshListView.class);
        view = Utils.findRequiredView(source, R.id.add_btn, "field 'maddBtn' and method 'onViewClicked'");
        target.maddBtn = Utils.castView(view, R.id.add_btn, "field 'maddBtn'", Button.class);
        addBtnView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;
        target.maddBtn = null;

        addBtnView.setOnClickListener(null);
        addBtnView = null;

        this.target = null;
    }
}
