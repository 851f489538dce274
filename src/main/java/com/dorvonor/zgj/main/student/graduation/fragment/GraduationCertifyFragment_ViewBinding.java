/*
 * Binds the fragment's three layout views by id and later clears them. The constructor looks up
 * each view in the inflated root and casts it to the field type. unbind sets the fields and the
 * target to null, so a second unbind throws IllegalStateException.
 */
package com.dorvonor.zgj.main.student.graduation.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class GraduationCertifyFragment_ViewBinding<T extends GraduationCertifyFragment> implements Unbinder {
  protected T target;

  public GraduationCertifyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // a different type.
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameContainer = null;
    target.swipeRefreshLayout = null;
    target.tvNoData = null;

    this.target = null;
  }
}
