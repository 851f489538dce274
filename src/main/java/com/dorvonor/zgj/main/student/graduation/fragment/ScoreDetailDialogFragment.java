/*
 * Shows a dialog that lists preformatted score lines. The list travels in the fragment arguments
 * under "scoreList", so instances must come from getInstance. onCreate reads the list back before
 * onCreateDialog hands it to the adapter. Both the close icon and a touch outside the dialog
 * dismiss it.
 */
package com.dorvonor.zgj.main.student.graduation.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.DividerUtil;
import com.dorvonor.zgj.main.student.graduation.adapter.ScoreDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailDialogFragment extends DialogFragment implements View.OnClickListener {

    private List<String> scoreList;

    public static ScoreDetailDialogFragment getInstance(ArrayList<String> list) {
        ScoreDetailDialogFragment dialogFragment = new ScoreDetailDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("scoreList", list);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the list from the arguments instead of a constructor field means it survives
        // when the framework recreates the fragment.
        scoreList = getArguments().getStringArrayList("scoreList");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.dialog);
        View rootView = View.inflate(getContext(), R.layout.dialog_score_detail, null);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        recyclerView.addItemDecoration(DividerUtil.getThinDivider(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ScoreDetailAdapter adapter = new ScoreDetailAdapter(scoreList);
        adapter.bindToRecyclerView(recyclerView);
        dialog.setContentView(rootView);

        //设置对话框宽度
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The width is truncated to an int: a screen 1080 pixels wide gives 1026.
        lp.width = (int) (dm.widthPixels * 0.95); // 宽度为屏幕的95%
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the close icon registers this listener, so any click that reaches it closes the
        // dialog.
        dismiss();
    }
}
