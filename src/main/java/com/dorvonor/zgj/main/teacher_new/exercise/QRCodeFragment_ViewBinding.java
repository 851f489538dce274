/*
 * Fills QRCodeFragment's tabLayout, viewPager and btDismiss fields from the inflated view. The
 * required-view lookups fail if an id is absent or has the wrong type. It also wires bt_dismiss
 * clicks to onViewClicked. unbind reverses all of this once.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class QRCodeFragment_ViewBinding<T extends QRCodeFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the bt_dismiss view so unbind can remove its click listener.
   */
  private View view2131296358;

  public QRCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.bt_dismiss, "field 'btDismiss' and method 'onViewClicked'");
    target.btDismiss = Utils.castView(view, R.id.bt_dismiss, "field 'btDismiss'", TextView.class);
    view2131296358 = view;
    // The debouncing listener drops clicks that arrive too quickly after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.btDismiss = null;

    view2131296358.setOnClickListener(null);
    view2131296358 = null;

    this.target = null;
  }
}
