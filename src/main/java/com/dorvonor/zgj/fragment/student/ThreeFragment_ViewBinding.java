/*
 * Connects ThreeFragment's listView and addBtn fields to views in the inflated layout, without
 * setting any click listener. unbind sets both fields to null and throws if it is called twice.
 */
package com.dorvonor.zgj.fragment.student;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvonor.zgj.R;

public class ThreeFragment_ViewBinding<T extends ThreeFragment> implements Unbinder {
  protected T target;

  public ThreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the view or the view has a different type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.addBtn = null;

    this.target = null;
  }
}
