/*
 * Finds each of TeacherRecordActivity's views by id in the inflated layout and assigns it to the
 * matching field, failing at once if an id is missing or has the wrong type. The year label and
 * the query, exam and back buttons get debounced click listeners that forward to onViewClicked.
 * Their views are kept in this object so unbind can detach those listeners. unbind lets the base
 * class release its own bindings first, then nulls every activity field and clears the four
 * listeners.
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

public class TeacherRecordActivity_ViewBinding<T extends TeacherRecordActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {

  /**
   * These references are held only so unbind can remove the click listeners.
   */
  private View viewYearView;
  private View btQueryView;
  private View btExamView;
  private View ivBackView;

  /**
   * The base constructor runs first and binds the views shared by BaseRecyclerViewActivity.
   */
  public TeacherRecordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    View view;
    // findRequiredView throws with this description if the id is absent. castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
    target.viewYear = Utils.castView(view, R.id.view_year, "field 'viewYear'", TextView.class);
    viewYearView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // opens one dialog or starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names differ from the layout ids: spinnerTrain is spinner2 and etName is et_4.
    target.spinnerTrain = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinnerTrain'", Spinner.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", Spinner.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_4, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_query, "field 'btQuery' and method 'onViewClicked'");
    target.btQuery = Utils.castView(view, R.id.bt_query, "field 'btQuery'", Button.class);
    btQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exam, "field 'btExam' and method 'onViewClicked'");
    target.btExam = Utils.castView(view, R.id.bt_exam, "field 'btExam'", Button.class);
    btExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb4, "field 'cb4'", CheckBox.class);
    // The back button is bound for its click only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is read before super.unbind because the base class may clear this.target.
   */
  @Override
  public void unbind() {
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

    // Clearing the listeners drops the references they hold to the activity.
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
