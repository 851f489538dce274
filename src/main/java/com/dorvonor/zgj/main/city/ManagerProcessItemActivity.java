/*
 * Shows a paged, filterable list of process records and re-queries the server when the user
 * presses the query button. init reads pageUrl and title from the launching Intent, adjusts which
 * filters are visible, and fills three spinners whose listeners write orgFlow, catSpeId and
 * activityTypeId. The date pickers and year picker write to TextViews and to sessionNumber.
 * requestData reads all of this state when it builds each request, so any filter change takes
 * effect on the next refresh. Tapping a row expands or collapses that row's nested detail list.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import java.util.Calendar;
import java.util.List;

public class ManagerProcessItemActivity extends BaseRecyclerViewActivity {


    @BindView(R.id.spinner_base)
    Spinner spinnerBase;
    @BindView(R.id.spinner_major)
    Spinner spinnerMajor;
    @BindView(R.id.view_year)
    TextView viewYear;
    @BindView(R.id.bt_query)
    Button btQuery;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.atty_title)
    TextView attyTitle;
    @BindView(R.id.spinner_atty)
    Spinner spinnerAtty;
    @BindView(R.id.major_title)
    TextView majorTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.skill_title)
    TextView skillTitle;
    @BindView(R.id.grade_title)
    TextView gradeTitle;

    /**
     * These filter values are sent as request parameters. Each stays null until its spinner or
     * picker first reports a selection, and a spinner's first entry resets its value to an empty
     * string.
     */
    private String orgFlow;
    private String catSpeId;
    private String sessionNumber;
    private String activityTypeId;
    private ManagerProcessItemAdapter adapter;

    /**
     * Shared by the year and date pickers in onViewClicked.
     */
    TimeUtil timeUtil = new TimeUtil();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat();


    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; rows arrive through the request callback.
        adapter = new ManagerProcessItemAdapter(this, null);
        // pageUrl is read here, so init must already have run for the activity-list mode to be
        // switched on. Otherwise the flag stays false and rows show speName.
        if ("/charge/activityList".equals(pageUrl)) {
            adapter.setActivity(true);
        }
        return adapter;
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {

        // The request path is the fixed base followed by pageUrl, for example
        // ".../res/jszy/charge/inDeptList" for the entry list. The start and end dates are taken
        // straight from the TextViews, so they go out in whatever format the pickers or init last
        // wrote.
        OkGo.<RecruitStudentEntityCopy>post("https://apps.example:8000/jszyapp/res/jszy" + pageUrl)
                .tag(this)
                .params("userFlow", app.getUserInfoEntity().getUserFlow())
                .params("roleId", app.getUserInfoEntity().getRoleId())
                .params("orgFlow", orgFlow)
                .params("catSpeId", catSpeId)
                .params("sessionNumber", sessionNumber)
                .params("startDate", tvStartTime.getText().toString())
                .params("endDate", tvEndTime.getText().toString())
                .params("activityTypeId", activityTypeId)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RecruitStudentEntityCopy>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<RecruitStudentEntityCopy> response) {
                        // Only the datas list of the response body becomes adapter rows.
                        return response.body().datas;
                    }
                });

    }

    private String titleString;
    /**
     * Set from the Intent extras in init, and shared with setAdapter and requestData.
     */
    private String pageUrl;

    @Override
    protected void init() {

        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("pageUrl");
        titleString = intent.getStringExtra("title");
        tvTitle.setText(titleString);
        // In activity-list mode the major spinner and the grade title are hidden and the
        // activity-type spinner takes their place, so catSpeId is never chosen and stays null in
        // that mode.
        if ("/charge/activityList".equals(pageUrl)) {
            majorTitle.setVisibility(View.GONE);
            spinnerMajor.setVisibility(View.GONE);
            attyTitle.setVisibility(View.VISIBLE);
            spinnerAtty.setVisibility(View.VISIBLE);
            skillTitle.setText("活动形式");
            gradeTitle.setVisibility(View.GONE);
        }

        // The organisation list is taken from the application object and is captured by the
        // listener below to map positions back to orgFlow values.
        final List<OrgListEntity.DatasBean> orgDataBeans = app.getOrgDataBeans();


        // The array is one longer than the organisation list because slot 0 holds a placeholder.
        // With 3 organisations it has 4 entries, and organisation i sits at index i + 1.
        String[] spinnerList = new String[orgDataBeans.size() + 1];
        spinnerList[0] = "请选择";
        for (int i = 0; i < orgDataBeans.size(); i++) {
            spinnerList[i + 1] = orgDataBeans.get(i).orgName;
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_text, spinnerList);
        spinnerBase.setAdapter(arrayAdapter);
        spinnerBase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemSelected: " + position);
                // Spinner position p above 0 maps to list index p - 1; for example, position 2
                // gives the second organisation's orgFlow. Position 0 clears the filter.
                if (position > 0) {
                    orgFlow = orgDataBeans.get(position - 1).orgFlow;
                } else {
                    orgFlow = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        String[] major = new String[]{"请选择", "中医", "中医全科"};
        ArrayAdapter majorArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_text, major);
        spinnerMajor.setAdapter(majorArrayAdapter);
        spinnerMajor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 sends "ChineseMedicine", position 2 sends "TCMGeneral", and the
                // placeholder sends an empty string.
                if (position == 0) {
                    catSpeId = "";
                } else if (position == 1) {
                    catSpeId = "ChineseMedicine";
                } else {
                    catSpeId = "TCMGeneral";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String[] atty = new String[]{"请选择", "疑难病例讨论", "危重病例讨论", "小讲课", "死亡病例讨论"};
        ArrayAdapter attyArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_text, atty);
        spinnerAtty.setAdapter(attyArrayAdapter);
        spinnerAtty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The activity type id is the spinner position as text, for example "3" for the
                // third option, so the order of the atty array must match the ids the server
                // expects.
                if (position == 0) {
                    activityTypeId = "";
                } else {
                    activityTypeId = String.valueOf(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This local format shadows the field and uses the same "yyyy-MM-dd" pattern as the date
        // pickers, so both sources produce matching strings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        // Moving to day 1 gives the first day of the current month as the default start date.
        calendar.set(Calendar.DATE, 1);
        calendar.getTime();


        tvStartTime.setText("" + simpleDateFormat.format(calendar.getTime()));

        // getActualMaximum gives the last day of that same month, for example 30 for a 30-day
        // month and 28 or 29 for February. The default range therefore covers the whole current
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DATE));
        tvEndTime.setText(simpleDateFormat.format(calendar.getTime()));


    }

    @Override
    public int setPageTitle() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base onCreate, and the fields are used by init and onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process_item;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The nested list is looked up inside the tapped row's view. The item's isShow flag
        // records the current state so the next tap reverses it.
        RecyclerView child = (RecyclerView) view.findViewById(R.id.recycleView);
        RecruitBeanCopy recruitBeanCopy = (RecruitBeanCopy) adapter.getItem(position);
        if (!recruitBeanCopy.isShow) {
            child.setVisibility(View.VISIBLE);
            recruitBeanCopy.isShow = true;
        } else {
            child.setVisibility(View.GONE);
            recruitBeanCopy.isShow = false;
        }
    }

    @OnClick({R.id.view_year, R.id.bt_query, R.id.tv_start_time, R.id.tv_end_time, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_year:
                // The chosen year is written both to the label and to sessionNumber. This is the
                // only place sessionNumber is set, so it stays null until the user picks a year.
                timeUtil.pickYearFordialogTwo(this, viewYear, new SimpleDateFormat("yyyy"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, String str) {
                        viewYear.setText(str);
                        sessionNumber = str;
                    }
                });
                break;
            case R.id.bt_query:
                // Changing a filter does not reload anything on its own; the list reloads with the
                // current filter state only when the user presses query.
                onRefresh();
                break;
            case R.id.tv_start_time:
                timeUtil.pickYearMonthDay(this, tvStartTime, new SimpleDateFormat("yyyy-MM-dd"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, String str) {
                        // Only the TextView is updated, because requestData reads the start date
                        // back from it.
                        tvStartTime.setText(str);
                    }
                });
                break;

            case R.id.tv_end_time:
                timeUtil.pickYearMonthDay(this, tvEndTime, new SimpleDateFormat("yyyy-MM-dd"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, String str) {
                        // As with the start date, the end date reaches the request only through
                        // the TextView text.
                        tvEndTime.setText(str);
                    }
                });
                break;
            case R.id.iv_back:
                onBackPressed();
                break;

        }

    }


}
