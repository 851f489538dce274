/*
 * Connects the ManagerProcessActivity fields to views in a given source view and wires the back
 * icon to onViewClicked. The constructor looks up each view by id and assigns it to the target's
 * field. unbind reverses this by clearing those fields and the listener, and can run only once.
 */
package com.dorvonor.zgj.main.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class ManagerProcessActivity_ViewBinding<T extends ManagerProcessActivity> implements Unbinder {
  /**
   * Holds the target until unbind; a null value here marks bindings that have already been
   * cleared.
   */
  protected T target;

  /**
   * Keeps the back-icon view so unbind can remove its listener.
   */
  private View view2131296677;

  public ManagerProcessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups fail with the quoted field or method name when the id is missing from
    // the layout or has the wrong type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    view2131296677 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap on back
    // triggers onViewClicked once.
    view2131296677.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing, because the first one set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.tvTitle = null;
    target.secondTitle = null;

    view2131296677.setOnClickListener(null);
    view2131296677 = null;

    this.target = null;
  }
}
