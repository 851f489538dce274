/*
 * Connects RecruitStudentQueryActivity to its layout: it looks up the two spinners, the year field
 * and the query button, assigns them to the activity's fields, and routes clicks on the year
 * field, query button and back icon to onViewClicked. The clicked views are kept in fields so
 * unbind can remove their listeners and clear the activity's references.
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

public class RecruitStudentQueryActivity_ViewBinding<T extends RecruitStudentQueryActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  private View viewYearClick;

  private View btQueryClick;

  private View ivBackClick;

  public RecruitStudentQueryActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The required lookup fails with an error naming the field if the id is missing from the
    // layout or the view has another type.
    target.spinnerBase = Utils.findRequiredViewAsType(source, R.id.spinner_base, "field 'spinnerBase'", Spinner.class);
    target.spinnerMajor = Utils.findRequiredViewAsType(source, R.id.spinner_major, "field 'spinnerMajor'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
    target.viewYear = Utils.castView(view, R.id.view_year, "field 'viewYear'", TextView.class);
    viewYearClick = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_query, "field 'btQuery' and method 'onViewClicked'");
    target.btQuery = Utils.castView(view, R.id.bt_query, "field 'btQuery'", Button.class);
    btQueryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is only wired for clicks and has no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind so this method still has it for clearing the fields
    // afterwards.
    RecruitStudentQueryActivity target = this.target;
    super.unbind();

    target.spinnerBase = null;
    target.spinnerMajor = null;
    target.viewYear = null;
    target.btQuery = null;

    // Removing the listeners and dropping the view references stops these views from keeping the
    // activity reachable after unbind.
    viewYearClick.setOnClickListener(null);
    viewYearClick = null;
    btQueryClick.setOnClickListener(null);
    btQueryClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
