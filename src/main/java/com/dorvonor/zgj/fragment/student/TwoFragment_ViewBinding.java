/*
 * Binds TwoFragment's listView and addBtn from the inflated layout by id, failing if a view is
 * missing or has the wrong type, and clears both fields on unbind.
 */
package com.dorvonor.zgj.fragment.student;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvonor.zgj.R;

public class TwoFragment_ViewBinding<T extends TwoFragment> implements Unbinder {
  protected T target;

  public TwoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.addBtn = null;

    this.target = null;
  }
}
