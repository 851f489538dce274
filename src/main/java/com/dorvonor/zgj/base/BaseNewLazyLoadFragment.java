/*
 * Lazy-loading base built on BaseNewFragment: lazyLoad runs once the view has been created and the
 * fragment's user-visible hint is true, whichever of the two happens last. onDestroyView clears
 * both flags so a recreated view loads again, and setLoaded lets a subclass force or suppress the
 * next load.
 */
package com.dorvonor.zgj.base;

import android.os.Bundle;
import android.view.View;

/**
 * 用于懒加载的Fragment
 */

public abstract class BaseNewLazyLoadFragment extends BaseNewFragment {

    protected boolean isInit = false;
    protected boolean isLoaded = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
        isCanLoadData();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isCanLoadData();
    }

    public void isCanLoadData() {
        if (isInit && !isLoaded && getUserVisibleHint()) { //判断是否初始化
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


    /**
     * 第一次显示界面时加载数据
     */
    public abstract void lazyLoad();

    public void setLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }
}
