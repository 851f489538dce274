/*
 * Connects CommonSearchTitleActivity to its layout. The constructor looks up each view by id in
 * source, casts it to the field's type and stores it on the target. The back, search and cancel
 * views get debouncing click listeners that call target.onViewClicked. Those three views are kept
 * in fields so unbind can detach their listeners; unbind then clears every bound field and the
 * target, so a second call throws.
 */
package com.dorvonor.zgj.main.admin.roundstudent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.view.ClearEditText;

public class CommonSearchTitleActivity_ViewBinding<T extends CommonSearchTitleActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the back view's click listener; the next two fields do the same
   * for the search and cancel views.
   */
  private View view2131296323;

  private View view2131297050;

  private View view2131296414;

  @UiThread
  public CommonSearchTitleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is not in source, so every
    // view bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296323 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clearEditText, "field 'clearEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.iv_sub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'iv_sub'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and stops here instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.searchIv = null;
    target.titleLayout = null;
    target.clearEditText = null;
    target.cancelTv = null;
    target.searchLayout = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.iv_sub = null;

    // Listeners are removed so the views no longer refer back to the activity.
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;

    this.target = null;
  }
}
