/*
 * Binds a StatisticActivity's view fields to views found under a source view and sends clicks on
 * nine of them to the activity's onViewClicked. The constructor looks up each required view by id,
 * casts it to the field's declared type and assigns it to the target. For each clickable view it
 * also keeps a private reference and attaches a debouncing listener. unbind reverses this: it
 * nulls every target field, detaches the nine listeners through those private references, then
 * drops the target, so each binder can be unbound only once.
 */
package com.dorvonor.zgj.main.admin.statistic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.dorvonor.zgj.R;

public class StatisticActivity_ViewBinding<T extends StatisticActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it stays non-null until unbind, and its null value later
   * marks the binder as already cleared.
   */
  protected T target;

  /**
   * This and the other eight view fields are kept only so unbind can remove click listeners after
   * the activity's own fields have been nulled.
   */
  private View view2131624084;

  private View view2131624516;

  private View view2131624517;

  private View view2131624519;

  private View view2131624521;

  private View view2131624523;

  private View view2131624525;

  private View view2131624527;

  private View view2131624529;

  /**
   * Each lookup uses a required-view call, so a missing id stops binding with an exception whose
   * message carries the quoted field description; a view of the wrong class fails the same way at
   * the cast.
   */
  public StatisticActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // Saved here as well as on the target, because unbind clears the target fields before it
    // detaches this view's listener.
    view2131624084 = view;
    // The debouncing listener drops a click that arrives before an earlier click's handling has
    // finished, which keeps fast taps from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, so the activity has to tell the views apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Views bound with the typed lookup get no listener and no private reference, so unbind only
    // nulls their target fields.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selnianji, "field 'tvSelnianji' and method 'onViewClicked'");
    target.tvSelnianji = Utils.castView(view, R.id.tv_selnianji, "field 'tvSelnianji'", TextView.class);
    view2131624516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.nianfen = Utils.findRequiredViewAsType(source, R.id.nianfen, "field 'nianfen'", TextView.class);
    target.nianfenRl = Utils.findRequiredViewAsType(source, R.id.nianfen_rl, "field 'nianfenRl'", RelativeLayout.class);
    target.nianjiLl = Utils.findRequiredViewAsType(source, R.id.nianji_ll, "field 'nianjiLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zpry, "field 'zpry' and method 'onViewClicked'");
    target.zpry = Utils.castView(view, R.id.zpry, "field 'zpry'", ImageView.class);
    view2131624517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zpryTv = Utils.findRequiredViewAsType(source, R.id.zpry_tv, "field 'zpryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.djry, "field 'djry' and method 'onViewClicked'");
    target.djry = Utils.castView(view, R.id.djry, "field 'djry'", ImageView.class);
    view2131624519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.djryTv = Utils.findRequiredViewAsType(source, R.id.djry_tv, "field 'djryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yjry, "field 'yjry' and method 'onViewClicked'");
    target.yjry = Utils.castView(view, R.id.yjry, "field 'yjry'", ImageView.class);
    view2131624521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yjryTv = Utils.findRequiredViewAsType(source, R.id.yjry_tv, "field 'yjryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tpxy, "field 'tpxy' and method 'onViewClicked'");
    target.tpxy = Utils.castView(view, R.id.tpxy, "field 'tpxy'", ImageView.class);
    view2131624523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tpxyTv = Utils.findRequiredViewAsType(source, R.id.tpxy_tv, "field 'tpxyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zybg, "field 'zybg' and method 'onViewClicked'");
    target.zybg = Utils.castView(view, R.id.zybg, "field 'zybg'", ImageView.class);
    view2131624525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zybgTv = Utils.findRequiredViewAsType(source, R.id.zybg_tv, "field 'zybgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jdbg, "field 'jdbg' and method 'onViewClicked'");
    target.jdbg = Utils.castView(view, R.id.jdbg, "field 'jdbg'", ImageView.class);
    view2131624527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jdbgTv = Utils.findRequiredViewAsType(source, R.id.jdbg_tv, "field 'jdbgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yqxy, "field 'yqxy' and method 'onViewClicked'");
    target.yqxy = Utils.castView(view, R.id.yqxy, "field 'yqxy'", ImageView.class);
    view2131624529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yqxyTv = Utils.findRequiredViewAsType(source, R.id.yqxy_tv, "field 'yqxyTv'", TextView.class);
    target.charttitle = Utils.findRequiredViewAsType(source, R.id.charttitle, "field 'charttitle'", TextView.class);
    // The chart view must really be a horizontal bar chart from the charting library, or the typed
    // lookup fails.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", HorizontalBarChart.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every field lets the activity drop its references to the views once the layout is
    // gone.
    target.ivIcon = null;
    target.titleTxt = null;
    target.tvSelnianji = null;
    target.toolbar = null;
    target.nianfen = null;
    target.nianfenRl = null;
    target.nianjiLl = null;
    target.zpry = null;
    target.zpryTv = null;
    target.djry = null;
    target.djryTv = null;
    target.yjry = null;
    target.yjryTv = null;
    target.tpxy = null;
    target.tpxyTv = null;
    target.zybg = null;
    target.zybgTv = null;
    target.jdbg = null;
    target.jdbgTv = null;
    target.yqxy = null;
    target.yqxyTv = null;
    target.charttitle = null;
    target.chart = null;

    // Listeners are removed through the saved references because the matching target fields were
    // nulled above.
    view2131624084.setOnClickListener(null);
    view2131624084 = null;
    view2131624516.setOnClickListener(null);
    view2131624516 = null;
    view2131624517.setOnClickListener(null);
    view2131624517 = null;
    view2131624519.setOnClickListener(null);
    view2131624519 = null;
    view2131624521.setOnClickListener(null);
    view2131624521 = null;
    view2131624523.setOnClickListener(null);
    view2131624523 = null;
    view2131624525.setOnClickListener(null);
    view2131624525 = null;
    view2131624527.setOnClickListener(null);
    view2131624527 = null;
    view2131624529.setOnClickListener(null);
    view2131624529 = null;

    // Cleared last, so the null check at the top of unbind catches any later call.
    this.target = null;
  }
}
