/*
 * JSON callback that feeds one page of list results into a BaseQuickAdapter. index tells which
 * page was requested: page 1 or less replaces the list and ends the refresh spinner, while later
 * pages are appended. On an error for a later page, it marks load-more as failed and notifies the
 * listener so the caller can step its page counter back. Subclasses override getSuccessList to
 * pull the list out of the parsed response.
 */
package com.dorvonor.zgj.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 继承自SimpleJsonCallBack，用于封装列表数据
 * 默认协议中很多同时包含dataCount、dataList、result等参数
 */

public abstract class RecycleViewCallBack<T> extends SimpleJsonCallBack<T> {
    private static final String TAG = RecycleViewCallBack.class.getSimpleName();
    private SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter adapter;
    private int index = 1;
    private OnLoadMoreFailListener onLoadMoreFailListener;


    /**
     * @param swipeRefreshLayout 是否要控制此参数
     * @param adapter
     * @param index
     */
    public RecycleViewCallBack(SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter, int index, OnLoadMoreFailListener onLoadMoreFailListener) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.adapter = adapter;
        this.index = index;
        this.onLoadMoreFailListener = onLoadMoreFailListener;
    }

    @Override
    public void onFinish() {
        if (index <= 1)
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Response<T> response) {
        List dataList = getSuccessList(response);
        if (index <= 1) {
            adapter.setNewData(dataList);
        } else {

            adapter.addData(dataList);
        }
        // dataCount is the total from the last parsed response. With 10 items shown and a total of
        // 25, more remain and load-more is re-armed; with 25 of 25, loading ends.
        boolean isEnd = !(adapter.getData().size() < dataCount);

        if (isEnd) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    protected List getSuccessList(Response<T> response) {
        return null;
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        if (index > 1) {
            adapter.loadMoreFail();
            if (onLoadMoreFailListener != null)
                onLoadMoreFailListener.loadMoreFail();
        }
    }

    public interface OnLoadMoreFailListener {
        void loadMoreFail();
    }
}
