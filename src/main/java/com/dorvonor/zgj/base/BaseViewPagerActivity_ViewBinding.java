/*
 * Fills BaseViewPagerActivity's tab bar, pager and right icon fields from the views with matching
 * ids in the source view, each of which must exist with that type. unbind clears the three fields
 * and the target reference, and calling it a second time throws IllegalStateException.
 */
package com.dorvonor.zgj.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.view.CustomCheckButton;

public class BaseViewPagerActivity_ViewBinding<T extends BaseViewPagerActivity> implements Unbinder {
  protected T target;

  public BaseViewPagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customCheckButton = Utils.findRequiredViewAsType(source, R.id.customCheckButton, "field 'customCheckButton'", CustomCheckButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customCheckButton = null;
    target.viewPager = null;
    target.ivRightIcon = null;

    // Dropping the target is what makes a later unbind call fail.
    this.target = null;
  }
}
