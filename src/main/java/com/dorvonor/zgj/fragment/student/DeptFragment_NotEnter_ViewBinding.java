/*
 * Connects the fragment's listView field to the view with id listView in the inflated layout,
 * failing if it is missing or of another type. unbind clears both the field and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.dorvonor.zgj.fragment.student;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvonor.zgj.R;

public class DeptFragment_NotEnter_ViewBinding<T extends DeptFragment_NotEnter> implements Unbinder {
  protected T target;

  public DeptFragment_NotEnter_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
