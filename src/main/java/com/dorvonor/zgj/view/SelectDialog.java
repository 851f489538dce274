/*
 * A dialog that lists string choices above a cancel button, pinned to the bottom of the screen at
 * full width. The window setup and the list wiring happen in onCreate. A tap on a choice closes
 * the dialog, then passes the tap's position and id to the listener, where the position indexes
 * names.
 */
package com.dorvonor.zgj.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvonor.zgj.R;

import java.util.List;

/**
 * 底部选择框：列出选项和取消，点选项后回调并关闭
 */
public class SelectDialog extends Dialog {
    /**
     * Used as the adapter's context for the list rows.
     */
    private Activity activity;
    private SelectDialogListener listener;
    private List<String> names;

    /**
     * Receives the ListView's own click arguments unchanged.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before getWindow's attributes are changed and before the views
        // are looked up.
        setContentView(R.layout.dialog_select);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Bottom gravity and MATCH_PARENT width take effect only once written back with
        // setAttributes.
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        ListView listView = (ListView) findViewById(R.id.lv_select);
        // Row views come from the stock one-line layout. Its root is a TextView, which makes the
        // cast in getView hold.
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback runs, so the listener sees it
                // already closed.
                dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
        findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
