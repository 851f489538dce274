/*
 * Wires the score screen's views into its fields and sends clicks on the search icon, the cancel
 * text and the back icon to onViewClicked. Each lookup fails if the layout lacks the view. The
 * three clickable views are kept in fields so unbind can remove their listeners. unbind nulls all
 * nine view fields and the three listeners, and a second call throws IllegalStateException.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

public class ExerciseScoreActivity_ViewBinding<T extends ExerciseScoreActivity> implements Unbinder {
  protected T target;

  /**
   * Search icon, kept so unbind can remove its listener.
   */
  private View view2131297050;

  /**
   * Cancel text, kept so unbind can remove its listener.
   */
  private View view2131296414;

  /**
   * Back icon, kept so unbind can remove its listener.
   */
  private View view2131296323;

  @UiThread
  public ExerciseScoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view2131297050 = view;
    // Debounced, so a quick double tap does not run the search-bar switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clearEditText, "field 'clearEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131296414 = view;
    // A cancel click also goes to onViewClicked, which brings back the title bar and hides the
    // search bar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296323 = view;
    // A back click goes through onViewClicked and ends in finish().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.searchIv = null;
    target.titleLayout = null;
    target.clearEditText = null;
    target.cancelTv = null;
    target.searchLayout = null;
    target.backIv = null;
    target.titleTv = null;

    // Listeners are removed before the fields are dropped, so the views no longer refer to the
    // target.
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;

    this.target = null;
  }
}
