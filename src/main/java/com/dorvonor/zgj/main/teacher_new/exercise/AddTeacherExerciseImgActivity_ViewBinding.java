/*
 * Connects the image screen's views from the inflated layout to its fields, and sends clicks on
 * the back icon and right icon to onViewClicked. The constructor looks up each view, failing if
 * the layout lacks it, and keeps the two clickable views so unbind can detach their listeners.
 * unbind nulls all five view fields and must run only once; a second call throws.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class AddTeacherExerciseImgActivity_ViewBinding<T extends AddTeacherExerciseImgActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view2131296677;

  private View view2131296708;

  @UiThread
  public AddTeacherExerciseImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296677 = view;
    // The listener is debounced, so a rapid second tap is ignored instead of being handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view2131296708 = view;
    // onViewClicked has no case for this view's id, so a click here leads to no action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;

    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;

    this.target = null;
  }
}
