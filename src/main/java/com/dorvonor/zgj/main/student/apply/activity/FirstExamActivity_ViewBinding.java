/*
 * Connects FirstExamActivity to its layout. The constructor looks up each required id under source
 * and stores the view in the activity's field or in a local reference. It sends clicks on the
 * back, submit, material and rotation views to the activity's onViewClicked. unbind reverses this
 * and can run only once: it sets target to null and throws on a second call.
 */
package com.dorvonor.zgj.main.student.apply.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

/**
 * The type parameter lets a subclass of FirstExamActivity be bound with the same code.
 */
public class FirstExamActivity_ViewBinding<T extends FirstExamActivity> implements Unbinder {
  protected T target;

  /**
   * References to views that carry a click listener are kept so that unbind can detach the
   * listeners.
   */
  private View ivBackView;

  private View btnSubmitView;

  private View applyMaterialView;

  private View rotationDescView;

  public FirstExamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The description string names the
    // field and method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks until its re-enable, posted after the first click,
    // has run, so quick repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also casts the view, and throws when the view is not the declared
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycleViewPerson = Utils.findRequiredViewAsType(source, R.id.recycleView_person, "field 'recycleViewPerson'", RecyclerView.class);
    target.recycleViewApply = Utils.findRequiredViewAsType(source, R.id.recycleView_apply, "field 'recycleViewApply'", RecyclerView.class);
    target.recycleViewCommon = Utils.findRequiredViewAsType(source, R.id.recycleView_common, "field 'recycleViewCommon'", RecyclerView.class);
    target.recycleViewMaterial = Utils.findRequiredViewAsType(source, R.id.recycleView_material, "field 'recycleViewMaterial'", RecyclerView.class);
    target.recycleViewRotation = Utils.findRequiredViewAsType(source, R.id.recycleView_rotation, "field 'recycleViewRotation'", RecyclerView.class);
    target.recycleViewExamine = Utils.findRequiredViewAsType(source, R.id.recycleView_examine, "field 'recycleViewExamine'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examineTitle = Utils.findRequiredViewAsType(source, R.id.examineTitle, "field 'examineTitle'", TextView.class);
    // apply_material and rotation_desc only need click handling, so no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.apply_material, "method 'onViewClicked'");
    applyMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotation_desc, "method 'onViewClicked'");
    rotationDescView = view;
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
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.recycleViewPerson = null;
    target.recycleViewApply = null;
    target.recycleViewCommon = null;
    target.recycleViewMaterial = null;
    target.recycleViewRotation = null;
    target.recycleViewExamine = null;
    target.btnSubmit = null;
    target.examineTitle = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    applyMaterialView.setOnClickListener(null);
    applyMaterialView = null;
    rotationDescView.setOnClickListener(null);
    rotationDescView = null;

    this.target = null;
  }
}
