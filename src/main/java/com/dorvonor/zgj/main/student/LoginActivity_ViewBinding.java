/*
 * Connects LoginActivity's annotated fields and click handler to its layout. The constructor
 * assigns the two EditTexts and gives the forgot-password and login views debounced listeners that
 * both call onViewClicked. It keeps those views so that unbind can detach the listeners and null
 * every reference.
 */
package com.dorvonor.zgj.main.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View view2131296601;

  private View view2131296799;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etusername = Utils.findRequiredViewAsType(source, R.id.username, "field 'etusername'", EditText.class);
    target.etpassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgrt_pass, "method 'onViewClicked'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etusername = null;
    target.etpassword = null;

    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;

    this.target = null;
  }
}
