/*
 * Binds the one-key button to the activity's oneKeyExam field and routes clicks on it and on the
 * back icon to onViewClicked, on top of the base bindings. Each clickable view is kept in a field
 * so unbind can detach its listener.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity_ViewBinding;

public class LearnNoteExamActivity_ViewBinding<T extends LearnNoteExamActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
    private View view2131296872;
    private View view2131296677;

    public LearnNoteExamActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // The description string names the field and method for the error raised when the view is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.one_key_exam, "field 'oneKeyExam' and method 'onViewClicked'");
        target.oneKeyExam = Utils.castView(view, R.id.one_key_exam, "field 'oneKeyExam'", Button.class);
        view2131296872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296677 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so this method keeps the target whatever the base unbind does
        // to the field.
        T target = this.target;
        super.unbind();

        target.oneKeyExam = null;

        view2131296872.setOnClickListener(null);
        view2131296872 = null;
        view2131296677.setOnClickListener(null);
        view2131296677 = null;
    }
}
