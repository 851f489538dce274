/*
 * Builds a one-button dialog whose message is the msg argument stored by getInstance.
 */
package com.dorvonor.zgj.main.teacher_new.lecture;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Tells the user the lecture sign-up succeeded, with the server's message.
 */
public class SignUpSuccessDialog extends DialogFragment {

    /**
     * The message goes into the arguments Bundle rather than a field, so a fragment recreated by
     * the system still has its text.
     */
    public static SignUpSuccessDialog getInstance(String msg) {
        SignUpSuccessDialog dialog = new SignUpSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button has no listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(getContext())
                .setTitle("报名成功")
                .setMessage(getArguments().getString("msg"))
                .setPositiveButton("确定", null)
                .create();
    }
}
