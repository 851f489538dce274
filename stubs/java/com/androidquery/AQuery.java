// Stand-in for Android Query (com.androidquery.AQuery): picks views by id to set them, and starts ajax calls.
package com.androidquery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.Transformer;

public class AQuery {
    public static final int METHOD_POST = 1;

    private View root;
    private Activity activity;
    /**
     * The view picked by the last id call; null when there is none.
     */
    private View view;
    private Transformer transformer;
    private Dialog progress;

    public AQuery(View root) {
        this.root = root;
    }

    public AQuery(Context context) {
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    public AQuery id(int id) {
        if (root != null) {
            view = root.findViewById(id);
        } else if (activity != null) {
            view = activity.findViewById(id);
        } else {
            view = null;
        }
        return this;
    }

    public View getView() {
        return view;
    }

    public ProgressBar getProgressBar() {
        return (ProgressBar) view;
    }

    public AQuery visibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public AQuery image(int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }

    public AQuery text(CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * The dialog shows while the next ajax call runs.
     */
    public AQuery progress(Dialog dialog) {
        progress = dialog;
        return this;
    }

    /**
     * The transformer parses the body of the next ajax call.
     */
    public AQuery transformer(Transformer transformer) {
        this.transformer = transformer;
        return this;
    }

    public <T> AQuery ajax(AjaxCallback<T> callback) {
        callback.async(transformer, progress);
        transformer = null;
        progress = null;
        return this;
    }
}
