/*
 * Connects LearnNoteActivity's view fields to the layout and sends clicks to its onViewClicked.
 * The constructor looks up each id in source, casts the view and assigns it to the matching field,
 * and Utils.findRequiredView throws if an id is absent, so the layout must contain every bound
 * view. The four clickable views (year, query, exam and back) are kept in private fields so that
 * unbind can remove their listeners after it nulls the activity's fields.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity_ViewBinding;

public class LearnNoteActivity_ViewBinding<T extends LearnNoteActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  /**
   * Held only so that unbind can remove the click listeners.
   */
  private View viewYearView;

  private View btQueryView;

  private View btExamView;

  /**
   * The back button has no activity field and is reachable only through this holder.
   */
  private View ivBackView;

  public LearnNoteActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
    target.viewYear = Utils.castView(view, R.id.view_year, "field 'viewYear'", TextView.class);
    viewYearView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so one quick double tap cannot open two dialogs or fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the field names differ from the ids: spinnerTrain is bound to spinner2, and further
    // down etName is bound to et_4.
    target.spinnerTrain = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinnerTrain'", Spinner.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", Spinner.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_4, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_query, "field 'btQuery' and method 'onViewClicked'");
    target.btQuery = Utils.castView(view, R.id.bt_query, "field 'btQuery'", Button.class);
    btQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exam, "field 'btExam' and method 'onViewClicked'");
    target.btExam = Utils.castView(view, R.id.bt_exam, "field 'btExam'", Button.class);
    btExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb4, "field 'cb4'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // After unbind the activity's view fields are null, so any later code that touches them
    // throws.
    T target = this.target;
    super.unbind();

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.viewYear = null;
    target.spinnerTrain = null;
    target.spinner3 = null;
    target.etName = null;
    target.btQuery = null;
    target.btExam = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;

    viewYearView.setOnClickListener(null);
    viewYearView = null;
    btQueryView.setOnClickListener(null);
    btQueryView = null;
    btExamView.setOnClickListener(null);
    btExamView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
