/*
 * Shows a paged list of trainees with one status, fetched from a remote doctorList endpoint.
 * getData builds the request from the shared query object, the status id and the current page. Its
 * asynchronous callback either replaces or extends deptList, then decides whether pull-up loading
 * stays enabled. The adapter reads deptList directly, so every refresh shows up after
 * notifyDataSetChanged. Tapping a row opens GlobalProgressActivity_T for that trainee, passing the
 * trainee's flow, this fragment's status string and the trainee's name.
 */
package com.dorvonor.zgj.fragment.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.teacher.DoctorData;
import com.dorvonor.zgj.bean.teacher.DoctorEntity;
import com.dorvonor.zgj.main.teacher.GlobalProgressActivity_T;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 未入科学员列表
 */
public class DeptFragment_NotEnter_T extends BaseFragment_T {


    /**
     * 每页数量
     */
    private Integer pageSize = 10;
    /**
     * 当前页
     */
    private Integer pageIndex = 1;
    /**
     * 查询字符串
     */
    private JSONObject obj = new JSONObject();
    /**
     * 学员状态: searchData statusId, the status extra and the row icon (set by the subclasses)
     */
    protected String statusId = "NotEntered";
    protected String status = "notEnter";
    protected int statusImage = R.drawable.wrk;
    /**
     * 查询字符串
     */
    private String searchData;
    /**
     * listView
     */
    private PullToRefreshListView listView;
    /**
     * listView实体
     */
    private ListView actualListView;

    /**
     * 查询字段
     */
    private AQuery fragmentQuery;

    /**
     * 辅助类
     */
    private MyAdapter adapter;

    /**
     * 学员列表
     */
    private List<DoctorEntity> deptList = new ArrayList<DoctorEntity>();

    /**
     * Returns the live instance, not a copy, so keys a caller adds to it are sent with the next
     * getData request.
     */
    public JSONObject getObj() {
        return obj;
    }

    /**
     * Replaces the query object; getData still writes statusId into whatever object is set here
     * before each request.
     */
    public void setObj(JSONObject obj) {
        this.obj = obj;
    }

    /**
     * Always creates the base class, so the status fields keep their initial values; arguments are
     * attached only when a bundle is given.
     */
    public static DeptFragment_NotEnter_T newInstance(Bundle argumentBundle) {
        DeptFragment_NotEnter_T fragment = new DeptFragment_NotEnter_T();

        if (argumentBundle != null) {
            // 下面的第一行，将被传递进来的参数argumentBundle设置成其将要实例化的fragment的arguments参数。
            fragment.setArguments(argumentBundle);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // The adapter is created before any view exists so that initView can attach it; it holds
        // no data of its own and reads deptList on each call.
        adapter = new MyAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        return inflater.inflate(R.layout.fragment_dept, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The query is bound to the fragment's root view so id lookups stay inside this layout;
        // initView and getData both need it, so it must be set first.
        fragmentQuery = new AQuery(getView());
        // 获取View组件
        initView();
        // The first load is treated as a pull-down refresh, so it starts at page 1 and replaces
        // the list.
        getData(-1);
    }

    /**
     * 控件事件
     */
    protected void initView() {
        // 用于分页加载
        listView = (PullToRefreshListView) fragmentQuery.id(R.id.listView)
                .getView();
        // The pull-to-refresh widget wraps a plain ListView; the adapter and click listener go on
        // that inner list.
        actualListView = listView.getRefreshableView();
        actualListView.setAdapter(adapter);

        // 设置刷新列表
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                getData(-1);
            }

            @Override
            public void onPullUpToRefresh(
                    com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                getData(1);
            }
        });

        // 点击查看详情
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 列表带有下拉刷新头部，位置需减一
                DoctorEntity deptEntity = deptList.get(position - 1);
                // 设置科室名称
                app.setDeptName(deptEntity.getDoctorName());

                deptEntity.getStatusId();

