/*
 * Shows a paged list of recruit records from a server endpoint whose path and title come from the
 * launching Intent, filtered by base, major and year. init fills the base and major spinners,
 * whose listeners set orgFlow and catSpeId, and the year picker sets sessionNumber. requestData
 * posts those fields with the user details and page position, and the query button starts a reload
 * through onRefresh. Tapping a row shows or hides a nested RecyclerView in that row and records
 * the state in the item's isShow flag.
 */
package com.dorvonor.zgj.main.city;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.TimeUtil;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.city.OrgListEntity;
import com.dorvonor.zgj.bean.city.RecruitBeanCopy;
import com.dorvonor.zgj.bean.city.RecruitStudentEntityCopy;

import java.text.SimpleDateFormat;
import java.util.List;

public class ManagerItemActivity extends BaseRecyclerViewActivity {


    Spinner spinnerBase;
    Spinner spinnerMajor;
    TextView viewYear;
    Button btQuery;
    private String pageUrl;
    private String titleString;

    TextView tvTitle;

    /**
     * Filter values posted with every request: each is null until a listener or the year picker
     * sets it, and an empty string means the placeholder entry is chosen.
     */
    private String orgFlow;
    private String catSpeId;
    private String sessionNumber;
    private RecruitStudentQueryAdapterCopy adapter;

    @Override
    public BaseQuickAdapter setAdapter() {

        // The adapter starts with no data; rows arrive through the callback in requestData.
        adapter = new RecruitStudentQueryAdapterCopy(this, null);
        return adapter;
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter recruitStudentAdapter) {
        // Posts to the base address joined with the Intent's path, sending the user and role, the
        // three filters and the page position; the activity tag lets OkGo cancel these requests by
        // tag.
        OkGo.<RecruitStudentEntityCopy>post("https://apps.example-health.example:8000/app/res/api" + pageUrl)
                .tag(this)
                .params("userFlow", app.getUserInfoEntity().getUserFlow())
                .params("roleId", app.getUserInfoEntity().getRoleId())
                .params("orgFlow", orgFlow)
                .params("catSpeId", catSpeId)
                .params("sessionNumber", sessionNumber)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RecruitStudentEntityCopy>(swipeRefreshLayout, recruitStudentAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<RecruitStudentEntityCopy> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        super.onItemClick(adapter, view, i);
        RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        RecruitBeanCopy item = (RecruitBeanCopy) adapter.getItem(i);
        if (!item.isShow) {
            recycleView.setVisibility(View.VISIBLE);
            item.isShow = true;
        } else {
            recycleView.setVisibility(View.GONE);
            item.isShow = false;
        }

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("pageUrl");
        titleString = intent.getStringExtra("title");
        final List<OrgListEntity.DatasBean> orgDataBeans = app.getOrgDataBeans();
        // The placeholder takes index 0 and organisation i sits at position i+1; with two
        // organisations the array has three entries.
        String[] strings = new String[orgDataBeans.size() + 1];
        strings[0] = "请选择";
        for (int i = 0; i < orgDataBeans.size(); i++) {
            strings[i + 1] = orgDataBeans.get(i).orgName;
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_text, strings);
        spinnerBase.setAdapter(spinnerAdapter);
        spinnerBase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d(TAG, "onItemSelected: " + i);
                // Position 1 reads orgDataBeans.get(0), and position 0 clears the filter to "".
                if (i > 0) {
                    orgFlow = orgDataBeans.get(i - 1).orgFlow;
                } else {
                    orgFlow = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        strings = new String[]{"请选择", "中医", "中医全科"};
        spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_text, strings);
        spinnerMajor.setAdapter(spinnerAdapter);
        spinnerMajor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 clears the major filter, 1 maps to "ChineseMedicine", and any later
                // position maps to "TCMGeneral".
                if (i == 0) {
                    catSpeId = "";
                } else if (i == 1) {
                    catSpeId = "ChineseMedicine";
                } else {
                    catSpeId = "TCMGeneral";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the Intent's title once the base initData has finished.
        tvTitle.setText(titleString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the view fields and attaches the click routes used by onViewClicked.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_year:
                new TimeUtil().pickYearFordialogTwo(this, viewYear, new SimpleDateFormat("yyyy"),
                        new TimeUtil.onDateSelectListener() {
                            @Override
                            public void onTimeSelect(View v, String s) {
                                viewYear.setText(s);
                                // The picked four-digit year is shown and kept as the session
                                // filter; no request is sent until the query button is pressed.
                                sessionNumber = s;
                            }
                        });

                break;
            case R.id.bt_query:
                // Starts a reload that uses whatever filters are set at this moment.
                onRefresh();
                break;
            case R.id.iv_back:
                onBackPressed();

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_item;
    }


    @Override
    public int setPageTitle() {//获取界面标题
        return R.string.recruit_student_query;
    }
}
