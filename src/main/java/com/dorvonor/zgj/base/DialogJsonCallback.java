/*
 * JSON request callback that shows a progress dialog for the life of the request. onStart creates
 * the dialog with the given message, or a default loading text when none is set, and onFinish
 * dismisses it if it is showing. Parsing and error toasts come from SimpleJsonCallBack.
 */
package com.dorvonor.zgj.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.request.base.Request;
import com.dorvonor.zgj.view.DialogUtil;

public abstract class DialogJsonCallback<T> extends SimpleJsonCallBack<T> {
    private Context context;
    private String message;
    private Dialog dialog;


    public DialogJsonCallback(Context context) {
        this.context = context;
    }

    public DialogJsonCallback(Context context,  String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        showDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        dismissDialog();
    }

    protected void showDialog() {
        // Avoids stacking a second dialog when one is already on screen.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (TextUtils.isEmpty(message))
            message = "加载中";
        dialog = DialogUtil.createProgressDialog(context, message);

    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
