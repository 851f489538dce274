/*
 * Loads a paged list of recruitment records from a server, filtered by an organization, a
 * specialty category and a session year that the user picks on screen. init fills the organization
 * spinner from the app's cached organization list and the specialty spinner from a fixed array.
 * The selection listeners and the year picker store their choices in orgFlow, catSpeId and
 * sessionNumber. requestData reads those fields each time a page is requested, so the query button
 * sends whatever is selected at that moment. Tapping a row shows or hides that row's nested list
 * and records the state in the item's isShow flag.
 */
package com.dorvonor.zgj.main.city;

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
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.TimeUtil;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.city.OrgListEntity;
import com.dorvonor.zgj.bean.city.RecruitBeanCopy;
import com.dorvonor.zgj.bean.city.RecruitStudentEntityCopy;

import java.text.SimpleDateFormat;
import java.util.List;

public class RecruitStudentQueryActivity extends BaseRecyclerViewActivity  {
    /**
     * These view fields are package-private so the generated binding class can assign them, and
     * they stay null until ButterKnife.bind runs.
     */
    Spinner spinnerBase;
    Spinner spinnerMajor;
    TextView viewYear;
    Button btQuery;
    private RecruitStudentQueryAdapterCopy adapter;
    /**
     * Filter values sent with every request; orgFlow and catSpeId become an empty string when the
     * placeholder entry is selected.
     */
    private String orgFlow;
    private String catSpeId;
    private String sessionNumber;
    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data, and the base class callback fills it page by page.
        adapter = new RecruitStudentQueryAdapterCopy(this,null);
        return adapter;
    }

    @Override
    public void requestData(int pageNo, SwipeRefreshLayout swipeRefresh, BaseQuickAdapter baseAdapter) {
        // The user flow and role id come from the app's stored user; pageNo and pageSize drive
        // paging, and the three filter fields are read at call time.
        OkGo.<RecruitStudentEntityCopy>post("https://apps.example:8000/jszyapp/res/jszy/charge/doctorRecruitList")
                .tag(this)
                .params("userFlow", app.getUserInfoEntity().getUserFlow())
                .params("roleId", app.getUserInfoEntity().getRoleId())
                .params("orgFlow",orgFlow)
                .params("catSpeId", catSpeId)
                .params("sessionNumber", sessionNumber)
                .params("pageIndex", pageNo)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RecruitStudentEntityCopy>(swipeRefresh, baseAdapter, pageNo, RecruitStudentQueryActivity.this) {
                    @Override
                    protected List getSuccessList(Response<RecruitStudentEntityCopy> response) {
                        // Each page's rows are taken from the datas list of the response body.
                        return response.body().datas;
                    }
                });
    }

    @Override
    protected void init() {
        final List<OrgListEntity.DatasBean> orgDataBeans = app.getOrgDataBeans();
        // The array is one longer than the organization list so index 0 can hold a placeholder;
        // with 3 organizations it has 4 entries, and spinner position 2 maps to
        // orgDataBeans.get(1).
        String[] orgBase=new String[orgDataBeans.size()+1];
        orgBase[0]="请选择";
        for (int i = 0; i < orgDataBeans.size(); i++) {
            orgBase[i+1]=orgDataBeans.get(i).orgName;
        }
        // This local adapter for the spinner shadows the list adapter field of the same name.
        ArrayAdapter adapter =new ArrayAdapter<>(this,R.layout.spinner_item_text,orgBase);
        spinnerBase.setAdapter(adapter);
        spinnerBase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Log.d(TAG, "onItemSelected: "+position);
                // Position 0 is the placeholder, so only positions above it select a real
                // organization (offset by one).
                if (position>0){
                    orgFlow=orgDataBeans.get(position-1).orgFlow;
                }
                else {
                    orgFlow="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Positions 0, 1 and 2 map in order to the codes set below: empty, ChineseMedicine and
        // TCMGeneral.
        String[] major=new String[]{
             "请选择","中医","中医全科"
        };
        ArrayAdapter adapter1 =new ArrayAdapter<>(this,R.layout.spinner_item_text,major);
        spinnerMajor.setAdapter(adapter1);
        spinnerMajor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position==0){
                    catSpeId="";
                }
                else if (position==1){
                    catSpeId="ChineseMedicine";
                }
                else {
                    catSpeId="TCMGeneral";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public int setPageTitle() {
        return R.string.recruit_student_query;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The clicked view is the row itself, so this finds the nested list inside that row.
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        RecruitBeanCopy recruitBean=(RecruitBeanCopy)adapter.getItem(position);
        // The flag flips on each tap: hidden becomes visible and visible becomes hidden.
        if (recruitBean.isShow==false){
            recyclerView.setVisibility(View.VISIBLE);
            recruitBean.isShow=true;
        }
        else {
            recyclerView.setVisibility(View.GONE);
            recruitBean.isShow=false;
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding creates the generated _ViewBinding, which fills the view fields and attaches the
        // click listeners that call onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_student_query;
    }

    /**
     * Handles clicks on the back icon, the year field and the query button, dispatching on view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.view_year:
                TimeUtil timeUtil = new TimeUtil();
                // The picker works in years only ("yyyy"); the chosen year is shown in the field
                // and stored as sessionNumber for the next query.
                timeUtil.pickYearFordialogTwo(RecruitStudentQueryActivity.this, viewYear, new SimpleDateFormat("yyyy"), new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, String time) {
                        viewYear.setText(time);
                        sessionNumber = time;
                    }
                });
                break;
            case R.id.bt_query:
                // Reloads the list from the first page using the currently stored filters.
                onRefresh();
                break;
        }
    }
}
