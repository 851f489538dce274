/*
 * Static helpers that build dialogs and show them at once: a cancelable loading dialog with an
 * optional message, one- and two-button alert dialogs, and a full-screen image viewer. Only
 * createProgressDialog returns its dialog, so that is the only one a caller can dismiss later. The
 * image viewer calls setDialogWidthAndHeight to size its window to the screen.
 */
package com.dorvonor.zgj.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorvonor.zgj.R;

public class DialogUtil {

    /**
     * 弹出加载框
     */
    public static Dialog createProgressDialog(Context context) {
        // Passing empty text makes the two-argument version hide the message view.
        return createProgressDialog(context, "");
    }

    /**
     * 弹出加载框
     */
    public static Dialog createProgressDialog(Context context, String text) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        View contentView = View.inflate(context, R.layout.dialog_common_pregress, null);
        dialog.setContentView(contentView);
        TextView tvMsg = dialog.findViewById(R.id.tv_msg);
        // TextUtils.isEmpty treats null and empty text alike, so either one hides the message row
        // instead of leaving a blank line.
        if (TextUtils.isEmpty(text)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(text);
        }
        // Both the back key and an outside touch close the dialog, so callers cannot count on it
        // staying up until their work ends.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        return dialog;
    }

    public static void shoTipDialog(Context context, String title, String msg, String confirm, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(confirm, positiveListener)
                .show();
    }

    public static void shoTipDialog(Context context, String title, String msg, String positive, String negative, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }




    public static void CostumerDialog(final Activity activity, String imagePath) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_image, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        PhotoView iv_photo = view.findViewById(R.id.iv_photo);
        // Glide loads asynchronously, so the dialog may appear before the image does; if loading
        // fails, pic_failed is shown instead.
        Glide.with(activity).load(imagePath).error(R.drawable.pic_failed).into(iv_photo);
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        // Sizes the dialog's window to the whole screen after create() and before show(), so the
        // first display already uses that size.
        setDialogWidthAndHeight(dialog,activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    public static void setDialogWidthAndHeight(Dialog dialog, Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Edits the dialog's own window parameters and writes them back with setAttributes, since
        // changes to the copy alone would not take effect.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The metrics are already in physical pixels, so the dialog takes the screen size as is.
        // For example, 720 px at 320 dpi stays 720.
        params.width = outMetrics.widthPixels;
        params.height = outMetrics.heightPixels;
        dialog.getWindow().setAttributes(params);
    }
}
