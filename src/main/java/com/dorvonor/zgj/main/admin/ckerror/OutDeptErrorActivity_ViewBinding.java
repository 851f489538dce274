/*
 * Connects OutDeptErrorActivity's view fields to its layout and sends clicks back to it. The
 * constructor finds each required id in the source view, casts it to the field's type and assigns
 * it; for the five clickable views (cancel, select-all, back, edit, send) it also keeps the view
 * and installs a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this by
 * nulling the activity's fields, detaching the five listeners and dropping the target, so a second
 * call throws.
 */
package com.dorvonor.zgj.main.admin.ckerror;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class OutDeptErrorActivity_ViewBinding<T extends OutDeptErrorActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's own fields are nulled.
   */
  private View tvCancelView;

  private View tvSleallView;

  private View ivBackView;

  private View tvBianjiView;

  private View btSendmsgView;

  public OutDeptErrorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout; the text
    // names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Debouncing drops a click that follows another too quickly, then passes the clicked view,
    // whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in a single step.
    target.tvSelTitle = Utils.findRequiredViewAsType(source, R.id.tv_sel_title, "field 'tvSelTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sleall, "field 'tvSleall' and method 'onViewClicked'");
    target.tvSleall = Utils.castView(view, R.id.tv_sleall, "field 'tvSleall'", TextView.class);
    tvSleallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlBianji = Utils.findRequiredViewAsType(source, R.id.rl_bianji, "field 'rlBianji'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji' and method 'onViewClicked'");
    target.tvBianji = Utils.castView(view, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    tvBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sendmsg, "field 'btSendmsg' and method 'onViewClicked'");
    target.btSendmsg = Utils.castView(view, R.id.bt_sendmsg, "field 'btSendmsg'", Button.class);
    btSendmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSendmsg = Utils.findRequiredViewAsType(source, R.id.rl_sendmsg, "field 'rlSendmsg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.tvSelTitle = null;
    target.tvSleall = null;
    target.rlBianji = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBianji = null;
    target.rlTitle = null;
    target.title = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.etMsg = null;
    target.btSendmsg = null;
    target.rlSendmsg = null;

    // Listeners are removed through the kept references, because the activity's fields were
    // already nulled above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSleallView.setOnClickListener(null);
    tvSleallView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBianjiView.setOnClickListener(null);
    tvBianjiView = null;
    btSendmsgView.setOnClickListener(null);
    btSendmsgView = null;

    this.target = null;
  }
}
