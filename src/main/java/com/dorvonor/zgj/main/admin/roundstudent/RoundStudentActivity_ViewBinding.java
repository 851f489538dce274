/*
 * Binds the round-student screen's views to its activity. The constructor looks up each required
 * view under source, casts it and stores it in the matching target field. It also gives the back,
 * search and cancel views debounced click listeners that forward to target.onViewClicked(View).
 * unbind undoes this by nulling each field and detaching the three listeners, and a second call
 * finds target null and throws.
 */
package com.dorvonor.zgj.main.admin.roundstudent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.view.ClearEditText;

public class RoundStudentActivity_ViewBinding<T extends RoundStudentActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back icon view so unbind can remove its click listener. The next two fields do the
   * same for the search icon and the cancel text.
   */
  private View view2131296323;

  private View view2131297050;

  private View view2131296414;

  /**
   * A missing view id or a view of the wrong class makes the Utils lookups throw here, so the
   * layout must contain every listed view with the stated type.
   */
  public RoundStudentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is passed on, so onViewClicked can tell the three views apart by id.
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'ivSub'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clearEditText, "field 'clearEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.rbMonthcurrent = Utils.findRequiredViewAsType(source, R.id.rb_monthcurrent, "field 'rbMonthcurrent'", RadioButton.class);
    target.rbMonthck = Utils.findRequiredViewAsType(source, R.id.rb_monthck, "field 'rbMonthck'", RadioButton.class);
    target.rbMonthrk = Utils.findRequiredViewAsType(source, R.id.rb_monthrk, "field 'rbMonthrk'", RadioButton.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: the constructor sets it and the end of unbind clears
    // it, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backIv = null;
    target.titleTv = null;
    target.ivSub = null;
    target.searchIv = null;
    target.titleLayout = null;
    target.clearEditText = null;
    target.cancelTv = null;
    target.searchLayout = null;
    target.rbMonthcurrent = null;
    target.rbMonthck = null;
    target.rbMonthrk = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.rg = null;

    // The listeners are detached after the fields are nulled, so the activity no longer receives
    // clicks from views it has let go of.
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;

    this.target = null;
  }
}
