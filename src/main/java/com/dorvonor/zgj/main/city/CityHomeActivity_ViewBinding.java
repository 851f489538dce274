/*
 * Connects CityHomeActivity's annotated fields to the views in its layout and routes clicks on the
 * notify frame to onViewClicked, and unbind reverses all of it. The constructor looks up each
 * required id in source and fails if one is absent or has the wrong type. It keeps the clicked
 * view so that unbind can detach its listener. After unbind, target is null and a second unbind
 * throws.
 */
package com.dorvonor.zgj.main.city;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.MyListView;
import com.dorvonor.zgj.view.ClearEditText;
import com.dorvonor.zgj.view.MyGridView;

public class CityHomeActivity_ViewBinding<T extends CityHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View frameNotifyView;

  @UiThread
  public CityHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.clearET = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'clearET'", ClearEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.jibengongneng, "field 'myGridView'", MyGridView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.psc = Utils.findRequiredViewAsType(source, R.id.psc, "field 'psc'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.frame_notify, "method 'onViewClicked'");
    frameNotifyView = view;
    // The debouncing listener drops rapid repeat clicks before passing the clicked view to the
    // activity.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRedPoint = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.clearET = null;
    target.toolbar = null;
    target.myGridView = null;
    target.lv = null;
    target.psc = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released activity.
    frameNotifyView.setOnClickListener(null);
    frameNotifyView = null;

    this.target = null;
  }
}