                Intent intent = new Intent(getActivity(),
                        GlobalProgressActivity_T.class);
                // 学员流水号
                intent.putExtra("doctorFlow",
                        deptEntity.getDoctorFlow());
                // This sends the fragment's own status string, not the status id carried by the
                // tapped trainee.
                intent.putExtra("status", status);
                intent.putExtra("title",
                        deptEntity.getDoctorName());
                startActivityForResult(intent, 0);
            }
        });

        actualListView.setAdapter(adapter);

    }

    /**
     * A negative mode is a pull-down refresh: it resets to page 1 and replaces the list. Any other
     * mode loads the next page and appends it. The page number changes before the request is sent,
     * and a failed load of the next page moves it back.
     */
    public void getData(int mode) {
        // 首先获取查询字段
        // 区分是否为刷新

        if (mode < 0) {
            // 下拉刷新 每次重置为第一页
            pageIndex = 1;
        } else {
            // 上拉加载 跳页
            pageIndex++;
        }

        try {
            // Writing statusId on every call replaces any earlier value under that key. The JSON
            // is then URL-encoded so it can travel as one query parameter. If encoding fails,
            // searchData keeps the raw JSON from the line before.
            obj.put("statusId", statusId);
            searchData = obj.toString();
            searchData = URLEncoder.encode(obj.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The page number used here has already been moved by the branch above.
        String url = String.format(
                "https://api.example/pdapp/res/jszy/teacher/doctorList?userFlow=%s&pageIndex=%s&pageSize=%s&searchData=%s",
                app.getUserInfoEntity().getUserFlow(), String.valueOf(pageIndex),
                String.valueOf(pageSize), searchData);

        AjaxCallback<DoctorData> callback = new AjaxCallback<DoctorData>() {
            @Override
            public void callback(String url, DoctorData responseData,
                                 AjaxStatus status) {
                // The response can arrive after onDestroy has cleared these fields; in that case
                // it is dropped rather than touching a dead view.
                if (listView == null || adapter == null) {
                    return;
                }
                // The refresh indicator is stopped before the result is checked, so it ends on
                // success and failure alike.
                listView.onRefreshComplete();

                if (responseData != null && status.getCode() == 200
                        && responseData.getResultId() == 200) {
                    // mode is captured from the enclosing call. A refresh swaps in the response's
                    // list object, while a next-page load appends to the current one.
                    if (mode < 0) {
                        deptList = responseData.getDoctorList();
                    } else {
                        deptList.addAll(responseData.getDoctorList());
                    }

                    // 判断是否开启上拉加载
                    if (responseData.getDataCount() > pageSize * pageIndex) {
                        listView.setMode(PullToRefreshBase.Mode.BOTH);//开启上拉
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Only a next-page load undoes its increment; a failed refresh leaves the page
                    // at 1.
                    if (mode >= 0) {
                        // 上拉加载失败，页码回退
                        pageIndex--;
                    }
                    if (responseData != null) {
                        Toast.makeText(getActivity(),
                                responseData.getResultType(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "获取数据失败!",
                                Toast.LENGTH_LONG).show();
                    }
                }

            }
        };
        // The declared type makes AQuery deliver the response to the callback as a DoctorData
        // object.
        callback.url(url).type(DoctorData.class);

        // The request runs asynchronously, so getData returns before the list changes.
        fragmentQuery.transformer(t).ajax(app.createNoHead(callback));

    }

    @Override
    public void onAttach(Activity activity) {
        Log.d(TAG, "onAttach()");
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();

    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();

    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop()");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView()");
        super.onDestroyView();
        // The query object is tied to the destroyed view and is rebuilt in onActivityCreated if
        // the view is created again.
        fragmentQuery = null;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();

        // 手动处理内存回收问题
        adapter = null;
        // Clearing these lets a late network callback detect the destroyed state and return early.
        listView = null;

    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach()");
        super.onDetach();
    }

    /**
     * @description listview临时类
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is read from the field on every call, so a list swapped in by a refresh is
            // picked up without re-attaching the adapter.
            return deptList.size();
        }

        @Override
        public Object getItem(int position) {
            return deptList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when the list is refreshed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows are reused, and a row is inflated only when none is available.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                convertView = inflater
                        .inflate(R.layout.list_dept_item, null);
            }

            // Each call wraps the row view in a new query object so the id lookups below stay
            // inside that row.
            AQuery listViewQuery = new AQuery(convertView);
            DoctorEntity deptEntity = deptList.get(position);

            // The teacher and header sections of the shared row layout are hidden on every row in
            // this list.
            listViewQuery.id(R.id.rl_teacher).visibility(View.GONE);
            listViewQuery.id(R.id.rl_header).visibility(View.GONE);

            // Every row shows the same status icon, taken from the fragment field rather than from
            // the trainee.
            listViewQuery.id(R.id.iv_status).image(statusImage);

            listViewQuery.id(R.id.deptName_txt).text(
                    deptEntity.getDoctorName());
            listViewQuery.id(R.id.schstartDate_txt).text(
                    deptEntity.getSchStartDate());

            listViewQuery.id(R.id.schendDate_txt).text(
                    deptEntity.getSchEndDate());

            // The schedule start and end dates fill two pairs of text views in the row.
            listViewQuery.id(R.id.startDate_txt).text(
                    deptEntity.getSchStartDate());

            listViewQuery.id(R.id.endDate_txt).text(
                    deptEntity.getSchEndDate());

            listViewQuery.id(R.id.statusDesc_txt).text(
                    deptEntity.getStatusDesc());

            // 进度显示
            ProgressBar progressBar = listViewQuery.id(R.id.progress_bar)
                    .getProgressBar();
            // Progress arrives as a string and is parsed for the bar. For example, "45" sets the
            // bar to 45 and shows "45".
            if (!TextUtils.isEmpty(deptEntity.getProgress())) {
                listViewQuery.id(R.id.progress).visibility(View.VISIBLE);
                progressBar
                        .setProgress(Integer.parseInt(deptEntity.getProgress()));
                listViewQuery.id(R.id.progress_txt).text(
                        deptEntity.getProgress());
            } else {
                // A recycled row may still hold the previous trainee's progress, so the bar and
                // text are reset even while hidden.
                listViewQuery.id(R.id.progress).visibility(View.GONE);
                progressBar.setProgress(0);
                listViewQuery.id(R.id.progress_txt).text("0");
            }
            return convertView;
        }

    }


}
