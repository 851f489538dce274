/*
 * Connects NoticeActivity's title and listView fields to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.dorvonor.zgj.main.student;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvonor.zgj.R;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  public NoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails when the view is missing or of another type, and the quoted field
    // name appears in that failure message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.listView = null;

    this.target = null;
  }
}
