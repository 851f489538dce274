/*
 * Base screen for a searchable, paged list: a title bar that can swap to a search box, above a
 * pull-to-refresh list. onCreate binds the views, then runs initViews (refresh layout, the list
 * with the subclass adapter from setAdapter, and the title), initListener, and initData, whose
 * default starts the first load through onRefresh. onRefresh and onLoadMoreRequested both pass a
 * page number, the query, and the shared refresh layout and adapter to the subclass's requestData.
 * The query and the inherited pageIndex are the state the two share. Subclasses can turn off
 * refresh, load-more, dividers or the extra title icon by overriding the boolean hooks.
 */
package com.dorvonor.zgj.main.admin.roundstudent;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.DividerUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.view.ClearEditText;
import com.dorvonor.zgj.view.CustomLoadMoreView;

public abstract class CommonSearchTitleActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, RecycleViewCallBack.OnLoadMoreFailListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.clearEditText)
    ClearEditText clearEditText;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.recycleView)
    protected RecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_sub)
    protected ImageView iv_sub;
    /**
     * Set once by setAdapter inside initRecycleView and null until initViews has run, so
     * initListener and onRefresh must come after it.
     */
    private BaseQuickAdapter adapter;
    /**
     * Trimmed query captured at the last refresh; load-more and the cancel button read it instead
     * of the live box text.
     */
    private String searchStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonsearchtitle);
        ButterKnife.bind(this);

        // Order matters: initViews creates the adapter that initListener attaches listeners to,
        // and initData's first request needs both.
        initViews();
        initListener();
        initData();
    }

    protected void initViews() {
        initSwipeRefreshLayout();
        initRecycleView();
        initTitle();
    }

    private void initTitle() {
        // setPageTitle returns a string resource id, which setText resolves to text.
        titleTv.setText(setPageTitle());
        if (isNeedSubIv()){
            iv_sub.setVisibility(View.VISIBLE);
        }else {
            iv_sub.setVisibility(View.GONE);
        }
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        // The spinner shows from the start because the first load begins in initData right after.
        swipeRefreshLayout.setRefreshing(true);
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
        // Called once here; the returned adapter is kept and bound to the list before the empty
        // layout and load-more view are set on it.
        adapter = setAdapter();
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * Hook read once in initListener: false switches load-more off on the adapter instead of
     * registering this activity as its listener.
     */
    protected boolean canLoadMore() {
        return true;
    }

    /**
     * Hook read once in initListener: false disables the pull gesture and removes the refresh
     * listener.
     */
    protected boolean canRefresh() {
        return true;
    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // Focus is turned back on here because the cancel branch turns it off.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Leaving search mode with a query reloads the unfiltered list
                clearEditText.setText("");
                // searchStr holds the query of the last refresh, so a reload happens only when the
                // shown list was filtered; it comes after the box is cleared, so onRefresh reads
                // an empty query.
                if (!TextUtils.isEmpty(searchStr)) {
                    onRefresh();
                }
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);

                UiUtils.hideKeyboard(this);
                break;
        }
    }

    protected void initListener() {
        // The keyboard's search action starts a fresh search from page 1 with the typed text;
        // other actions return false and keep their default handling.
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    UiUtils.hideKeyboard(CommonSearchTitleActivity.this);
                    return true;
                }
                return false;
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
            // The list is passed so the adapter can tell when the end is reached and call
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, recycleView);
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Set here as well because onRefresh is also called directly, not only by the pull
        // gesture.
        swipeRefreshLayout.setRefreshing(true);
        searchStr = clearEditText.getText().toString().trim();
        // A refresh always restarts at page 1; that number travels to the callback with the
        // adapter.
        pageIndex = 1;
        requestData(pageIndex, searchStr, swipeRefreshLayout, adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the query of the last refresh, not the box's current text, so every page belongs
        // to the same query.
        // The counter is raised before the request. If the callback reports failure, loadMoreFail
        // lowers it again: a failed page 3 leaves the counter at 2, so the retry asks for 3 again.
        pageIndex++;
        requestData(pageIndex, searchStr, swipeRefreshLayout, adapter);
    }

    /**
     * Subclasses send the request for one page: 1 for a refresh, higher for load-more. They hand
     * the layout and adapter to the callback, which receives this activity as its load-more
     * failure listener.
     */
    public abstract void requestData(int page, String searchStr, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter);

    public abstract BaseQuickAdapter setAdapter();

    protected abstract int setPageTitle();

    /**
     * Hook: true shows the extra title icon; the default hides it.
     */
    protected boolean isNeedSubIv() {
        return false;
    }

    /**
     * Lets subclasses read item data from the list, for example in onItemClick.
     */
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * Default first load; a subclass can override it to load differently.
     */
    protected void initData() {
        onRefresh();
    }

    /**
     * Both click handlers are empty by default, so subclasses override only the one they need.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    // Roll the page counter back after a failed load-more request
    @Override
    public void loadMoreFail() {
        pageIndex--;
    }

    /**
     * Both divider hooks are read once in initRecycleView; isThinDivider matters only when
     * needDivider returns true.
     */
    protected boolean needDivider() {
        return true;
    }

    protected boolean isThinDivider() {
        return true;
    }

}
