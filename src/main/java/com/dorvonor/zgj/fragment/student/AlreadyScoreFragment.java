/*
 * Shows a paged list of records fetched from the server's dataList endpoint, filtered by a JSON
 * search object, and opens EditActivity to view a record or add one. The arguments read in
 * onCreate supply the identifiers that each request and each launched Intent carries. getPageData
 * either reloads page one or appends the next page. It then refreshes the state the rest of the
 * class reads: dataList and headList feed ActivityAdapter, and categoryProgressEntity decides the
 * click offsets, the progress header and whether adding is allowed. Views come from the
 * ButterKnife binding made in onCreateView, so initView and the first load wait for
 * onActivityCreated, and onDestroyView cancels pending requests before unbinding.
 */
package com.dorvonor.zgj.fragment.student;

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

/**
 * @Description: 教学活动-我已评分的
 */

public class AlreadyScoreFragment extends BaseFragment {

    Unbinder unbinder;
    PullToRefreshListView mListView;
    Button maddBtn;
    /**
     * Rows requested per page; together with pageIndex it also decides whether more pages remain.
     */
    private int pageSize = 10;
    /**
     * 1-based index of the last page requested. It is reset to 1 on a full reload, advanced on
     * load-more and stepped back if that load fails.
     */
    private int pageIndex;

    private ListView actualListView2;
    private ActivityAdapter activityAdapter;
    private List<ActivityEntity> activityList = new ArrayList<ActivityEntity>();
    /**
     * Rows shown by ActivityAdapter, each a map from a column's headId to its text. A reload
     * replaces the list and load-more appends to it.
     */
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    /**
     * Column definitions from the latest response; each row renders one label/value pair per
     * entry.
     */
    private List<HeadEntity> headList = new ArrayList<HeadEntity>();

    /**
     * Category of the latest response, or null. When set, a progress header is shown, click
     * positions shift by one more row, and the add button may open the editor.
     */
    private CategoryProgressEntity categoryProgressEntity;
    private View headerView;
    /**
     * Search filter; its JSON text is URL-encoded into searchData on each getPageData call.
     */
    private JSONObject obj = new JSONObject();
    private String searchData;
    //初始化数据
    private String doctorFlow;
    private String deptFlow;
    private String funcFlow;
    private String funcTypeId;
    private String title;
    /**
     * These flags default to false when missing from the arguments; save and del are forwarded to
     * EditActivity when an existing row is opened.
     */
    private boolean save;
    private boolean del;
    private boolean add;

    public AlreadyScoreFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // Without arguments every identifier stays null and every flag false, so the request sends
        // empty values for them.
        if (getArguments() != null) {
            doctorFlow = args.getString("doctorFlow");
            deptFlow = args.getString("deptFlow");
            funcFlow = args.getString("funcFlow");
            funcTypeId = args.getString("funcTypeId");
            title = args.getString("title");
            save = args.getBoolean("save", false);
            del = args.getBoolean("del", false);
            add = args.getBoolean("add", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_teachactivity, container, false);
        // Binding fills mListView and maddBtn through AlreadyScoreFragment_ViewBinding and wires
        // the add button to onViewClicked; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before initView attaches it to the list, and the list must be set
        // up before the first load fills dataList.
        activityAdapter = new ActivityAdapter();
        initView();
        getPageData(-1);
    }

