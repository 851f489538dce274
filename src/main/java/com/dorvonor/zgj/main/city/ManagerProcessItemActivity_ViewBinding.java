/*
 * Connects ManagerProcessItemActivity's filter views and title views to a source view, and routes
 * clicks on the year, query, start-date, end-date and back views to onViewClicked. The superclass
 * binding runs first for whatever the base activity needs. Each clickable view is looked up once,
 * cast into its field where there is one, and stored so unbind can remove its listener. unbind
 * clears every field and listener set here after letting the superclass clear its own.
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

public class ManagerProcessItemActivity_ViewBinding<T extends ManagerProcessItemActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  /**
   * These stored views are each clickable view in turn, kept only so unbind can detach their
   * listeners and drop the references.
   */
  private View view2131297416;

  private View view2131296363;

  private View view2131297346;

  private View view2131297265;

  private View view2131296677;

  /**
   * super(target, source) must come first so the base activity's bindings exist before this
   * subclass adds its own.
   */
  public ManagerProcessItemActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.spinnerBase = Utils.findRequiredViewAsType(source, R.id.spinner_base, "field 'spinnerBase'", Spinner.class);
    target.spinnerMajor = Utils.findRequiredViewAsType(source, R.id.spinner_major, "field 'spinnerMajor'", Spinner.class);
    // For views that are both a field and a click target, one required lookup serves both the cast
    // into the field and the listener, so the id must exist and match the declared widget type.
    view2131297416 = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
    target.viewYear = Utils.castView(view2131297416, R.id.view_year, "field 'viewYear'", TextView.class);
    view2131297416.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same onViewClicked, which dispatches on the view id; a
        // new click target needs a case there as well as a binding here.
        target.onViewClicked(p0);
      }
    });
    view2131296363 = Utils.findRequiredView(source, R.id.bt_query, "field 'btQuery' and method 'onViewClicked'");
    target.btQuery = Utils.castView(view2131296363, R.id.bt_query, "field 'btQuery'", Button.class);
    view2131296363.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297346 = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view2131297346, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131297346.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297265 = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view2131297265, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131297265.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only read or shown and hidden by the activity, so they get field bindings
    // without listeners.
    target.attyTitle = Utils.findRequiredViewAsType(source, R.id.atty_title, "field 'attyTitle'", TextView.class);
    target.spinnerAtty = Utils.findRequiredViewAsType(source, R.id.spinner_atty, "field 'spinnerAtty'", Spinner.class);
    target.majorTitle = Utils.findRequiredViewAsType(source, R.id.major_title, "field 'majorTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.skillTitle = Utils.findRequiredViewAsType(source, R.id.skill_title, "field 'skillTitle'", TextView.class);
    target.gradeTitle = Utils.findRequiredViewAsType(source, R.id.grade_title, "field 'gradeTitle'", TextView.class);
    // The back icon has no field in the activity and is bound only for its click.
    view2131296677 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296677.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so this method can still clear the
    // subclass fields even if the superclass drops its own reference.
    ManagerProcessItemActivity target = (ManagerProcessItemActivity) this.target;
    super.unbind();

    target.spinnerBase = null;
    target.spinnerMajor = null;
    target.viewYear = null;
    target.btQuery = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.attyTitle = null;
    target.spinnerAtty = null;
    target.majorTitle = null;
    target.tvTitle = null;
    target.skillTitle = null;
    target.gradeTitle = null;

    // Clearing each listener before dropping the reference detaches the activity from those views.
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131297346.setOnClickListener(null);
    view2131297346 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
  }
}
