/*
 * Binds an EvalTeacherActivity's layout the same way. Required views are found by id in the source
 * view, cast to TextView, ListView, Button or LinearLayout, and stored on the target. Both buttons
 * get listeners that call the target's onViewClicked. unbind nulls those fields, detaches the
 * listeners through the views held here, and clears target, so it works once and throws on a
 * repeat call.
 */
package com.dorvonor.zgj.main.student;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class EvalTeacherActivity_ViewBinding<T extends EvalTeacherActivity> implements Unbinder {
  protected T target;

  private View saveBtnView;

  private View deleteBtnView;

  public EvalTeacherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    // Held here rather than read back from target.mSaveBtn, which unbind nulls before detaching
    // the listener.
    saveBtnView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable is posted to the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onViewClicked'");
    target.mDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.opLayerLinearLayout = Utils.findRequiredViewAsType(source, R.id.op_layer, "field 'opLayerLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mListView = null;
    target.mSaveBtn = null;
    target.mDeleteBtn = null;
    target.opLayerLinearLayout = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;

    this.target = null;
  }
}
