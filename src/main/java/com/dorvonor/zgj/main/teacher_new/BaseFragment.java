package com.dorvonor.zgj.main.teacher_new;

import com.dorvonor.zgj.fragment.teacher.BaseFragment_T;

/**
 * 带教首页Fragment基类
 */
public abstract class BaseFragment extends BaseFragment_T {

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 设置监听事件
     */
    protected abstract void setListener();
}
