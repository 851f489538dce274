/*
 * Lazy-loading fragment that shows one paged list in a RecyclerView inside a SwipeRefreshLayout.
 * initViews finds both views, colours the refresh spinner and builds the list around the subclass
 * adapter; initListener then wires pull-to-refresh, load-more and item clicks, each switchable by
 * overridable flags. The first visible load calls onRefresh, which resets to page 1, and load-more
 * moves to the next page. Both hand the page number, refresh layout and adapter to requestData,
 * and pair with RecycleViewCallBack, which fills the adapter and calls loadMoreFail here when a
 * later page fails, stepping the page back.
 */
package com.dorvonor.zgj.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.DividerUtil;
import com.dorvonor.zgj.view.CustomLoadMoreView;

/**
 * 需要recycleView的父类
 */

public abstract class BaseRecycleViewFragment extends BaseNewLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, RecycleViewCallBack.OnLoadMoreFailListener {

    public RecyclerView recycleView;
    public SwipeRefreshLayout swipeRefreshLayout;
    protected int pageIndex = 1;
    protected int pageSize = 10;
    private BaseQuickAdapter adapter;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        initSwipeRefreshLayout();
        initRecycleView();
    }

    @Override
    public void initListener() {
        super.initListener();
        if (canRefresh()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }
        if (canLoadMore()) {
            // Load-more requests from the adapter then arrive at onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, recycleView);
        } else {
            // Turns off the adapter's load-more, so onLoadMoreRequested is not reached through it.
            adapter.setEnableLoadMore(false);
        }
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }


    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.main_tone));
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (isSetDivider()) {
            if (isThinDivider()) {
                recycleView.addItemDecoration(DividerUtil.getThinDivider(getContext()));
            } else {
                recycleView.addItemDecoration(DividerUtil.getThickDivider(getContext()));
            }
        }
        // initListener dereferences adapter, so it depends on this having run first.
        adapter = setAdapter();
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycle_view;
    }

    public boolean isSetDivider() {
        return true;
    }

    protected boolean isThinDivider() {
        return true;
    }

    @Override
    public void lazyLoad() {
        onRefresh();
    }


    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Refresh always restarts at page 1; RecycleViewCallBack treats index 1 as replacing the
        // list rather than appending to it.
        pageIndex = 1;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request. From page 1, a load-more asks for page 2; if
        // that fails, loadMoreFail brings pageIndex back to 1, so the next attempt asks for page 2
        // again.
        pageIndex++;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    public abstract void requestData(int index, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter);

    public abstract BaseQuickAdapter setAdapter();


    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void loadMoreFail() {
        pageIndex--;

    }

    /**
     * 是否需要刷新
     *
     * @return
     */
    protected boolean canRefresh() {
        return true;
    }

    /**
     * 是否需要加载更多
     *
     * @return
     */
    protected boolean canLoadMore() {
        return true;
    }
}
