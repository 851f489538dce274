/*
 * Connects ManageActivity's views: it looks up the title TextView into tvTitle. The back icon and
 * the eight tiles c1 to c8 get debounced click listeners that all call onViewClicked. Each bound
 * view is kept in its own field so unbind can detach its listener. unbind clears the title field
 * and every listener, then drops target, so a second call throws IllegalStateException.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class ManageActivity_ViewBinding<T extends ManageActivity> implements Unbinder {
    /**
     * Null once unbind has run; unbind uses that null to detect a repeated call.
     */
    protected T target;
    /**
     * One field per clickable view, set in the constructor and detached in unbind in the same
     * order.
     */
    private View view2131296677;
    private View view2131296400;
    private View view2131296401;
    private View view2131296402;
    private View view2131296403;
    private View view2131296404;
    private View view2131296405;
    private View view2131296406;
    private View view2131296407;

    /**
     * Any required view absent from source makes the lookup throw with the given description, so
     * the layout must contain tv_title, iv_back and c1 to c8.
     */
    public ManageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Looks up and casts in one step; a view of another type fails here rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // The local view variable is reused for each lookup; only the fields keep the references.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296677 = view;
        // Debounced, so a click arriving in the same burst as the previous one is dropped rather
        // than calling onViewClicked again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // c1 gets a listener like the others, so its clicks still reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.c1, "method 'onViewClicked'");
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.c2, "method 'onViewClicked'");
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.c3, "method 'onViewClicked'");
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.c4, "method 'onViewClicked'");
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.c5, "method 'onViewClicked'");
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.c6, "method 'onViewClicked'");
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.c7, "method 'onViewClicked'");
        view2131296406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.c8, "method 'onViewClicked'");
        view2131296407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            target.tvTitle = null;

            // Listeners are removed so the views no longer call into the activity after unbinding.
            view2131296677.setOnClickListener(null);
            view2131296677 = null;
            view2131296400.setOnClickListener(null);
            view2131296400 = null;
            view2131296401.setOnClickListener(null);
            view2131296401 = null;
            view2131296402.setOnClickListener(null);
            view2131296402 = null;
            view2131296403.setOnClickListener(null);
            view2131296403 = null;
            view2131296404.setOnClickListener(null);
            view2131296404 = null;
            view2131296405.setOnClickListener(null);
            view2131296405 = null;
            view2131296406.setOnClickListener(null);
            view2131296406 = null;
            view2131296407.setOnClickListener(null);
            view2131296407 = null;
            // Cleared last, after every field and listener, so the check above reflects a finished
            // unbind.
            this.target = null;
        }
    }
}
