/*
 * Shows one cancellable dialog listing the given actions and reports the tapped one, together with
 * the caller's record id, through ItemEditListener. The dialog and its view are kept in static
 * fields so closeDialog can dismiss the dialog from elsewhere. The dismiss listener clears those
 * fields only if they still refer to the dialog it was attached to, so a newer dialog opened later
 * is not forgotten.
 */
package com.dorvonor.zgj.app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.ActionBean;
import com.dorvonor.zgj.fragment.adapter.WithTeacherEditAdapter;

import java.util.List;

public class WithTeacherItemEditUtil {

    private static Dialog editDialog;

    private static View editDialogView;

    /**
     * Does nothing for a null or empty action list, so no empty dialog appears; otherwise each
     * call replaces the static references with a new dialog.
     */
    public static void showEditDialog(Context context, final String recordFlow, final List<ActionBean> action, final ItemEditListener itemEditListener) {
        if (null == action || action.size() == 0) {
            return;
        }
        editDialogView = View.inflate(context, R.layout.popup_with_teacher_edit, null);
        ListView lv = (ListView) editDialogView.findViewById(R.id.lv);
        lv.setAdapter(new WithTeacherEditAdapter(context, action));
        // 创建自定义样式dialog
        editDialog = new Dialog(context, R.style.withTeacherDialog);
        editDialog.setCancelable(true);
        editDialog.setCanceledOnTouchOutside(true);
        editDialog.setContentView(editDialogView);
        final Dialog shownDialog = editDialog;
        editDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (editDialog == shownDialog) {
                    editDialog = null;
                    editDialogView = null;
                }
            }
        });
        editDialog.show();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs. The listener gets the tapped
                // entry's id as its action argument, where position indexes the same list the
                // adapter was built from.
                editDialog.dismiss();
                if (null != itemEditListener) {
                    itemEditListener.onItemEdit(action.get(position).id, recordFlow);
                }
            }
        });
    }

    public static void closeDialog() {
        // The reference is cleared here while the dialog is still showing. Closing it by a tap or
        // a cancel clears the field through the dismiss listener.
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
            editDialog = null;
        }
    }

    public interface ItemEditListener {
        void onItemEdit(String action, String recordFlow);
    }
}
