/*
 * Finds the fragment's list and add button in the inflated layout, sends add-button clicks to
 * onViewClicked through a debouncing listener, and undoes all of this in unbind.
 */
package com.dorvonor.zgj.fragment.student;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvonor.zgj.R;

public class NotScoreFragment_ViewBinding<T extends NotScoreFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the add-button view so unbind can detach its click listener after the fragment's fields
   * are cleared.
   */
  private View view2131296293;

  public NotScoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", Button.class);
    view2131296293 = view;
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
    // Unbinding can happen only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.listView = null;
    target.addBtn = null;

    view2131296293.setOnClickListener(null);
    view2131296293 = null;

    this.target = null;
  }
}
