/*
 * Shows a centered dialog holding one image that Glide loads from PushImgUrl. Tapping the image
 * fires a VIEW intent on AndroidDownUrl, and tapping the separate close image dismisses the
 * dialog. Both URLs are fixed at construction and are read only in onCreate and onClick.
 */
package com.dorvonor.zgj.app.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvonor.zgj.R;

/**
 * 提示对话框
 */

public class PushDialog extends Dialog implements View.OnClickListener {

    private String AndroidDownUrl;
    private String PushImgUrl;
    private Context context;
    private ImageView iv_push;
    private ImageView tuichu;

    /**
     * @param context        Context
     * @param theme          theme
     * @param androidDownUrl url
     * @param pushImgUrl     url
     */
    public PushDialog(Context context, int theme, String androidDownUrl, String pushImgUrl) {
        // context is kept both for the Glide load and for starting the link activity.
        super(context, theme);
        this.context = context;
        this.AndroidDownUrl = androidDownUrl;
        this.PushImgUrl = pushImgUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        iv_push = (ImageView) findViewById(R.id.iv_push);
        iv_push.setOnClickListener(this);

        String str = PushImgUrl.trim(); //有些时候，图片地址的首尾出现空字符串
        // Glide shows R.drawable.ts until the remote image is ready, and the load is tied to
        // context rather than to the dialog.
        Glide.with(context).load(str)
                .placeholder(R.drawable.ts)
                .into(iv_push);

        tuichu = (ImageView) findViewById(R.id.tuichu);
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PushDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The dialog is not dismissed here, so it stays open after the link is launched; if no app
        // can handle the URI, the ActivityNotFoundException is only logged.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri conentUrl = Uri.parse(AndroidDownUrl);
        intent.setData(conentUrl);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
