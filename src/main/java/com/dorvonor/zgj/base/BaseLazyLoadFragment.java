/*
 * Defers a fragment's data load until its layout exists and it is visible to the user, running
 * lazyLoad at most once per view lifetime. onCreateView inflates the subclass layout, marks the
 * view ready, runs initView and initListener, then checks whether loading may start.
 * setUserVisibleHint repeats that check whenever visibility changes. The isInit and isLoaded flags
 * are shared by these paths and reset in onDestroyView, so a recreated view loads again.
 */
package com.dorvonor.zgj.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvonor.zgj.fragment.student.BaseFragment;

public abstract class BaseLazyLoadFragment extends BaseFragment {
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * 是否已经初始化布局
     */
    protected boolean isInit = false;
    /**
     * 是否加载完成
     */
    protected boolean isLoaded = false;

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化监听事件
     */
    protected abstract void initListener();

    /**
     * 第一次显示界面时加载数据
     */
    protected abstract void lazyLoad();

    /**
     * 设置布局的资源文件
     *
     * @return 布局资源文件id
     */
    protected abstract int setContentView();

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(setContentView(), container, false);
        isInit = true;
        initView();
        initListener();
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * 开始加载数据 将isLoaded改为true
     */
    private void isCanLoadData() {
        // A visibility hint that arrives before onCreateView finds isInit false and does nothing;
        // onCreateView then loads if the hint was already true, so whichever comes last triggers
        // the single load.
        if (isInit && !isLoaded && getUserVisibleHint()) {
            lazyLoad();
            isLoaded = true;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoaded = false;
    }

    protected View getContentView() {
        return view;
    }

    protected <T extends View> T findViewById(int id) {
        return getContentView().findViewById(id);

    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }
}
