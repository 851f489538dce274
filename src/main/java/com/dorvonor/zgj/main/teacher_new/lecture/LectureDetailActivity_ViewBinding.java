/*
 * Wires LectureDetailActivity's views by id and routes submit clicks to its onViewClicked through
 * a debouncing listener. unbind releases every reference so the activity can be freed.
 */
package com.dorvonor.zgj.main.teacher_new.lecture;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.view.StarBar;

public class LectureDetailActivity_ViewBinding<T extends LectureDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the submit view so unbind can detach its click listener.
     */
    private View view2131297352;

    public LectureDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout, naming the field in
        // the message.
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131297352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target was cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.starBar = null;
        target.tvSubmit = null;
        target.etComment = null;

        view2131297352.setOnClickListener(null);
        view2131297352 = null;

        this.target = null;
    }
}
