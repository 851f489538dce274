/*
 * Student-side base fragment: gives subclasses a TAG of their runtime class name and, once
 * attached, the App instance.
 */
package com.dorvonor.zgj.fragment.student;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorvonor.zgj.app.util.App;

/**
 * 学员端Fragment基类
 */
public class BaseFragment extends Fragment {
    protected final String TAG = this.getClass().getSimpleName();
    protected App app;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, so app is null before attach; the cast fails unless the application
        // class is App.
        app = (App) context.getApplicationContext();
    }
}
