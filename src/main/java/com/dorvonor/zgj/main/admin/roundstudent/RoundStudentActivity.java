/*
 * Student list for one department, shown in a three-column grid, with a search box and three radio
 * buttons that choose which group is listed. startActivity passes the department id and the three
 * group counts as extras. onCreate reads them in init, builds the views and makes the first
 * request, then attaches listeners. Each request sends the department, the query, the selected
 * group as typeId and the page number: onRefresh restarts at page 1, load-more advances one page,
 * and a failed load-more rolls the counter back. Changing the radio selection stores a new typeId
 * and refreshes.
 */
package com.dorvonor.zgj.main.admin.roundstudent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.main.admin.model.RoundStudentEntity;
import com.dorvonor.zgj.main.admin.roundstudent.adapter.RoundStudentAdapter;
import com.dorvonor.zgj.view.ClearEditText;
import com.dorvonor.zgj.view.CustomLoadMoreView;

import java.util.List;

public class RoundStudentActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, RecycleViewCallBack.OnLoadMoreFailListener, RadioGroup.OnCheckedChangeListener {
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
    RecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_sub)
    ImageView ivSub;
    @BindView(R.id.rb_monthcurrent)
    RadioButton rbMonthcurrent;
    @BindView(R.id.rb_monthck)
    RadioButton rbMonthck;
    @BindView(R.id.rb_monthrk)
    RadioButton rbMonthrk;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Created in initRecycleView, which also makes the first request; initListener depends on it
     * already existing.
     */
    private RoundStudentAdapter adapter;
    /**
     * Query captured at the last refresh and reused for every load-more page.
     */
    private String searchStr;
    /**
     * Department id from the intent, sent with every request.
     */
    private String deptFlow;
    /**
     * Counts for the radio button labels; they arrive as strings and are inserted into the labels
     * as given.
     */
    private String monthCurrent;
    private String monthSch;
    private String waitSch;
    /**
     * Group sent with each request. It starts as monthCurrent to match the button checked in
     * initViews, and only onCheckedChanged changes it.
     */
    private String typeId = "monthCurrent";
    private String[] titles = {"本月轮转学员", "本月出科学员", "下月入科学员"};
    private String[] titlesnum = new String[3];

    /**
     * Puts the four values into the intent under the same keys that init reads back.
     */
    public static void startActivity(Activity activity, String deptFlow,
                                     String monthCurrent, String monthSch, String waitSch) {
        Intent intent = new Intent(activity, RoundStudentActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("monthCurrent", monthCurrent);
        intent.putExtra("monthSch", monthSch);
        intent.putExtra("waitSch", waitSch);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_student);
        ButterKnife.bind(this);
        // init runs first so deptFlow is set before initViews makes the first request.
        // initListener runs last, so checking the first radio button in initViews does not fire
        // onCheckedChanged and start a second request.
        init();
        initViews();
        initListener();
        initData();
    }

    protected void initListener() {
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    UiUtils.hideKeyboard(RoundStudentActivity.this);
                    return true;
                }
                return false;
            }
        });

        // Unlike the base screen, refresh and load-more are always enabled here.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        rg.setOnCheckedChangeListener(this);
    }

    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
        monthCurrent = getIntent().getStringExtra("monthCurrent");
        monthSch = getIntent().getStringExtra("monthSch");
        waitSch = getIntent().getStringExtra("waitSch");
        // Each label gets its count in parentheses; a missing extra is null, which string
        // concatenation prints as null.
        rbMonthcurrent.setText("本月轮转学员(" + monthCurrent + "人)");
        rbMonthck.setText("本月出科学员(" + monthSch + "人)");
        rbMonthrk.setText("下月入科学员(" + waitSch + "人)");
    }

    protected void initViews() {
        initSwipeRefreshLayout();
        initRecycleView();
        initTitle();

        // Checked before the group listener is attached, so this only sets the initial state.
        rbMonthcurrent.setChecked(true);
    }

    private void initTitle() {
        titleTv.setText(R.string.dept);
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        swipeRefreshLayout.setRefreshing(true);
    }

    private void initRecycleView() {
        // Three columns per row; setHasFixedSize tells the list that its own size does not depend
        // on the adapter's contents.
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setHasFixedSize(true);
        adapter = new RoundStudentAdapter(null, this);
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        // The first request happens here, with an empty query, page 1 and typeId monthCurrent, so
        // initData has nothing left to do.
        onRefresh();
    }

    protected void initData() {

    }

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

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Goes through onBackPressed, the same path as the system back key.
                onBackPressed();
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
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
                // Reloads only if the last refresh had a query; the box is already cleared, so
                // onRefresh reads an empty query.
                if (!TextUtils.isEmpty(searchStr)) {
                    onRefresh();
                }
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);

                UiUtils.hideKeyboard(this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // The box text is captured here; load-more reuses it even if the box changes later.
        searchStr = clearEditText.getText().toString().trim();
        pageIndex = 1;
        requestData(pageIndex, searchStr, swipeRefreshLayout, adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; loadMoreFail lowers it if the page fails, so a retry asks for
        // the same page again.
        pageIndex++;
        requestData(pageIndex, searchStr, swipeRefreshLayout, adapter);
    }

    public void requestData(int pageIndex, String searchStr, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // The callback receives this activity as its load-more failure listener and reads the rows
        // from the body's datas list.
        OkGo.<RoundStudentEntity>post("https://apps.backend.example:8000/jszyapp/res/jszy/admin/studentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("searchStr", searchStr)
                .params("typeId", typeId)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RoundStudentEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<RoundStudentEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id keeps the current typeId, but the list is still refreshed.
        switch (checkedId) {
            case R.id.rb_monthcurrent:
                typeId = "monthCurrent";
                break;
            case R.id.rb_monthck:
                typeId = "monthSch";
                break;
            case R.id.rb_monthrk:
                typeId = "waitSch";
                break;
            default:
                break;
        }
        // Restarts at page 1 with the new group and whatever query is in the box now.
        onRefresh();
    }
}
