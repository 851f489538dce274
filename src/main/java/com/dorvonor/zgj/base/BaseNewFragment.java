/*
 * Gives fragments a fixed view setup. The subclass supplies a layout id, and onCreateView inflates
 * it without attaching it, binds ButterKnife fields to it, and runs the hooks. onDestroyView
 * unbinds those fields.
 */
package com.dorvonor.zgj.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类，与BaseNewActivity对应
 * <p>
 * onCreateView runs the hooks in the order init, initViews, initListener. init comes before the
 * layout is inflated.
 */
public abstract class BaseNewFragment extends Fragment {
    protected final String TAG = this.getClass().getSimpleName();
    //用于设置ButterKnife 绑定的view
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, so it must not touch bound views, which are still null at this
        // point.
        init();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Bound fields are set by now, so initViews can use them.
        initViews(view);
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view goes, even though the fragment may live on;
        // it relies on onCreateView having set unbinder.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    /**
     * 初始化其他信息
     */
    protected void init() {
    }

    /**
     * 初始化View
     */
    protected void initViews(View view) {
    }

    /**
     * 设置监听数据
     */
    protected void initListener() {
    }
}
