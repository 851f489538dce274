/*
 * Connects DataListActivity's view fields to views of the inflated layout by resource id, on top
 * of the base binding, and routes add-button clicks to onViewClicked. The constructor fails if any
 * of these views is missing or has the wrong type. unbind undoes the work by clearing the fields
 * and detaching the click listener.
 */
package com.dorvonor.zgj.main.student;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity_ViewBinding;
import com.dorvonor.zgj.view.ClearEditText;

public class DataListActivity_ViewBinding<T extends DataListActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
    /**
     * Kept so that unbind can detach the click listener after maddBtn has been cleared.
     */
    private View addBtnView;

    @UiThread
    public DataListActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mbtnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'mbtnOne'", RadioButton.class);
        target.mbtnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'mbtnTwo'", RadioButton.class);
        target.mbtnThree = Utils.findRequiredViewAsType(source, R.id.btn_three, "field 'mbtnThree'", RadioButton.class);
        target.mbtnFour = Utils.findRequiredViewAsType(source, R.id.btn_four, "field 'mbtnFour'", RadioButton.class);
        View view;
        // The add button is looked up once as a plain View, cast to Button for the field, and the
        // same view receives the click listener.
        view = Utils.findRequiredView(source, R.id.add_btn, "field 'maddBtn' and method 'onViewClicked'");
        target.maddBtn = Utils.castView(view, R.id.add_btn, "field 'maddBtn'", Button.class);
        addBtnView = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.filter_edit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filter_edit'", ClearEditText.class);
        target.search_btn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'search_btn'", Button.class);
        target.ll_searchlayout = Utils.findRequiredViewAsType(source, R.id.ll_searchlayout, "field 'll_searchlayout'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);

    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind, so the fields below are still cleared
        // on the same activity after the base call.
        T target = this.target;
        super.unbind();

        target.tvTitle = null;
        target.mbtnOne = null;
        target.mbtnTwo = null;
        target.mbtnThree = null;
        target.mbtnFour = null;
        target.maddBtn = null;
        target.filter_edit = null;
        target.search_btn = null;
        target.ll_searchlayout = null;
        target.ll_search = null;
        target.iv_search = null;

        // The listener is removed through the saved view because maddBtn has already been set to
        // null above.
        addBtnView.setOnClickListener(null);
        addBtnView = null;
    }
}
