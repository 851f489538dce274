/*
 * Connects GraduationApplyActivity to its layout. The constructor stores the title and three cards
 * in the activity's fields, and routes clicks on five ids to onViewClicked. unbind clears the
 * fields and detaches every listener, and may run only once.
 */
package com.dorvonor.zgj.main.student.apply.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

/**
 * The type parameter lets a subclass of GraduationApplyActivity reuse this binding.
 */
public class GraduationApplyActivity_ViewBinding<T extends GraduationApplyActivity> implements Unbinder {
  protected T target;

  /**
   * These click-only views are kept so that unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View ivBackView;

  private View examFirstView;

  private View examAgainView;

  private View examRecordView;

  private View examQueryCardView;

  public GraduationApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // define all four ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.examFirstCard = Utils.findRequiredViewAsType(source, R.id.exam_first_card, "field 'examFirstCard'", CardView.class);
    target.examAgainCard = Utils.findRequiredViewAsType(source, R.id.exam_again_card, "field 'examAgainCard'", CardView.class);
    target.examRecordCard = Utils.findRequiredViewAsType(source, R.id.exam_record_card, "field 'examRecordCard'", CardView.class);
    // The back, first-exam, resubmission, record and query ids share one handler. onViewClicked
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable has run, so a
    // quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_first, "method 'onViewClicked'");
    examFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_again, "method 'onViewClicked'");
    examAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_record, "method 'onViewClicked'");
    examRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_query_card, "method 'onViewClicked'");
    examQueryCardView = view;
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
    // target is null only after an earlier unbind, so a repeated call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.examFirstCard = null;
    target.examAgainCard = null;
    target.examRecordCard = null;

    // Removing each listener drops its reference to the activity before the view reference is
    // cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    examFirstView.setOnClickListener(null);
    examFirstView = null;
    examAgainView.setOnClickListener(null);
    examAgainView = null;
    examRecordView.setOnClickListener(null);
    examRecordView = null;
    examQueryCardView.setOnClickListener(null);
    examQueryCardView = null;

    // Clearing target marks this binding as used, which the guard above relies on.
    this.target = null;
  }
}
