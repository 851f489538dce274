/*
 * Connects JDBGActivity's five annotated fields to views found under source and sends clicks on
 * the back icon to onViewClicked(). unbind then releases those fields and the listener, and it can
 * succeed only once.
 */
package com.dorvonor.zgj.main.admin.statistic;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class JDBGActivity_ViewBinding<T extends JDBGActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so unbind can detach its click listener after the target field is nulled.
   */
  private View view2131296677;

  /**
   * The Utils lookups throw if any of the five ids is missing or holds a view of another class.
   */
  public JDBGActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No View argument is passed here, because this activity's onViewClicked takes none.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tablayout = null;
    target.viewpager = null;

    view2131296677.setOnClickListener(null);
    view2131296677 = null;

    this.target = null;
  }
}
