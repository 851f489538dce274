/*
 * Connects the activity's status image and pull-to-refresh list to their views by id when
 * constructed, and clears both fields in unbind. The lookups throw if a view is missing or has the
 * wrong type, and a second unbind throws because target is already null.
 */
package com.dorvonor.zgj.main.student;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvonor.zgj.R;

public class GlobalProgressActivity_ViewBinding<T extends GlobalProgressActivity> implements Unbinder {
  protected T target;

  public GlobalProgressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'gridview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.gridview = null;
  }
}
