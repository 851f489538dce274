package com.dorvonor.zgj.main.teacher_new.exercise;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks before a score is made effective or not effective. On 确定 the target fragment gets
 * resultFlow, isEffective and position back in onActivityResult.
 */
public class ExerciseConfirmDialog extends DialogFragment {

    public static ExerciseConfirmDialog getInstance(String resultFlow, String isEffective, int position) {
        ExerciseConfirmDialog dialog = new ExerciseConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("resultFlow", resultFlow);
        bundle.putString("isEffective", isEffective);
        bundle.putInt("position", position);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        // "Y" is an effective score, so confirming makes it not effective.
        String msg = "Y".equals(bundle.getString("isEffective")) ? "确定将该评分设为无效吗？" : "确定将该评分设为有效吗？";
        return new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtras(bundle));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
