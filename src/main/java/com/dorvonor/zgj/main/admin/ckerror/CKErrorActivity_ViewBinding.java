/*
 * Binds CKErrorActivity's views with ButterKnife. The constructor looks up each required view in
 * source and casts it into the matching activity field. For close, quanxuan, back, bianji and
 * bt_sendmsg it also installs a DebouncingOnClickListener that forwards to onViewClicked. unbind
 * nulls those fields, removes the five listeners and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.dorvonor.zgj.main.admin.ckerror;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonor.zgj.R;

public class CKErrorActivity_ViewBinding<T extends CKErrorActivity> implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * The five clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296455;
    private View view2131296951;
    private View view2131296322;
    private View view2131296333;
    private View view2131296366;

    @UiThread
    public CKErrorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and its message names the field and
        // method from this description.
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        // castView throws if the view is not a TextView, so a change of view type in the layout
        // fails here at bind time.
        target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
        view2131296455 = view;
        // The listener ignores further clicks on bound views until the re-enable task it posts has
        // run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are looked up and cast in one call.
        target.selTitle = Utils.findRequiredViewAsType(source, R.id.sel_title, "field 'selTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.quanxuan, "field 'quanxuan' and method 'onViewClicked'");
        target.quanxuan = Utils.castView(view, R.id.quanxuan, "field 'quanxuan'", TextView.class);
        view2131296951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bianjiRl = Utils.findRequiredViewAsType(source, R.id.bianji_rl, "field 'bianjiRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bianji, "field 'bianji' and method 'onViewClicked'");
        target.bianji = Utils.castView(view, R.id.bianji, "field 'bianji'", TextView.class);
        view2131296333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.msgEt = Utils.findRequiredViewAsType(source, R.id.msg_et, "field 'msgEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_sendmsg, "field 'btSendmsg' and method 'onViewClicked'");
        target.btSendmsg = Utils.castView(view, R.id.bt_sendmsg, "field 'btSendmsg'", Button.class);
        view2131296366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSendmsg = Utils.findRequiredViewAsType(source, R.id.rl_sendmsg, "field 'rlSendmsg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.close = null;
        target.selTitle = null;
        target.quanxuan = null;
        target.bianjiRl = null;
        target.back = null;
        target.titleTv = null;
        target.bianji = null;
        target.titleRl = null;
        target.title = null;
        target.ll = null;
        target.swipeRefreshLayout = null;
        target.msgEt = null;
        target.btSendmsg = null;
        target.rlSendmsg = null;

        // The listeners capture target, so clearing them stops the views from holding the activity
        // after unbind.
        view2131296455.setOnClickListener(null);
        view2131296455 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
        view2131296333.setOnClickListener(null);
        view2131296333 = null;
        view2131296366.setOnClickListener(null);
        view2131296366 = null;

        this.target = null;
    }
}
