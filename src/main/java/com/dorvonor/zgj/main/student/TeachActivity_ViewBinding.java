/*
 * Holds the ButterKnife binding for TeachActivity. The constructor looks up the header icon,
 * filter field, search panel and search button, stores them in the activity's fields, and sends
 * both clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.dorvonor.zgj.main.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.view.ClearEditText;

public class TeachActivity_ViewBinding<T extends TeachActivity> implements Unbinder {
  protected T target;

  private View headRightView;

  private View searchBtnView;

  /**
   * findRequiredView throws if an id is missing from the layout; the description string names the
   * field or method for that error.
   */
  public TeachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head_right, "field 'iv_head_right' and method 'onViewClicked'");
    target.iv_head_right = Utils.castView(view, R.id.iv_head_right, "field 'iv_head_right'", ImageView.class);
    headRightView = view;
    // The debouncing listener ignores a click that arrives while another bound click is still
    // being handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filter_edit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filter_edit'", ClearEditText.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head_right = null;
    target.filter_edit = null;
    target.ll_search = null;

    // Detaching the click listeners stops them from calling back into an activity whose fields are
    // now null.
    headRightView.setOnClickListener(null);
    headRightView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    this.target = null;
  }
}
