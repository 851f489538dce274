/*
 * Links ManagerItemActivity's view fields to views in its layout and sends clicks on the year
 * field, the query button and the back icon to onViewClicked. The required-view lookups throw if
 * an id is missing or has the wrong type. The clickable views are kept in holders so unbind can
 * detach their listeners before it clears the holders, after nulling the activity's fields.
 */
package com.dorvonor.zgj.main.city;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity_ViewBinding;

public class ManagerItemActivity_ViewBinding<T extends ManagerItemActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  private View viewYearHolder;

  private View btQueryHolder;

  /**
   * The back icon is only held for listener removal, since the activity has no field for it.
   */
  private View ivBackHolder;

  public ManagerItemActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.spinnerBase = Utils.findRequiredViewAsType(source, R.id.spinner_base, "field 'spinnerBase'", Spinner.class);
    target.spinnerMajor = Utils.findRequiredViewAsType(source, R.id.spinner_major, "field 'spinnerMajor'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
    target.viewYear = Utils.castView(view, R.id.view_year, "field 'viewYear'", TextView.class);
    viewYearHolder = view;
    // Debouncing drops a repeat click while an earlier one is still pending, so onViewClicked runs
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_query, "field 'btQuery' and method 'onViewClicked'");
    target.btQuery = Utils.castView(view, R.id.bt_query, "field 'btQuery'", Button.class);
    btQueryHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local before super.unbind, so the fields below can still be
    // nulled even if the base call drops its reference.
    T target = this.target;
    super.unbind();

    target.spinnerBase = null;
    target.spinnerMajor = null;
    target.viewYear = null;
    target.btQuery = null;
    target.tvTitle = null;

    // Clearing each listener removes the listener's hold on the activity once the screen is
    // unbound.
    viewYearHolder.setOnClickListener(null);
    viewYearHolder = null;
    btQueryHolder.setOnClickListener(null);
    btQueryHolder = null;
    ivBackHolder.setOnClickListener(null);
    ivBackHolder = null;
  }
}
