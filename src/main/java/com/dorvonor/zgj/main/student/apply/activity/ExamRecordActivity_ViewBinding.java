/*
 * Binds an ExamRecordActivity's title and list views into its fields and routes debounced clicks
 * on the back view to onViewClicked. unbind removes that listener and clears the fields, and
 * calling it a second time throws.
 */
package com.dorvonor.zgj.main.student.apply.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class ExamRecordActivity_ViewBinding<T extends ExamRecordActivity> implements Unbinder {
  protected T target;

  /**
   * The back view, kept so unbind can remove its listener.
   */
  private View view2131296677;

  public ExamRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recycleView = null;

    view2131296677.setOnClickListener(null);
    view2131296677 = null;

    // Clearing the target is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
