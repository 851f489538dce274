/*
 * Shows a paged list of graduation records from a server endpoint whose path, like the screen
 * title, comes from the launching Intent. init fills three spinners (base, major, audit status),
 * and their listeners turn each chosen position into the orgFlow, catSpeId and auditStatusId
 * fields; the year picker sets sessionNumber. requestData reads those fields each time it posts,
 * along with scoreType on the score-list path, so a new filter takes effect only on the next load,
 * which the query button starts through onRefresh. Each response's datas list goes to
 * RecycleViewCallBack together with the refresh layout, adapter and page index.
 */
package com.dorvonor.zgj.main.city;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.dorvonor.zgj.bean.city.RecruitStudentEntity;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Its fields hold filter state that the spinner listeners, the year picker and the tab clicks
 * write, and that requestData reads when it builds the request.
 */
public class ManagerGraduationItemActivity extends BaseRecyclerViewActivity {


    Spinner spinnerBase;
    Spinner spinnerMajor;
    TextView viewYear;
    Button btQuery;
    private String pageUrl;
    private String titleString;

    TextView tvTitle;
    Spinner spinnerExam;
    /**
     * Filter values posted with every request: each is null until a listener or the year picker
     * sets it, and an empty string means the "请选择" placeholder entry is chosen.
     */
    private String orgFlow;
    private String catSpeId;
    private String sessionNumber;
    private String auditStatusId;

    TextView resultTheory;
    TextView resultTheoryBlue;
    TextView resultSkill;
    TextView resultSkillBlue;
    LinearLayout resultLinear;

    /**
     * Set only when pageUrl is "/charge/scoreList", starting as "TheoryScore" and then switched by
     * the two result tabs; on other paths it stays null.
     */
    private String scoreType;
    TextView tabTitle;
    private ManagerGraduationAdapter adapter;

    @Override
    public BaseQuickAdapter setAdapter() {
        Log.d(TAG, "setAdapter: ");
        adapter = new ManagerGraduationAdapter(this, null);
        if("/charge/scoreList".equals(pageUrl)){
            adapter.setResult(true);
        }
        return adapter;
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter recruitStudentAdapter) {
        // Posts to the base address joined with the path from the Intent, sending the user and
        // role from the app's user info, the current filters and the page position; tagging with
        // this activity lets OkGo cancel these requests by that tag.
        OkGo.<RecruitStudentEntity>post("https://apps.example-health.example:8000/app/res/api" + pageUrl)
                .tag(this)
                .params("userFlow", app.getUserInfoEntity().getUserFlow())
                .params("roleId", app.getUserInfoEntity().getRoleId())
                .params("orgFlow", orgFlow)
                .params("catSpeId", catSpeId)
                .params("sessionNumber", sessionNumber)
                .params("auditStatusId", auditStatusId)
                .params("scoreType", scoreType)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RecruitStudentEntity>(swipeRefreshLayout, recruitStudentAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<RecruitStudentEntity> response) {
                        // Hands back the datas list of the parsed body as this page's rows.
                        return response.body().datas;
                    }
                });
    }


    @Override
    protected void init() {
        Log.d(TAG, "init: ");
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("pageUrl");
        titleString = intent.getStringExtra("title");
        // The score list page shows the theory/skill tabs, starting on theory
        if("/charge/scoreList".equals(pageUrl)){
            scoreType = "TheoryScore";
            // The theory/skill tab strip appears only on this path; on every other path it keeps
            // the visibility set by the layout.
            resultLinear.setVisibility(View.VISIBLE);
            tabTitle.setText("成绩");
        }
        // Spinner entries are the placeholder at index 0 followed by each organisation name, so
        // organisation i sits at position i+1; with three organisations the array has four slots.
        final List<OrgListEntity.DatasBean> orgDataBeans = app.getOrgDataBeans();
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
                // Undoes the one-slot offset: with position 2 selected, orgFlow comes from
                // orgDataBeans.get(1), while position 0 clears the filter to "".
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
                // Position 0 clears the major filter, position 1 maps to "ChineseMedicine", and
                // every later position (only position 2 exists) maps to "TCMGeneral".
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
        // The eight labels are matched by position to the switch cases below, so reordering or
        // adding a label needs the same change there.
        strings = new String[]{"请选择", "待基地审核", "基地审核不通过", "待市局审核", "市局审核不通过", "待省厅审核", "省厅审核不通过", "省厅审核通过"};
        spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_text, strings);

        spinnerExam.setAdapter(spinnerAdapter);

        spinnerExam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 to 7 each map to one audit-status code in label order; position 0
                // clears the filter.
                switch (position) {
                    case 0:
                        auditStatusId = "";
                        break;
                    case 1:
                        auditStatusId = "Auditing";
                        break;
                    case 2:
                        auditStatusId = "LocalNotPassed";
                        break;
                    case 3:
                        auditStatusId = "WaitChargePass";
                        break;
                    case 4:
                        auditStatusId = "ChargeNotPassed";
                        break;
                    case 5:
                        auditStatusId = "WaitGlobalPass";
                        break;
                    case 6:
                        auditStatusId = "GlobalNotPassed";
                        break;
                    case 7:
                        auditStatusId = "GlobalPassed";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        // The title from the Intent is applied after the base initData has run, so it is the text
        // that stays in tvTitle.
        tvTitle.setText(titleString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the view fields and attaches the click listeners that route to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * Reached through the binding class for the year field, the query button, the back icon and
     * the two result tabs, and it branches on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_year:
                new TimeUtil().pickYearFordialogTwo(this, viewYear, new SimpleDateFormat("yyyy"),
                        new TimeUtil.onDateSelectListener() {
                            @Override
                            public void onTimeSelect(View v, String s) {
                                viewYear.setText(s);
                                // The picked year, formatted with "yyyy", is both shown and kept
                                // as the session filter for the next query.
                                sessionNumber = s;
                            }
                        });

                break;
            case R.id.bt_query:
                // Only here does a new query start with the current filters.
                onRefresh();
                break;
            case R.id.iv_back:
                onBackPressed();

                break;
            case R.id.result_theory:
                // Switching tabs changes only scoreType and the highlight; the list keeps its rows
                // until the query button triggers a refresh.
                scoreType = "TheoryScore";
                resultTheory.setTextColor(getResources().getColor(R.color.black_3F5157));
                resultTheoryBlue.setVisibility(View.VISIBLE);
                resultSkill.setTextColor(getResources().getColor(R.color.gray_BAC4CB));
                resultSkillBlue.setVisibility(View.GONE);
                break;
            case R.id.result_skill:
                scoreType = "SkillScore";
                resultTheory.setTextColor(getResources().getColor(R.color.gray_BAC4CB));
                resultTheoryBlue.setVisibility(View.GONE);
                resultSkill.setTextColor(getResources().getColor(R.color.black_3F5157));
                resultSkillBlue.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_graduation_item;
    }


    @Override
    public int setPageTitle() {//获取界面标题
        return R.string.recruit_student_query;
    }
}
