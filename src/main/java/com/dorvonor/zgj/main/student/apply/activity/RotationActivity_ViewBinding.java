/*
 * Wires a RotationActivity to its views: the constructor fills tvTitle and recycleView and routes
 * back-button clicks to onViewClicked. unbind clears both fields, removes that click listener and
 * drops the target.
 */
package com.dorvonor.zgj.main.student.apply.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class RotationActivity_ViewBinding<T extends RotationActivity> implements Unbinder {
  protected T target;

  /**
   * Remembers the back view so unbind can remove the listener set on it.
   */
  private View view2131296677;

  public RotationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout lacks this view or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.recycleView = null;

    view2131296677.setOnClickListener(null);
    view2131296677 = null;

    this.target = null;
  }
}
