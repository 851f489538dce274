/*
 * Shows a pull-to-refresh list of category progress rows fetched page by page from the cataList
 * endpoint. Each row has a title, its needed, finished and audited counts, and a progress bar.
 * onCreate reads the query ids from the arguments, onActivityCreated builds the adapter and starts
 * the first load, and pull gestures call getPageData with -1 to refresh or 1 to load more.
 * getPageData rewrites categoryProgressList, which the adapter reads on every call, and switches
 * the pull mode by whether more pages remain. Tapping a row opens DataListActivity for that
 * category, and a RESULT_OK coming back reloads from page one.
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

public class TwoFragment extends BaseFragment {
    private ActivityAdapter activityAdapter;
    // 当前列表、活动类型、活动数据
    private String title, doctorFlow, deptFlow, funcFlow, funcTypeId, dataFlow;
    private ListView actualListView2, actualListView;
    /**
     * pageIndex is the page most recently requested; pageSize is both the page size sent to the
     * server and the divisor for deciding whether another page exists.
     */
    private int pageIndex, pageSize = 10;
    private List<ActivityEntity> activityList = new ArrayList<ActivityEntity>();
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private List<HeadEntity> headList = new ArrayList<HeadEntity>();

    private View headerView;
    // 查询全局参数
    private String searchData;
    /**
     * Query object URL-encoded into searchData on each request; setObj swaps it, and getPageData
     * adds join=Score to whatever object is current.
     */
    private JSONObject obj = new JSONObject();
    PullToRefreshListView listView;
    Button addBtn;
    Unbinder unbinder;
    private boolean save, del, add;
    /**
     * Backing list for ActivityAdapter; a refresh replaces the reference with the response's list
     * and a load-more appends to it, which works because the adapter reads this field on each
     * call.
     */
    private List<CategoryProgressEntity> categoryProgressList = new ArrayList<>();
    private CategoryProgressEntity categoryProgressEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every flow id stays null and save, del and add stay false, so the add
        // button is hidden and the null ids become empty query parameters.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            doctorFlow = bundle.getString("doctorFlow");
            deptFlow = bundle.getString("deptFlow");
            funcFlow = bundle.getString("funcFlow");
            funcTypeId = bundle.getString("funcTypeId");
            dataFlow = bundle.getString("dataFlow");
            save = bundle.getBoolean("save", false);
            del = bundle.getBoolean("del", false);
            add = bundle.getBoolean("add", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teachactivity, container, false);
        // Fills listView and addBtn through TwoFragment_ViewBinding; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before initView, which attaches it to the list, and before
        // getPageData, whose success callback notifies it.
        activityAdapter = new ActivityAdapter(getActivity());
        // 初始化view
        initView();
        // 分页获取数据
        getPageData(-1);
    }

    protected void initView() {
        if (add) {
            addBtn.setVisibility(View.VISIBLE);
        } else {
            addBtn.setVisibility(View.GONE);
        }

        // The inner ListView gets the adapter and the click listener, while the wrapper handles
        // the pull gestures and refresh mode.
        actualListView2 = listView.getRefreshableView();
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                getPageData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                getPageData(1);
            }
        });
        actualListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 列表头部占一个位置
                CategoryProgressEntity dataListEntity = categoryProgressList.get(position - 1);
                // 进入列表
                Intent intent = new Intent(getActivity(), DataListActivity.class);
                intent.putExtra("deptFlow", deptFlow);
                intent.putExtra("subtitle", dataListEntity.getTitle());
                intent.putExtra("cataFlow", dataListEntity.getCataFlow());
                // Sends the same fixed "dataInputNN" that getPageData uses, not the funcTypeId
                // argument.
                intent.putExtra("funcTypeId", "dataInputNN");
                intent.putExtra("funcFlow", funcFlow);
                intent.putExtra("title", categoryProgressList.get(position - 1).getTitle());
                // Request code 0 is not checked; onActivityResult reloads on any RESULT_OK.
                startActivityForResult(intent, 0);
            }
        });

        actualListView2.setAdapter(activityAdapter);
    }

    private class ActivityAdapter extends BaseAdapter {
        Context mContext;

        public ActivityAdapter(Context context) {
            this.mContext = context;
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
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                // Recycled rows are reused, but the child views are looked up again on each call
                // since no holder is cached.
                view = LayoutInflater.from(mContext).inflate(R.layout.list_categoryprogress_item, null);
            }
            CategoryProgressEntity categoryProgressEntity = categoryProgressList.get(position);
            TextView title_txt = (TextView) view.findViewById(R.id.title_txt);
            TextView neededNum_txt = (TextView) view.findViewById(R.id.neededNum_txt);
            TextView finishedNum_txt = (TextView) view.findViewById(R.id.finishedNum_txt);
            TextView auditedNum_txt = (TextView) view.findViewById(R.id.auditedNum_txt);
            TextView progress_txt = (TextView) view.findViewById(R.id.progress_txt);
            ProgressBar progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);

            progress_txt.setText(String.valueOf(categoryProgressEntity.getProgress()));
            title_txt.setText(categoryProgressEntity.getTitle());
            neededNum_txt.setText(String.valueOf(categoryProgressEntity.getNeededNum()));
            finishedNum_txt.setText(String.valueOf(categoryProgressEntity.getFinishedNum()));
            auditedNum_txt.setText(String.valueOf(categoryProgressEntity.getAuditedNum()));

            // A null progress draws an empty bar; otherwise the value is rounded to the nearest
            // whole number, so 66.6 becomes 67.
            progress_bar.setProgress(categoryProgressEntity.getProgress() == null ? 0 : Math.round(categoryProgressEntity.getProgress()));

            return view;
        }
    }

    /**
     * A negative mode resets to page 1 and replaces the list; any other value moves to the next
     * page and appends. pageIndex changes before the request is sent; a failed load-more moves it
     * back.
     */
    public void getPageData(final int mode) {
        // Example: after two successful load-mores pageIndex is 3; a pull down sets it back to 1.
        if (mode < 0) {
            pageIndex = 1;
        } else {
            ++pageIndex;
        }

        try {
            // Writes into the shared obj, so the join key stays in it for later requests and for
            // callers of getObj. An encoding failure is only printed and leaves searchData at its
            // previous value, which is null before the first success.
            obj.put("join", "Score");
            searchData = URLEncoder.encode(obj.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any argument that is null formats as the text "null", which the replace turns into an
        // empty parameter, so a missing deptFlow gives "deptFlow=&".
        String url = String.format("https://apps.training-records.example:8000/jszyapp/res/jszy/cataList?userFlow=%s&deptFlow=%s&funcTypeId=%s&pageIndex=%s&pageSize=%s&funcFlow=%s&searchData=%s&roleId=%s&doctorFlow=%s",
                app.getUserInfoEntity().getUserFlow(),
                deptFlow,
                "dataInputNN",
                String.valueOf(pageIndex),
                String.valueOf(pageSize),
                funcFlow,
                searchData,
                app.getUserInfoEntity().getRoleId(),
                doctorFlow
        ).replace("null", "");
        // Tagging the request with this lets onDestroyView cancel it by tag.
        OkGo.<CategoryProgressListData>get(url).tag(this).execute(new SimpleJsonCallBack<CategoryProgressListData>() {
            @Override
            public void onSuccess(Response<CategoryProgressListData> response) {
                CategoryProgressListData res = response.body();
                // A refresh takes the response's list as is; a load-more appends to the current
                // list.
                if (mode < 0) {
                    categoryProgressList = res.getCatagories();
                } else {
                    categoryProgressList.addAll(res.getCatagories());
                }
                // Example with pageSize 10 and a dataCount of 25: on page 2, 25 > 20 keeps pull-up
                // enabled; on page 3, 25 > 30 is false, so only pull-down remains.
                if (res.getDataCount() > pageSize * pageIndex) {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                activityAdapter.notifyDataSetChanged();
              
            }
            @Override
            public void onError(Response<CategoryProgressListData> response) {
                super.onError(response);
                // Undoes the early increment of a failed load-more so the next pull up asks for
                // the same page; a refresh needs no undo because it always restarts at 1.
                if (mode >= 0) {
                    --pageIndex;
                }
            }
            @Override
            public void onFinish() {
                // Called after success and error alike, ending the pull indicator.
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
        // Cancelling before unbinding keeps callbacks from reaching listView after ButterKnife has
        // set it to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK, such as one from the DataListActivity opened on item click, reloads from
        // page 1; other result codes are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                getPageData(-1);
                break;
        }
    }
}
