/*
 * Shows a one-button help dialog saying that the button beside a score switches it between
 * effective and not effective. Dismissing it does nothing else.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 评分详情使用说明, shown the first time the score details tab opens.
 */
public class GuideDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle("使用说明")
                .setMessage("点击评分右侧的按钮，可将该评分设为有效或无效。")
                .setPositiveButton("我知道了", null)
                .create();
    }
}
