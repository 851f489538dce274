/*
 * Wires the six ButterKnife fields of CategoryProgressListActivitycopy: the constructor runs the
 * base binding, then looks up each view by id in source, and unbind clears them after the base
 * unbind.
 */
package com.dorvonor.zgj.main.student;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity_ViewBinding;

public class CategoryProgressListActivitycopy_ViewBinding<T extends CategoryProgressListActivitycopy> extends BaseRecyclerViewActivity_ViewBinding<T> {
  @UiThread
  public CategoryProgressListActivitycopy_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if a view is missing or of another type, and the description
    // string names the field in that error.
    target.btn_one = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btn_one'", RadioButton.class);
    target.btn_two = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btn_two'", RadioButton.class);
    target.btn_three = Utils.findRequiredViewAsType(source, R.id.btn_three, "field 'btn_three'", RadioButton.class);
    target.btn_four = Utils.findRequiredViewAsType(source, R.id.btn_four, "field 'btn_four'", RadioButton.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be nulled after super.unbind runs.
    T target = this.target;
    super.unbind();

    target.btn_one = null;
    target.btn_two = null;
    target.btn_three = null;
    target.btn_four = null;
    target.tv_count = null;
    target.tvTitle = null;
  }
}
