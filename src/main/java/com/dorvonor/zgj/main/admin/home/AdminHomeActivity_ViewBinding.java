/*
 * Connects AdminHomeActivity's annotated fields to views found under the source view. It wires the
 * five clickable ones to onViewClicked through DebouncingOnClickListener. unbind reverses all of
 * this: it nulls the activity's view fields, detaches each stored listener and drops the target.
 * It may be called only once.
 */
package com.dorvonor.zgj.main.admin.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

// Generated code from Butter Knife. Do not modify!
public class AdminHomeActivity_ViewBinding<T extends AdminHomeActivity> implements Unbinder {
  protected T target;

  /**
   * The five View fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131296677;

  private View view2131296809;

  private View view2131296450;

  private View view2131297197;

  private View view2131297440;

  public AdminHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the layout lacks this
    // id, so a missing id shows up when the screen opens rather than on a tap.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296677 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvTitle has no click handler, so no view field is kept for it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lzxy, "field 'lzxy' and method 'onViewClicked'");
    target.lzxy = Utils.castView(view, R.id.lzxy, "field 'lzxy'", ImageView.class);
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckyc, "field 'ckyc' and method 'onViewClicked'");
    target.ckyc = Utils.castView(view, R.id.ckyc, "field 'ckyc'", ImageView.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tjcx, "field 'tjcx' and method 'onViewClicked'");
    target.tjcx = Utils.castView(view, R.id.tjcx, "field 'tjcx'", ImageView.class);
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yjfk, "field 'yjfk' and method 'onViewClicked'");
    target.yjfk = Utils.castView(view, R.id.yjfk, "field 'yjfk'", ImageView.class);
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.lzxy = null;
    target.ckyc = null;
    target.tjcx = null;
    target.yjfk = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;

    this.target = null;
  }
}
