/*
 * Shows a paged, pull-to-refresh list of categories with needed, finished and audited counts and a
 * progress bar, fetched from the cataList endpoint with a "join":"NotScore" filter. onCreate
 * copies request parameters and flags from the fragment arguments, and onActivityCreated wires up
 * the list and loads page one. getPageData builds the URL from those values, the logged-in user
 * and the paging state, and its callback replaces or extends categoryProgressList, which
 * ActivityAdapter reads directly. Tapping a row opens DataListActivity, and a RESULT_OK from any
 * started screen reloads from page one.
 */
package com.dorvonor.zgj.fragment.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.ActivityEntity;
import com.dorvonor.zgj.bean.student.CategoryProgressEntity;
import com.dorvonor.zgj.bean.student.CategoryProgressListData;
import com.dorvonor.zgj.bean.student.HeadEntity;
import com.dorvonor.zgj.main.student.DataListActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ThreeFragment extends BaseFragment {

    PullToRefreshListView listView;
    Unbinder unbinder;
    Button addBtn;

    /**
     * With 10 rows per page, page n is treated as the last when the server's total count is at
     * most 10 × n.
     */
    private int pageSize = 10; // 每个分页的记录数

    /**
     * A refresh sets it to 1 and each load-more raises it by one; a failed load-more lowers it
     * again.
     */
    private int pageIndex; // 当前页索引

    private String doctorFlow;

    private String deptFlow; // 科室flow

    private String funcFlow; // 配置funcflow

    private String funcTypeId; // 配置funcTypeId

    private ListView actualListView; // ListView实体

    private ListView actualListView2; // ListView实体

    private String searchData; // 搜索内容

    private String title;

    private ActivityAdapter activityAdapter;

    private boolean save;

    private boolean del;

    /**
     * Only add is used here, to show or hide the add button; save and del are read but not passed
     * anywhere.
     */
    private boolean add;

    private List<ActivityEntity> activityList = new ArrayList<ActivityEntity>();

    private List<Map<String, String>> dataList = new ArrayList<>();

    private List<HeadEntity> headList = new ArrayList<HeadEntity>();

    private View headerView;

    /**
     * Encoded into searchData on every load. getPageData always overwrites its "join" key,
     * including in an object set through setObj.
     */
    private JSONObject obj = new JSONObject();

    private CategoryProgressEntity categoryProgressEntity;

    /**
     * Row source for ActivityAdapter: refreshes replace the reference, and load-more appends to
     * it.
     */
    private List<CategoryProgressEntity> categoryProgressList = new ArrayList<CategoryProgressEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            doctorFlow = bundle.getString("doctorFlow");
            deptFlow = bundle.getString("deptFlow");
            funcFlow = bundle.getString("funcFlow");
            funcTypeId = bundle.getString("funcTypeId");
            save = bundle.getBoolean("save", false);
            del = bundle.getBoolean("del", false);
            add = bundle.getBoolean("add", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_teachactivity, container, false);
        // Binds listView and addBtn; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter has to exist before initView sets it on the list.
        activityAdapter = new ActivityAdapter(getActivity());
        initView(); // 初始化ListView控件
        getPageData(-1);
    }

    protected void initView() {
        if (add) {
            addBtn.setVisibility(View.VISIBLE);
        } else {
            addBtn.setVisibility(View.GONE);
        }
        actualListView2 = listView.getRefreshableView();
        // Pulling down calls getPageData(-1) to reload page one; pulling up calls getPageData(1)
        // for the next page, which is possible only while the mode is BOTH.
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

        actualListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private Map<String, String> dataListEntity;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are one ahead of list indices here, so a tap at position 1 reads
                // categoryProgressList.get(0).
                CategoryProgressEntity categoryProgressEntity = categoryProgressList.get(position - 1);
                Intent intent = new Intent(getActivity(), DataListActivity.class);
                intent.putExtra("deptFlow", deptFlow);
                intent.putExtra("subtitle", categoryProgressEntity.getTitle());
                intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
                intent.putExtra("funcTypeId", "dataInput" + "NN");
                intent.putExtra("funcFlow", funcFlow);
                intent.putExtra("title", categoryProgressEntity.getTitle());
                startActivityForResult(intent, 0);
            }
        });

        actualListView2.setAdapter(activityAdapter);
    }

    /**
     * A negative searchMode resets to page one and replaces the list; any other value asks for the
     * following page and appends. The result arrives asynchronously in the callback below.
     */
    public void getPageData(final int searchMode) {
        if (searchMode < 0) {
            pageIndex = 1;
        } else {
            pageIndex = pageIndex + 1;
        }

        try {
            // If encoding fails, searchData keeps whatever value it had before.
            obj.put("join", "NotScore");
            searchData = URLEncoder.encode(obj.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = String.format("https://apps.training.example:8000/jszyapp/res/jszy/cataList?userFlow=%s&deptFlow=%s&funcTypeId=%s&pageIndex=%s&pageSize=%s&funcFlow=%s&searchData=%s&roleId=%s&doctorFlow=%s",
                app.getUserInfoEntity().getUserFlow(), deptFlow, "dataInput" + "NN",
                String.valueOf(pageIndex), String.valueOf(pageSize), funcFlow, searchData, app.getUserInfoEntity().getRoleId(), doctorFlow);
        // Null values appear in the formatted URL as "null", and stripping that text sends them as
        // empty parameters. Tagging with this lets onDestroyView cancel the call.
        OkGo.<CategoryProgressListData>get(url.replace("null", ""))
                .tag(this)
                .execute(new SimpleJsonCallBack<CategoryProgressListData>() {
                    @Override
                    public void onSuccess(Response<CategoryProgressListData> response) {
                        CategoryProgressListData categoryProgressListData = response.body();
                        if (searchMode < 0) { // 刷新
                            categoryProgressList = categoryProgressListData.getCatagories();
                        } else { // 加载更多
                            categoryProgressList.addAll(categoryProgressListData.getCatagories());
                        }

                        // Example: a total of 12 with pageIndex 1 gives 12 > 10, so pull-up stays
                        // enabled; after page 2, 12 > 20 is false and only pull-down is left.
                        if (categoryProgressListData.getDataCount() > pageSize * pageIndex) {
                            listView.setMode(PullToRefreshBase.Mode.BOTH); // 设置可以上拉下拉
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // 设置只能下拉刷新
                        }

                        activityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<CategoryProgressListData> response) {
                        super.onError(response);
                        // Rolls back the load-more increment so the same page is requested on the
                        // next pull-up.
                        if (searchMode >= 0) {
                            pageIndex = pageIndex - 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Called after success or failure to stop the refresh indicator.
                        listView.onRefreshComplete();
                    }
                });
    }

    public JSONObject getObj() {
        return obj;
    }

    public void setObj(JSONObject obj) {
        this.obj = obj;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind, so no reply can reach listView once it has been set to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK matters; requestCode is ignored, and a success from DataListActivity
        // reloads page one.
        switch (resultCode) {
            case Activity.RESULT_OK:  //信息设置成功后直接刷新信息列表。
                getPageData(-1);
                break;
            default:
                break;
        }
    }

    /**
     * Reads categoryProgressList from the fragment on every call, so a replaced list shows after
     * notifyDataSetChanged.
     */
    private class ActivityAdapter extends BaseAdapter {
        Context mContext;

        public ActivityAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return categoryProgressList.size();
        }

        @Override
        public Object getItem(int position) {
            return categoryProgressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // An existing convertView is reused; otherwise a new row is inflated with no parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_categoryprogress_item, null);
            }
            CategoryProgressEntity categoryProgressEntity = categoryProgressList.get(position);
            TextView titleTxt = convertView.findViewById(R.id.title_txt);
            TextView neededNumTxt = convertView.findViewById(R.id.neededNum_txt);
            TextView finishedNumTxt = convertView.findViewById(R.id.finishedNum_txt);
            TextView auditedNumTxt = convertView.findViewById(R.id.auditedNum_txt);
            TextView progressTxt = convertView.findViewById(R.id.progress_txt);
            ProgressBar progressBar = convertView.findViewById(R.id.progress_bar);

            // If progress is null, the text reads "null" and the bar shows 0.
            progressTxt.setText(String.valueOf(categoryProgressEntity.getProgress()));
            titleTxt.setText(categoryProgressEntity.getTitle());
            neededNumTxt.setText(String.valueOf(categoryProgressEntity.getNeededNum()));
            finishedNumTxt.setText(String.valueOf(categoryProgressEntity.getFinishedNum()));
            auditedNumTxt.setText(String.valueOf(categoryProgressEntity.getAuditedNum()));
            // Math.round turns a progress such as 42.5 into 43 for the bar.
            progressBar.setProgress(categoryProgressEntity.getProgress() == null ? 0 : Math.round(categoryProgressEntity.getProgress()));
            return convertView;
        }
    }
}
