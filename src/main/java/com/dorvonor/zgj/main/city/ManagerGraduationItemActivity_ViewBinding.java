/*
 * Links ManagerGraduationItemActivity's view fields to views in its layout and sends clicks on
 * five views to its onViewClicked. The constructor looks up each id with ButterKnife's
 * findRequired helpers, which throw when the id is absent or the view has the wrong type, and
 * keeps each clickable view in a holder field. unbind uses those holders to detach the listeners,
 * then nulls every field it had set on the activity, after the base binding has unbound.
 */
package com.dorvonor.zgj.main.city;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity_ViewBinding;

public class ManagerGraduationItemActivity_ViewBinding<T extends ManagerGraduationItemActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  /**
   * Holders keep the clickable views so unbind can remove their listeners; iv_back has a holder
   * but no activity field.
   */
  private View viewYearHolder;

  private View btQueryHolder;

  private View resultTheoryHolder;

  private View resultSkillHolder;

  private View ivBackHolder;

  public ManagerGraduationItemActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.spinnerBase = Utils.findRequiredViewAsType(source, R.id.spinner_base, "field 'spinnerBase'", Spinner.class);
    target.spinnerMajor = Utils.findRequiredViewAsType(source, R.id.spinner_major, "field 'spinnerMajor'", Spinner.class);
    // One lookup serves both the viewYear field and the click route, so the same view is cast and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.view_year, "field 'viewYear' and method 'onViewClicked'");
    target.viewYear = Utils.castView(view, R.id.view_year, "field 'viewYear'", TextView.class);
    viewYearHolder = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so one tap cannot run onViewClicked twice.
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
    target.spinnerExam = Utils.findRequiredViewAsType(source, R.id.spinner_exam, "field 'spinnerExam'", Spinner.class);
    // Both result tabs are clickable and route to onViewClicked, while their "blue" marker views
    // are bound as fields only.
    view = Utils.findRequiredView(source, R.id.result_theory, "field 'resultTheory' and method 'onViewClicked'");
    target.resultTheory = Utils.castView(view, R.id.result_theory, "field 'resultTheory'", TextView.class);
    resultTheoryHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultTheoryBlue = Utils.findRequiredViewAsType(source, R.id.result_theory_blue, "field 'resultTheoryBlue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.result_skill, "field 'resultSkill' and method 'onViewClicked'");
    target.resultSkill = Utils.castView(view, R.id.result_skill, "field 'resultSkill'", TextView.class);
    resultSkillHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultSkillBlue = Utils.findRequiredViewAsType(source, R.id.result_skill_blue, "field 'resultSkillBlue'", TextView.class);
    target.resultLinear = Utils.findRequiredViewAsType(source, R.id.result_linear, "field 'resultLinear'", LinearLayout.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TextView.class);
    // The back icon has no field on the activity and is looked up only to attach the click route.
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
    // target is copied to a local before super.unbind, so the fields can still be cleared even if
    // the base call drops its own reference.
    T target = this.target;
    super.unbind();

    target.spinnerBase = null;
    target.spinnerMajor = null;
    target.viewYear = null;
    target.btQuery = null;
    target.tvTitle = null;
    target.spinnerExam = null;
    target.resultTheory = null;
    target.resultTheoryBlue = null;
    target.resultSkill = null;
    target.resultSkillBlue = null;
    target.resultLinear = null;
    target.tabTitle = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // holder is cleared.
    viewYearHolder.setOnClickListener(null);
    viewYearHolder = null;
    btQueryHolder.setOnClickListener(null);
    btQueryHolder = null;
    resultTheoryHolder.setOnClickListener(null);
    resultTheoryHolder = null;
    resultSkillHolder.setOnClickListener(null);
    resultSkillHolder = null;
    ivBackHolder.setOnClickListener(null);
    ivBackHolder = null;
  }
}
