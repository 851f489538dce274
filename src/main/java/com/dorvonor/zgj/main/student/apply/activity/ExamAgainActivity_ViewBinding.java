/*
 * Connects an ExamAgainActivity to its inflated layout. The constructor looks up each required
 * view by id and type and stores it in the activity's fields. It also wires the back and submit
 * views to onViewClicked through debounced listeners. Those two views are kept so that unbind can
 * detach their listeners, and then it clears every field and the target; unbind may run only once.
 */
package com.dorvonor.zgj.main.student.apply.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class ExamAgainActivity_ViewBinding<T extends ExamAgainActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The back view, kept so unbind can remove its listener.
   */
  private View view2131296677;

  /**
   * The submit view, kept for the same reason.
   */
  private View view2131297132;

  public ExamAgainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.signupYear = Utils.findRequiredViewAsType(source, R.id.signupYear, "field 'signupYear'", TextView.class);
    target.cretTypeName = Utils.findRequiredViewAsType(source, R.id.cretTypeName, "field 'cretTypeName'", TextView.class);
    target.idNo = Utils.findRequiredViewAsType(source, R.id.idNo, "field 'idNo'", TextView.class);
    target.sessionNumber = Utils.findRequiredViewAsType(source, R.id.sessionNumber, "field 'sessionNumber'", TextView.class);
    target.trainingYears = Utils.findRequiredViewAsType(source, R.id.trainingYears, "field 'trainingYears'", TextView.class);
    target.orgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'orgName'", TextView.class);
    target.trainingTypeName = Utils.findRequiredViewAsType(source, R.id.trainingTypeName, "field 'trainingTypeName'", TextView.class);
    target.trainingSpeName = Utils.findRequiredViewAsType(source, R.id.trainingSpeName, "field 'trainingSpeName'", TextView.class);
    target.changeSpeNameSpinner = Utils.findRequiredViewAsType(source, R.id.changeSpeNameSpinner, "field 'changeSpeNameSpinner'", Spinner.class);
    target.theoryCheckBox = Utils.findRequiredViewAsType(source, R.id.theory, "field 'theoryCheckBox'", CheckBox.class);
    target.skillCheckBox = Utils.findRequiredViewAsType(source, R.id.skill, "field 'skillCheckBox'", CheckBox.class);
    target.changeSpeNameTv = Utils.findRequiredViewAsType(source, R.id.changeSpeNameTv, "field 'changeSpeNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296677 = view;
    // The debouncing listener ignores further clicks until the main thread has processed the first
    // one, so a fast double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131297132 = view;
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
    // A repeated unbind fails with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are set to null so the activity keeps no references to views after unbinding.
    target.tvTitle = null;
    target.username = null;
    target.signupYear = null;
    target.cretTypeName = null;
    target.idNo = null;
    target.sessionNumber = null;
    target.trainingYears = null;
    target.orgName = null;
    target.trainingTypeName = null;
    target.trainingSpeName = null;
    target.changeSpeNameSpinner = null;
    target.theoryCheckBox = null;
    target.skillCheckBox = null;
    target.changeSpeNameTv = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;

    this.target = null;
  }
}
