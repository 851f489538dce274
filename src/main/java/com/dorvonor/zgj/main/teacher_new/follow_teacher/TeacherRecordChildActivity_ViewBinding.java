/*
 * Binds the all-select button to the activity's allSelect field. Debounced listeners route clicks
 * on it and on the back, pass and reject buttons to onViewClicked. Only allSelect gets a field,
 * but all four views are held here so unbind can detach their listeners after the base class
 * unbinds.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity_ViewBinding;

public class TeacherRecordChildActivity_ViewBinding<T extends TeacherRecordChildActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {

  /**
   * These references exist only so unbind can remove the click listeners.
   */
  private View allSelectView;
  private View ivBackView;
  private View btPassView;
  private View btNotPassView;

  public TeacherRecordChildActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Throws with this description if the layout has no all_select view, and castView checks that
    // it is a Button.
    View view = Utils.findRequiredView(source, R.id.all_select, "field 'allSelect' and method 'onViewClicked'");
    target.allSelect = Utils.castView(view, R.id.all_select, "field 'allSelect'", Button.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pass, "method 'onViewClicked'");
    btPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_not_pass, "method 'onViewClicked'");
    btNotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind because the base class may clear this.target.
    T target = this.target;
    super.unbind();

    target.allSelect = null;

    allSelectView.setOnClickListener(null);
    allSelectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btPassView.setOnClickListener(null);
    btPassView = null;
    btNotPassView.setOnClickListener(null);
    btNotPassView = null;
  }
}
