/*
 * Fills ChargeActivity's list and button fields from the given root view. Both buttons are routed
 * through debouncing click listeners to onViewClicked, and the views are kept so unbind can detach
 * the listeners. unbind nulls the target's fields and can run only once.
 */
package com.dorvonor.zgj.main.student;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class ChargeActivity_ViewBinding<T extends ChargeActivity> implements Unbinder {
  protected T target;

  private View saveBtnView;
  private View deleteBtnView;

  public ChargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the view is missing or has
    // the wrong type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    saveBtnView = view;
    // A debouncing listener drops rapid repeat clicks, which keeps save or delete from firing
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onViewClicked'");
    target.mDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mSaveBtn = null;
    target.mDeleteBtn = null;

    // Removing the listeners drops their reference to the activity before the stored views are
    // released.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;

    this.target = null;
  }
}
