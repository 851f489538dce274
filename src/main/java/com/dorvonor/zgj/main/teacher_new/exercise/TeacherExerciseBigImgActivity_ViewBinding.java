/*
 * Fills TeacherExerciseBigImgActivity's ivBack, tvTitle, ivRightIcon and viewPager fields from the
 * source view. The required lookups fail if any id is absent or has the wrong type. Both clickable
 * icons get debounced listeners that call onViewClicked with the clicked view, which switches on
 * its id. unbind clears the fields and listeners and can run only once.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class TeacherExerciseBigImgActivity_ViewBinding<T extends TeacherExerciseBigImgActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the iv_back view so unbind can detach its listener.
   */
  private View view2131296677;

  /**
   * Keeps the iv_right_icon view for the same reason.
   */
  private View view2131296708;

  public TeacherExerciseBigImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296677 = view;
    // Passes the clicked view through, because one onViewClicked serves both icons and tells them
    // apart by id.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up by R.id.viewpager into the viewPager field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.viewPager = null;

    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;

    this.target = null;
  }
}
