/*
 * Lists records fetched page by page from the dataList service in a pull-to-refresh list, with an
 * optional category-progress header. Each row's columns come from the head list sent with each
 * response. onCreateView binds the views through ButterKnife, then onActivityCreated builds the
 * adapter, wires the list and loads page 1. getPageData's callback fills pageIndex, dataList,
 * headList and categoryProgressEntity, which the adapter and click handler read. Tapping a row or
 * the add button opens EditActivity for a result, and RESULT_OK reloads from page 1.
 */
package com.dorvonor.zgj.fragment.student;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.AlignTextUtil;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.ActivityEntity;
import com.dorvonor.zgj.bean.student.CategoryProgressEntity;
import com.dorvonor.zgj.bean.student.DataListListData;
import com.dorvonor.zgj.bean.student.HeadEntity;
import com.dorvonor.zgj.bean.student.SearchEntity;
import com.dorvonor.zgj.main.student.EditActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NotEnterFragment extends BaseFragment {

    private ListView actualListView;
    PullToRefreshListView listView;//待录
    Button addBtn;//添加按钮

    private ActivityAdapter activityAdapter;
    private ListView refreshableListView;

    private String doctorFlow;              //医生ID
    private String deptFlow;                //科室ID
    private String title;                   //标题
    private String funcTypeId;              //功能类型ID
    private String funcFlow;                //功能点ID
    private String dataFlow;                //记录ID
    private String searchData;              //搜索条件
    private CategoryProgressEntity categoryProgressEntity;            //分类统计

    /**
     * 1-based page number. getPageData(-1) resets it to 1, a pull-up moves it to the next page,
     * and a failed pull-up moves it back.
     */
    private int pageIndex;                  //请求的第几页
    private int pageSize = 10;              //每页容量

    /**
     * One map per row, keyed by the head ids in headList; the adapter and the row click handler
     * index into it.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();   //数据集合
    private List<HeadEntity> headList = new ArrayList<>();     //列表表头集合
    private List<ActivityEntity> activityList = new ArrayList<>();     //教学活动列表
    /**
     * Cleared on the first getPageData call, so a record named by the dataFlow argument is opened
     * automatically at most once per fragment instance.
     */
    private boolean flag = true;

    Unbinder unbinder;
    private View headerView;

    /**
     * On each request, serialized to JSON text and URL-encoded into the searchData parameter.
     */
    private JSONObject obj = new JSONObject();// 搜索条件

    /**
     * save and del are passed on to EditActivity when an existing row is opened.
     */
    private boolean save;
    private boolean del;
    private boolean add;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            doctorFlow = bundle.getString("doctorFlow");
            deptFlow = bundle.getString("deptFlow");
            funcFlow = bundle.getString("funcFlow");
            funcTypeId = bundle.getString("funcTypeId");
            title = bundle.getString("title");
            dataFlow = bundle.getString("dataFlow");
            save = bundle.getBoolean("save", false);
            del = bundle.getBoolean("del", false);
            add = bundle.getBoolean("add", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teachactivity, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The adapter must exist before initView attaches it. initView also needs listView, which
     * ButterKnife bound in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityAdapter = new ActivityAdapter();
        initView();
        getPageData(-1);
    }

    /**
     * 初始化view视图
     */
    protected void initView() {
        // Item clicks, the adapter and the category header all go on this inner ListView, not on
        // the pull-to-refresh wrapper.
        refreshableListView = listView.getRefreshableView();

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                getPageData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPageData(1);
            }
        });

        refreshableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private Map<String, String> dataListEntity;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Log.d(TAG, "listView.onItemClick()");
                // Click positions count header rows. The code assumes one header ahead of the
                // data, plus the category header when a category is loaded. With a category,
                // positions 0 and 1 are headers and position 2 maps to dataList index 0. Without
                // one, position 1 maps to index 0.
                if (categoryProgressEntity != null) {
                    if (position < 2) {
                        return;
                    }
                    dataListEntity = dataList.get(position - 2);
                } else {

                    dataListEntity = dataList.get(position - 1);
                }
                Intent intent = new Intent(getActivity(), EditActivity.class);
                intent.putExtra("deptFlow", deptFlow);
                intent.putExtra("doctorFlow", doctorFlow);
                intent.putExtra("title", "教学活动");
                intent.putExtra("funcTypeId", "dataInput1N");
                intent.putExtra("dataFlow", dataListEntity.get("dataFlow"));
                intent.putExtra("funcFlow", funcFlow);
                if (categoryProgressEntity != null) {
                    intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
                }
                intent.putExtra("save", save);
                intent.putExtra("del", del);
                startActivityForResult(intent, 0);
            }
        });

        refreshableListView.setAdapter(activityAdapter);
    }

    /**
     * Adding needs a category, because the new record is filed under its cataFlow; without one,
     * only a toast is shown.
     */
    private void add() {
        if (categoryProgressEntity == null) {
            Toast.makeText(getActivity(), "没有分类,不能添加!", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("funcFlow", funcFlow);
        intent.putExtra("funcTypeId", funcTypeId);
        if (categoryProgressEntity != null) {
            intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
        }
        intent.putExtra("title", title);
        startActivityForResult(intent, 0);

    }

    /**
     * A negative direction reloads page 1 and replaces the rows; any other value fetches the next
     * page and appends it. The request is asynchronous, so the fields it sets are updated only
     * later, in the callback.
     */
    public void getPageData(final int direction) {
        if (direction < 0) {  //初始化pageIndex
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // If encoding throws, searchData keeps whatever value it had before, which may be null and
        // then goes out as empty.
        try {
            searchData = URLEncoder.encode(obj.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String url = "https://service.example:8000/jszyapp/res/jszy/dataList?" +
                "userFlow=%s&deptFlow=%s&funcTypeId=%s&pageIndex=%s&pageSize=%s&funcFlow=%s&searchData=%s&roleId=%s&doctorFlow=%s";

        // Null fields are passed as empty strings, so they go out as empty parameters.
        String url2 = String.format(url,
                Objects.toString(app.getUserInfoEntity().getUserFlow(), ""),
                Objects.toString(deptFlow, ""),
                Objects.toString(funcTypeId, ""),
                String.valueOf(pageIndex),
                String.valueOf(pageSize),
                Objects.toString(funcFlow, ""),
                Objects.toString(searchData, ""),
                Objects.toString(app.getUserInfoEntity().getRoleId(), ""),
                Objects.toString(doctorFlow, ""));

        // Tagging the request with this fragment lets onDestroyView cancel any request still in
        // flight.
        OkGo.<DataListListData>get(url2)
                .tag(this)
                .execute(new SimpleJsonCallBack<DataListListData>() {
                    @Override
                    public void onSuccess(Response<DataListListData> response) {
                        DataListListData activityBody = response.body();
                        categoryProgressEntity = activityBody.getCategory();

                        DataListListData.Action action = activityBody.getAction();

                        if (action != null && !TextUtils.isEmpty(action.getAdd())) {
                            addBtn.setVisibility(View.VISIBLE);
                            addBtn.setText(action.getAdd());
                        } else {
                            addBtn.setVisibility(View.GONE);
                        }

                        // The previous header is removed first, so repeated loads never stack
                        // headers. A new one is inflated only when the response carries a
                        // category.
                        refreshableListView.removeHeaderView(headerView);
                        if (categoryProgressEntity != null) {
                            headerView = getActivity().getLayoutInflater().inflate(R.layout.categoryprogress_headview, null);
                            refreshableListView.addHeaderView(headerView);
                            TextView neededTxt = (TextView) headerView.findViewById(R.id.neededNum_txt);
                            TextView finishedTxt = (TextView) headerView.findViewById(R.id.finishedNum_txt);
                            TextView auditedTxt = (TextView) headerView.findViewById(R.id.auditedNum_txt);

                            neededTxt.setText(String.valueOf(activityBody.getCategory().getNeededNum()));
                            finishedTxt.setText(String.valueOf(activityBody.getCategory().getFinishedNum()));
                            auditedTxt.setText(String.valueOf(activityBody.getCategory().getAuditedNum()));
                        }

                        // The search conditions are posted as a List<SearchEntity> on the default
                        // EventBus.
                        if (activityBody.getSearch() != null) {
                            List<SearchEntity> list = activityBody.getSearch();

                            EventBus.getDefault().post(list);
                        }
                        headList = activityBody.getHead();
                        // A refresh replaces the list with the response's own list; a pull-up
                        // appends to the current one.
                        if (direction < 0) {
                            dataList = activityBody.getDatas();
                        } else {
                            dataList.addAll(activityBody.getDatas());
                        }
                        // Pull-up stays enabled only while rows remain. With dataCount 25 and
                        // pageSize 10: page 1 gives 25 > 10, so BOTH; page 2 gives 25 > 20, so
                        // BOTH; page 3 gives 25 > 30 false, so pull-from-start only.
                        if (activityBody.getDataCount() > pageSize * pageIndex) {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        activityAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Response<DataListListData> response) {
                        super.onError(response);
                        // Rolls back a failed pull-up so the next pull-up asks for the same page
                        // again: a failure on page 3 leaves pageIndex at 2. A failed refresh stays
                        // at 1.
                        if (direction >= 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the refresh indicator always
                        // stops.
                        listView.onRefreshComplete();
                    }

                });
        // This runs right after the request is sent, not in its callback.
        if (!TextUtils.isEmpty(dataFlow) && flag) {
            flag = false;
            Intent intent = new Intent(getActivity(), EditActivity.class);
            intent.putExtra("deptFlow", deptFlow);
            intent.putExtra("title", "教学活动");
            intent.putExtra("funcTypeId", "dataInput1N");
            intent.putExtra("dataFlow", dataFlow);
            intent.putExtra("funcFlow", funcFlow);
            // the category arrives asynchronously and may not be loaded yet
            if (categoryProgressEntity != null) {
                intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
            }
            intent.putExtra("save", save);
            intent.putExtra("del", del);
            startActivityForResult(intent, 0);
        }


    }

    public JSONObject getObj() {
        return obj;
    }

    /**
     * The new conditions take effect only at the next getPageData call.
     */
    public void setObj(JSONObject obj) {
        this.obj = obj;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled before unbinding, so no callback runs afterwards against listView
        // or addBtn, which unbind sets to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * The binding class attaches this to the add button's click listener.
     */
    public void onViewClicked() {
        add();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // After a successful edit or add, the list reloads from page 1 to show the change.
        if (resultCode == Activity.RESULT_OK) {
            getPageData(-1);
        }
    }

    /**
     * 教学活动部位Adapter实现
     */
    private class ActivityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Row views are reused when Android passes one back; otherwise the row layout is
            // inflated.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.list_datalist_item, null);
            }

            ImageView fjImg = (ImageView) view.findViewById(R.id.fj_image);
            ImageView thxgImg = (ImageView) view.findViewById(R.id.thxg_image);
            ImageView wshImg = (ImageView) view.findViewById(R.id.wsh_image);
            ImageView yshImg = (ImageView) view.findViewById(R.id.ysh_image);
            // All four status icons are reset to hidden on every bind, so a reused view keeps none
            // from its earlier row.
            fjImg.setVisibility(View.GONE);
            thxgImg.setVisibility(View.GONE);
            wshImg.setVisibility(View.GONE);
            yshImg.setVisibility(View.GONE);

            Map<String, String> activityEntity = dataList.get(i);
            LinearLayout itemLayer = (LinearLayout) view.findViewById(R.id.item_layer);

            // The row's cells are rebuilt from scratch, giving one title/value pair per head
            // entry. Each label is aligned by AlignTextUtil with width 4, and each value is looked
            // up in the row map by that head's id.
            itemLayer.removeAllViews();

            for (HeadEntity headElement : headList) {
                View element = LayoutInflater.from(getActivity()).inflate(R.layout.datalist_item, null);
                TextView itemTitle = (TextView) element.findViewById(R.id.item_title);
                TextView itemValue = (TextView) element.findViewById(R.id.item_value);

                itemTitle.setText(AlignTextUtil.alignStrWithColon(headElement.getLabel(), 4));
                itemValue.setText(activityEntity.get(headElement.getHeadId()));
                itemLayer.addView(element);
            }
            return view;
        }
    }

}
