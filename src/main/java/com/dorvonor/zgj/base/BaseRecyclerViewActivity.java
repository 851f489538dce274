/*
 * Activity form of the paged list screen: a title bar with a back button above a RecyclerView in a
 * SwipeRefreshLayout, all bound by ButterKnife in BaseNewActivity.onCreate before initViews runs.
 * initViews styles the refresh spinner, builds the list with the subclass adapter and sets the
 * title. initListener wires back, pull-to-refresh, load-more and item clicks, and initData loads
 * the first page immediately rather than lazily. Paging uses pageIndex from BaseNewActivity:
 * refresh resets it to 1, load-more increments it, and loadMoreFail, called by RecycleViewCallBack
 * when a later page fails, steps it back.
 */
package com.dorvonor.zgj.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.DividerUtil;
import com.dorvonor.zgj.view.CustomLoadMoreView;

/**
 * 纯recyclerView
 */
public abstract class BaseRecyclerViewActivity extends BaseNewActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, RecycleViewCallBack.OnLoadMoreFailListener, BaseQuickAdapter.OnItemLongClickListener {


    protected RecyclerView recycleView;
    protected TextView tvTitle;
    protected ImageView ivRightIcon;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ImageView ivBack;
    private BaseQuickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_recycler_view;
    }


    private void initTitle() {
        // A title resource id of 0 means no title, and the layout's text is left as it is.
        if (setPageTitle() != 0)
            tvTitle.setText(setPageTitle());
    }

    @Override
    protected void initViews() {
        initSwipeRefreshLayout();
        // initRecycleView creates the adapter, and initListener, which runs after initViews in
        // onCreate, relies on it being set.
        initRecycleView();
        initTitle();
    }

    @Override
    protected void initListener() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through onBackPressed, so a subclass override of that method applies
                // to this button too.
                onBackPressed();
            }
        });
        if (canRefresh()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }

        if (canLoadMore()) {
            adapter.setOnLoadMoreListener(this, recycleView);
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        // Runs last in onCreate, after the listeners exist, so the first page loads with the
        // refresh spinner showing.
        onRefresh();
    }


    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        if (needDivider()) {
            if (isThinDivider()) {
                recycleView.addItemDecoration(DividerUtil.getThinDivider(this));
            } else {
                recycleView.addItemDecoration(DividerUtil.getThickDivider(this));
            }
        }
        // setAdapter is called once; getAdapter returns this same instance, and it is the one
        // requestData receives.
        adapter = setAdapter();
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    public abstract int setPageTitle();

    public abstract void requestData(int index, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter);

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 3 has loaded, reaching the end requests page 4; if that fails,
        // loadMoreFail returns pageIndex to 3.
        pageIndex++;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }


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
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void loadMoreFail() {
        pageIndex--;
    }

    public abstract BaseQuickAdapter setAdapter();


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

    protected boolean needDivider() {
        return true;
    }

    protected boolean isThinDivider() {
        return true;
    }

}
