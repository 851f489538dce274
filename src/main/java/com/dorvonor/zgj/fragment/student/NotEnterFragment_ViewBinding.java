/*
 * Generated-style ButterKnife binding for NotEnterFragment. The constructor looks up listView and
 * addBtn in the inflated view and routes debounced add-button clicks to onViewClicked. unbind
 * undoes both.
 */
package com.dorvonor.zgj.fragment.student;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvonor.zgj.R;

public class NotEnterFragment_ViewBinding<T extends NotEnterFragment> implements Unbinder {
    protected T target;

    private View addBtnClickView;

    public NotEnterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
        // One lookup serves as both the field value and the click target; it fails with the quoted
        // description if the id is missing.
        View addBtnView = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
        target.addBtn = Utils.castView(addBtnView, R.id.add_btn, "field 'addBtn'", Button.class);
        addBtnClickView = addBtnView;
        addBtnClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.listView = null;
        target.addBtn = null;

        addBtnClickView.setOnClickListener(null);
        addBtnClickView = null;

        this.target = null;
    }
}
