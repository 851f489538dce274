/*
 * Wires an EditActivity's layout into the activity: the constructor looks up five views by id in
 * the source view, stores them in the target's fields, and makes clicks on both buttons forward to
 * the target's onViewClicked. unbind reverses all of it. The button views are also kept here so
 * their listeners can be detached after the target's fields are cleared. unbind is meant to be
 * called once; a second call finds target null and throws.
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

public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
  protected T target;

  private View saveBtnView;

  private View deleteBtnView;

  public EditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tVTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tVTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    // Save and delete share one handler, so onViewClicked must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    saveBtnView = view;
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
    target.opLayer = Utils.findRequiredViewAsType(source, R.id.op_layer, "field 'opLayer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tVTitle = null;
    target.mListView = null;
    target.mSaveBtn = null;
    target.mDeleteBtn = null;
    target.opLayer = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the activity alive.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;

    this.target = null;
  }
}
