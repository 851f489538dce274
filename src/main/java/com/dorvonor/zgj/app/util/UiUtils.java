/*
 * Small view helpers: dp conversion through the App instance, finding the Activity behind a view's
 * context, reading trimmed EditText text, and showing or hiding the soft keyboard through
 * InputMethodManager.
 */
package com.dorvonor.zgj.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 界面工具
 */
public class UiUtils {

    /**
     * Uses the density of the App instance, so App.onCreate must have run first, since getInstance
     * is null before that.
     */
    public static int dp2px(int dp) {
        return Utils.dip2px(App.getInstance(), dp);
    }

    /**
     * The activity a view lives in, or null when its context is not one.
     */
    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers until an Activity turns up. A context that is neither an
        // Activity nor a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 输入框的内容，去掉首尾空格
     */
    public static String getETStr(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token is used, which still lets the
            // keyboard for that window close.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 为获得焦点的输入框弹出键盘
     */
    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Nothing is shown when no view has focus, because showSoftInput needs a target view.
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