    protected void initView() {
        actualListView2 = mListView.getRefreshableView();
        //上拉下拉刷新
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPageData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPageData(1);
            }
        });
        // 单击事件
        actualListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "listView.onItemClick()");
                Map<String, String> dataListEntity;
                if (categoryProgressEntity != null) {
                    // The offsets count one row ahead of the data, plus the category header when
                    // present. With a category, positions 0 and 1 are ignored and position 3 maps
                    // to dataList index 1; without one, position 3 maps to index 2.
                    if (position < 2) return;
                    dataListEntity = dataList.get(position - 2);
                } else {
                    dataListEntity = dataList.get(position - 1);
                }

                Intent intent = new Intent(getActivity(), EditActivity.class);
                intent.putExtra("doctorFlow", doctorFlow);
                intent.putExtra("deptFlow", deptFlow);
                intent.putExtra("title", "教学活动");
                // Opening an existing row sends a fixed title and funcTypeId plus the row's
                // dataFlow, whereas onViewClicked forwards the fragment's own values.
                intent.putExtra("funcTypeId", "dataInput1N");
                intent.putExtra("dataFlow", dataListEntity.get("dataFlow"));
                intent.putExtra("funcFlow", funcFlow);
                // cataFlow is sent only when a category is loaded.
                if (categoryProgressEntity != null) {
                    intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
                }
                intent.putExtra("save", save);
                intent.putExtra("del", del);
                // Request code 0; onActivityResult reloads the list when the editor returns
                // RESULT_OK.
                startActivityForResult(intent, 0);
            }
        });

        actualListView2.setAdapter(activityAdapter);
    }

    public void getPageData(final int pageCount) {
        // A negative pageCount means a full reload from page 1, and any other value advances one
        // page. For example, after the first load pageIndex is 1 and a pull-up makes it 2.
        if (pageCount < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        try {

            // Encoded on each call, so a filter set through setObj applies to the next request; if
            // encoding throws, searchData keeps its previous value.
            searchData = URLEncoder.encode(obj.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null arguments are passed as empty strings, so String.format writes empty parameter
        // values instead of "null".
        String url = String.format("https://apps.training.example:8000/jszyapp/res/jszy/dataList?userFlow=%s&deptFlow=%s&funcTypeId=%s&roleId=%s&pageIndex=%s&pageSize=%s&funcFlow=%s&searchData=%s&doctorFlow=%s",
                Objects.toString(app.getUserInfoEntity().getUserFlow(), ""), Objects.toString(deptFlow, ""), Objects.toString(funcTypeId, ""), Objects.toString(app.getUserInfoEntity().getRoleId(), ""),
                String.valueOf(pageIndex), String.valueOf(pageSize), Objects.toString(funcFlow, ""), Objects.toString(searchData, ""), Objects.toString(doctorFlow, ""));
        // Tagged with the fragment so onDestroyView can cancel it.
        OkGo.<DataListListData>get(url).tag(this)
                .execute(new SimpleJsonCallBack<DataListListData>() {
                    @Override
                    public void onSuccess(Response<DataListListData> response) {
                        DataListListData data = response.body();
                        // Stored first because the click handler, the header step below and
                        // onViewClicked all read it.
                        categoryProgressEntity = data.getCategory();

                        DataListListData.Action action = data.getAction();
                        // The add button shows only when the response carries a non-empty add
                        // label, and that label becomes its text.
                        if (action == null || TextUtils.isEmpty(action.getAdd())) {
                            maddBtn.setVisibility(View.GONE);
                        } else {
                            maddBtn.setVisibility(View.VISIBLE);
                            maddBtn.setText(action.getAdd());

                        }

                        // The old header is removed first so repeated loads never stack progress
                        // headers; a new one is added only when the response has a category.
                        actualListView2.removeHeaderView(headerView);
                        if (categoryProgressEntity != null) {
                            headerView = getActivity().getLayoutInflater().inflate(
                                    R.layout.categoryprogress_headview, null);
                            actualListView2.addHeaderView(headerView);
                            TextView neededNum_Text = (TextView) headerView.findViewById(R.id.neededNum_txt);
                            TextView finishedNum_Text = (TextView) headerView.findViewById(R.id.finishedNum_txt);
                            TextView auditedNum_Text = (TextView) headerView.findViewById(R.id.auditedNum_txt);
                            neededNum_Text.setText(String.valueOf(data.getCategory().getNeededNum()));
                            finishedNum_Text.setText(String.valueOf(data.getCategory().getFinishedNum()));
                            auditedNum_Text.setText(String.valueOf(data.getCategory().getAuditedNum()));
                        }

                        if (data.getSearch() != null) {
                            List<SearchEntity> searchList = data.getSearch();
                            // The search options are posted on the default EventBus for any
                            // subscriber registered for that list type.
                            EventBus.getDefault().post(searchList);
                        }

                        headList = data.getHead();
                        // A reload replaces dataList with the server's list, and load-more appends
                        // to the current one. The adapter reads the field on every call, so
                        // replacing it is enough before notifyDataSetChanged.
                        if (pageCount < 0) {
                            dataList = data.getDatas();
                        } else {
                            dataList.addAll(data.getDatas());
                        }
                        // Load-more stays enabled only while the total count exceeds the rows
                        // requested so far. With 25 rows and pageSize 10, pageIndex 2 gives 25 >
                        // 20 and keeps both directions; pageIndex 3 gives 25 > 30, false, leaving
                        // pull-down only.
                        if (data.getDataCount() > pageSize * pageIndex) {
                            mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        activityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<DataListListData> response) {
                        super.onError(response);
                        // A failed load-more steps pageIndex back, so the next pull-up asks for
                        // the same page again; a failed reload leaves it at 1.
                        if (pageCount >= 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, ending the refresh animation either way.
                        mListView.onRefreshComplete();
                    }
                });
    }

    public JSONObject getObj() {
        return obj;
    }

    /**
     * Replaces the filter; it takes effect only on the next getPageData call, which setObj does
     * not start.
     */
    public void setObj(JSONObject obj) {
        this.obj = obj;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before unbinding, because their callbacks use mListView
        // and maddBtn, which unbind sets to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取返回类型
        int Result = getActivity().RESULT_OK;
        // Any request code qualifies; on RESULT_OK the list reloads from page 1 to show the edited
        // or added record.
        if (resultCode == Result) {
            getPageData(-1);
        }

    }

    /**
     * Renders dataList through headList and keeps no data of its own, so it always shows the
     * fields' current contents.
     */
    private class ActivityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since rows carry no stable key here.
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View res = view;
            // A recycled row view is reused; everything it shows is reset below.
            if (res == null) {
                res = LayoutInflater.from(AlreadyScoreFragment.this.getActivity()).inflate(R.layout.list_datalist_item, null);
            }
            ImageView fjImage = (ImageView) res.findViewById(R.id.fj_image);
            ImageView thxgImage = (ImageView) res.findViewById(R.id.thxg_image);
            ImageView wshImage = (ImageView) res.findViewById(R.id.wsh_image);
            ImageView yshImage = (ImageView) res.findViewById(R.id.ysh_image);
            // All four status images are hidden for every row.
            fjImage.setVisibility(View.GONE);
            thxgImage.setVisibility(View.GONE);
            wshImage.setVisibility(View.GONE);
            yshImage.setVisibility(View.GONE);
            final Map<String, String> dataListEntity = dataList.get(i);
            LinearLayout itemLayer = (LinearLayout) res.findViewById(R.id.item_layer);
            // Clears the label/value rows left in a recycled view by its previous item.
            itemLayer.removeAllViews();
            for (final HeadEntity headEntity : headList) {
                View view_Item = LayoutInflater.from(AlreadyScoreFragment.this.getActivity()).inflate(R.layout.datalist_item, null);
                TextView item_Title = (TextView) view_Item.findViewById(R.id.item_title);
                TextView item_Value = (TextView) view_Item.findViewById(R.id.item_value);
                // The label goes through AlignTextUtil.alignStrWithColon with width 4; the value
                // is looked up in the row map by the column's headId.
                item_Title.setText(AlignTextUtil.alignStrWithColon(headEntity.getLabel(), 4));
                item_Value.setText(dataListEntity.get(headEntity.getHeadId()));
                itemLayer.addView(view_Item);
            }

            return res;
        }

    }


    /**
     * Called by the binding when the add button is clicked. Adding requires a category from the
     * last load; otherwise a toast is shown and nothing opens. Unlike opening a row, it forwards
     * this fragment's funcTypeId and title, and no save or del flags.
     */
    public void onViewClicked() {
        if (categoryProgressEntity == null) {
            Toast.makeText(getActivity(), "没有分类,不能添加!", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("funcFlow", funcFlow);
        intent.putExtra("funcTypeId", funcTypeId);
        intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
        intent.putExtra("title", title);
        startActivityForResult(intent, 0);
    }
}
