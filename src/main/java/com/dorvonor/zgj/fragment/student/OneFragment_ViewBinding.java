/*
 * Connects OneFragment's listView and addBtn fields to views in the inflated layout and forwards
 * addBtn clicks to onViewClicked. unbind clears those fields and the click listener, and throws if
 * it is called a second time.
 */
package com.dorvonor.zgj.fragment.student;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvonor.zgj.R;

public class OneFragment_ViewBinding<T extends OneFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the add button so unbind can still remove its listener after the fragment's field is
   * cleared.
   */
  private View view2131296293;

  public OneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", Button.class);
    view2131296293 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.addBtn = null;

    view2131296293.setOnClickListener(null);
    view2131296293 = null;

    this.target = null;
  }
}
