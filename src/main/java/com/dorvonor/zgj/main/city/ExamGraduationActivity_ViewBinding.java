/*
 * Wires ExamGraduationActivity's fields and its three click targets. The title and both spinners
 * are typed lookups. viewYear is found once and used both as a field and as a click source, while
 * the back and query views are bound only for clicks. Every click goes through a debouncing
 * listener to onViewClicked with the clicked view, whose id picks the case. unbind clears the
 * fields, removes the three listeners and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.dorvonor.zgj.main.city;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class ExamGraduationActivity_ViewBinding<T extends ExamGraduationActivity> implements Unbinder {
  protected T target;

  private View viewYearView;

  private View ivBackView;

  private View queryView;

  @UiThread
  public ExamGraduationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.spinnerBase = Utils.findRequiredViewAsType(source, R.id.spinner_base, "field 'spinnerBase'", Spinner.class);
    target.spinnerMajor = Utils.findRequiredViewAsType(source, R.id.spinner_major, "field 'spinnerMajor'", Spinner.class);
    // One lookup serves both the field and the listener; castView checks that the view is a
    // TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
    target.viewYear = Utils.castView(view, R.id.view_year, "field 'viewYear'", TextView.class);
    viewYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_query, "method 'onViewClicked'");
    queryView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.spinnerBase = null;
    target.spinnerMajor = null;
    target.viewYear = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the released activity.
    viewYearView.setOnClickListener(null);
    viewYearView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    queryView.setOnClickListener(null);
    queryView = null;

    this.target = null;
  }
}
