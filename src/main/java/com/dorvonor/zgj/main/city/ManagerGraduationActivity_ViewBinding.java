/*
 * Binds the recycler view and both title views of ManagerGraduationActivity, and sends debounced
 * clicks on iv_back to the no-argument onViewClicked. unbind nulls those fields, detaches the back
 * listener and clears target, so calling it again throws IllegalStateException.
 */
package com.dorvonor.zgj.main.city;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class ManagerGraduationActivity_ViewBinding<T extends ManagerGraduationActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public ManagerGraduationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no view, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.tvTitle = null;
    target.secondTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
