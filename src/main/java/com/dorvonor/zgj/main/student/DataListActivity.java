/*
 * Shows a paged list of records for one department and function, loaded from a server endpoint,
 * and opens EditActivity to add a record or edit one. The launching intent supplies the
 * identifiers that requestData sends with every page request and that add and onItemClick pass on.
 * A response may also carry a progress header, an add action and a search definition, and
 * getSuccessList applies these to the header view, the add button, four tab buttons and a text
 * field. Tab checks, the search button and closing the search panel all rewrite obj and searchData
 * and then call onRefresh, so the next request carries the new filter.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.student.CategoryProgressEntity;
import com.dorvonor.zgj.bean.student.DataListListData;
import com.dorvonor.zgj.bean.student.HeadEntity;
import com.dorvonor.zgj.bean.student.SearchEntity;
import com.dorvonor.zgj.main.student.adapter.DataListAdapter;
import com.dorvonor.zgj.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds on the recycler base class by supplying the adapter, the page request and the row click
 * handler; onRefresh, pageSize and app come from the base.
 */
public class DataListActivity extends BaseRecyclerViewActivity {

    /**
     * The view fields are package-private so DataListActivity_ViewBinding can assign them, and
     * they stay null until that binding has run.
     */
    TextView tvTitle;

    RadioButton mbtnOne;
    RadioButton mbtnTwo;
    RadioButton mbtnThree;
    RadioButton mbtnFour;
    Button maddBtn;
    ClearEditText filter_edit;
    Button search_btn;
    LinearLayout ll_searchlayout;
    LinearLayout ll_search;
    ImageView iv_search;

    /**
     * Identifiers read once from the launching intent in getIntentData; they go out as parameters
     * on each list request and are forwarded to EditActivity.
     */
    private String doctorFlow;
    private String deptFlow;
    private String funcTypeId;
    private String title;
    private String funcFlow;
    private String cataFlow;
    /**
     * save and del are forwarded unchanged when an existing row is opened; add is read from the
     * intent as well.
     */
    private boolean save;
    private boolean del;
    private boolean add;
    private DataListAdapter mDataListAdapter;
    private List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Column headings from the latest response, handed to the adapter.
     */
    private List<HeadEntity> headList = new ArrayList<>();
    /**
     * Filter sent as the searchData parameter: empty for no filter, otherwise the JSON text of
     * obj.
     */
    private String searchData = "";
    /**
     * Search fields from the latest response that had any, and null before that; a tab or search
     * handler that runs while it is null throws, and the catch only prints the trace.
     */
    private List<SearchEntity> searchList;
    /**
     * Accumulated filter keys and values; its string form becomes searchData.
     */
    private JSONObject obj = new JSONObject();

    /**
     * Progress data from the latest response that carried it; when its cataFlow is set, that value
     * is sent to EditActivity instead of the intent's cataFlow.
     */
    private CategoryProgressEntity categoryProgressEntity;
    private View headerView;
    /**
     * Guards the one-time inflation of headerView and its addition to the adapter.
     */
    private boolean first = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datalist;
    }

    @Override
    public int setPageTitle() {
        return 0;
    }

    @Override
    protected void init() {
        // getIntentData has to run first because initView shows title, which getIntentData fills
        // in.
        getIntentData();
        initView();
        initRadioButton();
        setListener();
    }

    private void initView() {
        // Only the icon is shown here; the panel ll_search is opened and closed by the icon's
        // click listener.
        iv_search.setVisibility(View.VISIBLE);
        tvTitle.setText(title);

    }

    private void setListener() {

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String val = "";
                String key_name = "";
                String edit_text = filter_edit.getText().toString().trim();
                try {
                    // A tab adds its entry only if its selected state is set, and that state is
                    // set by the check listeners and reset when the panel closes. If searchList
                    // has no entry at a selected tab's index, get throws and the catch skips the
                    // reload.
                    if (mbtnOne.isSelected()) {
                        key_name = searchList.get(0).getKey();
                        val = searchList.get(0).getValue();
                        // obj keeps the keys of earlier searches until the search panel is
                        // closed. A put with the same key replaces the old value.
                        obj.put(key_name, val);
                    }
                    if (mbtnTwo.isSelected()) {
                        key_name = searchList.get(1).getKey();
                        val = searchList.get(1).getValue();
                        obj.put(key_name, val);
                    }
                    if (mbtnThree.isSelected()) {
                        key_name = searchList.get(2).getKey();
                        val = searchList.get(2).getValue();
                        obj.put(key_name, val);
                    }
                    if (mbtnFour.isSelected()) {
                        key_name = searchList.get(3).getKey();
                        val = searchList.get(3).getValue();
                        obj.put(key_name, val);
                    }
                    // text-type search fields take the entered filter text
                    for (int i = 0; i < searchList.size(); i++) {
                        if (searchList.get(i).getType().equals("text")){
                            key_name = searchList.get(i).getKey();
                            obj.put(key_name, edit_text);
                        }
                    }
                    // Example: with search entries of types tab, tab, text, choosing the second
                    // tab and typing a name gives obj the second entry's key mapped to its value
                    // and the third entry's key mapped to the typed text.
                    searchData = obj.toString();
                    onRefresh();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            // Per-listener toggle: true means the next click opens the panel, false means it
            // closes it.
            private boolean flag = true;

            @Override
            public void onClick(View v) {
                if (flag) {
                    ll_search.setVisibility(View.VISIBLE);
                } else {
                    ll_search.setVisibility(View.GONE);
                    // searchData and obj are cleared before the reload, and the tabs are
                    // unchecked. The selection goes back to the second tab.
                    searchData = "";
                    obj = new JSONObject();
                    ((RadioGroup) mbtnOne.getParent()).clearCheck();
                    onRefresh();
                    // The search button reads selected state, not checked state, so after this it
                    // uses the second tab's entry even though no button is checked.
                    mbtnOne.setSelected(false);
                    mbtnTwo.setSelected(true);
                    mbtnThree.setSelected(false);
                    mbtnFour.setSelected(false);
                }
                flag = !flag;
            }
        });
    }

    /**
     * Called through the add button's click listener set up in the view binding class.
     */
    public void onViewClicked() {
        add();
    }

    private void add() {
        // Opens EditActivity for a new record with save forced true and del false, whereas
        // onItemClick forwards the intent's flags. Request code 0 lets onActivityResult reload the
        // list on success.
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("funcFlow", funcFlow);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("funcTypeId", funcTypeId);
        intent.putExtra("cataFlow", cataFlow);
        // When the latest response held a progress cataFlow, it replaces the value put just above.
        if (categoryProgressEntity != null && categoryProgressEntity.getCataFlow() != null) {
            intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
        } else {
            intent.putExtra("cataFlow", cataFlow);
        }
        intent.putExtra("title", title);
        intent.putExtra("save", true);
        intent.putExtra("del", false);
        startActivityForResult(intent, 0);
    }

    private void getIntentData() {
        // A missing string extra comes back as null and a missing boolean extra as false.
        Intent intent = getIntent();
        doctorFlow = intent.getStringExtra("doctorFlow");
        deptFlow = intent.getStringExtra("deptFlow");
        funcFlow = intent.getStringExtra("funcFlow");
        funcTypeId = intent.getStringExtra("funcTypeId");
        cataFlow = intent.getStringExtra("cataFlow");
        title = intent.getStringExtra("title");
        save = intent.getBooleanExtra("save", false);
        del = intent.getBooleanExtra("del", false);
        add = intent.getBooleanExtra("add", false);
    }



    /**
     * Each listener acts only when its button becomes checked. It copies the choice into the
     * selected state that the search button reads, puts that tab's key and value into obj, and
     * reloads.
     */
    private void initRadioButton() {
        // Each check merges this tab's entry into obj without removing keys put by other tabs, so
        // if two tabs share one key the one checked last decides the value.
        mbtnOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mbtnOne.setSelected(true);
                    mbtnTwo.setSelected(false);
                    mbtnThree.setSelected(false);
                    mbtnFour.setSelected(false);
                    try {
                        String key = searchList.get(0).getKey();
                        String val = searchList.get(0).getValue();
                        obj.put(key,val);
                        searchData = obj.toString();
                        onRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mbtnTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mbtnOne.setSelected(false);
                    mbtnTwo.setSelected(true);
                    mbtnThree.setSelected(false);
                    mbtnFour.setSelected(false);
                    try {
                        String key = searchList.get(1).getKey();
                        String val = searchList.get(1).getValue();
                        obj.put(key, val);
                        searchData = obj.toString();
                        onRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mbtnThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mbtnOne.setSelected(false);
                    mbtnTwo.setSelected(false);
                    mbtnThree.setSelected(true);
                    mbtnFour.setSelected(false);
                    try {
                        String key = searchList.get(2).getKey();
                        String val = searchList.get(2).getValue();
                        obj.put(key, val);
                        searchData = obj.toString();
                        onRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mbtnFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mbtnOne.setSelected(false);
                    mbtnTwo.setSelected(false);
                    mbtnThree.setSelected(false);
                    mbtnFour.setSelected(true);
                    try {
                        String key = searchList.get(3).getKey();
                        String val = searchList.get(3).getValue();
                        obj.put(key, val);
                        searchData = obj.toString();
                        onRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Returning true without inflating any items shows an empty options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                Log.d(TAG, "back clicked!");
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // add and onItemClick both use request code 0, so the code is not checked here; a result
        // other than RESULT_OK leaves the list as it is.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Kept in a field because getSuccessList adds the header view and the heading list to it.
        mDataListAdapter = new DataListAdapter(null);
        return mDataListAdapter;
    }


    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter sampleAdapter) {
        String url = "https://apps.records.example:8000/jszyapp/res/jszy/dataList";
        // Each page request sends the same identifiers plus pageIndex, pageSize and the current
        // searchData; the user and role come from the logged-in user info on app. The callback
        // gets the refresh layout, the adapter and the page index, and the rows it handles on are
        // the ones getSuccessList returns.
        OkGo.<DataListListData>get(url)
                .tag(this)
                .params("userFlow", app.getUserInfoEntity().getUserFlow())
                .params("deptFlow", deptFlow)
                .params("funcTypeId", funcTypeId)
                .params("roleId", app.getUserInfoEntity().getRoleId())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .params("funcFlow", funcFlow)
                .params("cataFlow", cataFlow)
                .params("searchData", searchData)
                .params("doctorFlow", doctorFlow)
                .execute(new RecycleViewCallBack<DataListListData>(swipeRefreshLayout, sampleAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<DataListListData> response) {
                        // Runs for every successful page, so the header, add button and search
                        // controls are refreshed from each response and not only from the first
                        // page.
                        DataListListData dataListListData = response.body();
                        if (dataListListData.getCategory() != null) {
                            categoryProgressEntity = dataListListData.getCategory();
                            // The header is inflated and added once; later responses only rewrite
                            // its three counts.
                            if (first) {
                                headerView = getLayoutInflater().inflate(R.layout.categoryprogress_headview, null);
                                mDataListAdapter.addHeaderView(headerView);
                                first = false;
                            }
                            TextView neededNum_txt = headerView.findViewById(R.id.neededNum_txt);
                            TextView finishedNum_txt = headerView.findViewById(R.id.finishedNum_txt);
                            TextView auditedNum_txt = headerView.findViewById(R.id.auditedNum_txt);
                            neededNum_txt.setText(String.valueOf(dataListListData.getCategory().getNeededNum()));
                            finishedNum_txt.setText(String.valueOf(dataListListData.getCategory().getFinishedNum()));
                            auditedNum_txt.setText(String.valueOf(dataListListData.getCategory().getAuditedNum()));
                        }
                        if (dataListListData.getAction() != null) {
                            // The add button is shown only when the action's add value is
                            // non-empty, and a later response never hides it again.
                            if (!TextUtils.isEmpty(dataListListData.getAction().getAdd())) {
                                maddBtn.setVisibility(View.VISIBLE);
                            }
                        }
                        if (dataListListData.getSearch() != null) {
                            searchList = dataListListData.getSearch();
                            for (int i = 0; i < searchList.size(); i++) {
                                // Each text entry shows the text search row and sets the hint from
                                // its name, so with several text entries the last one's name stays
                                // as the hint.
                                if(searchList.get(i).getType().equals("text")){
                                    ll_searchlayout.setVisibility(View.VISIBLE);
                                    filter_edit.setHint("请输入" + searchList.get(i).getName());
                                }
                                // Indexes 0 to 3 map to the four tab buttons, and a button is
                                // shown only if the entry at that index has type tab; entries past
                                // index 3 get no button. Example: types text, tab, tab show the
                                // second and third buttons and the text row.
                                if (i == 0) {
                                    if (searchList.get(i).getType().equals("tab")) {
                                        mbtnOne.setVisibility(View.VISIBLE);
                                        mbtnOne.setText(searchList.get(i).getName());
                                    }
                                }
                                if (i == 1) {
                                    if (searchList.get(i).getType().equals("tab")) {
                                        mbtnTwo.setVisibility(View.VISIBLE);
                                        mbtnTwo.setText(searchList.get(i).getName());
                                    }
                                }
                                if (i == 2) {
                                    if (searchList.get(i).getType().equals("tab")) {
                                        mbtnThree.setVisibility(View.VISIBLE);
                                        mbtnThree.setText(searchList.get(i).getName());
                                    }
                                }
                                if (i == 3) {
                                    if (searchList.get(i).getType().equals("tab")) {
                                        mbtnFour.setVisibility(View.VISIBLE);
                                        mbtnFour.setText(searchList.get(i).getName());
                                    }
                                }
                            }
                        }
                        // The adapter gets whatever head list the response carries, including
                        // null.
                        headList = dataListListData.getHead();
                        mDataListAdapter.setHeadList(headList);

                        // Each returned row is a Map, which is how onItemClick reads it.
                        return response.body().getDatas();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Rows map field names to values, and the dataFlow entry identifies the record
        // EditActivity opens.
        Map<String, String> map = (Map<String, String>) baseQuickAdapter.getData().get(position);
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("title", title);
        intent.putExtra("funcTypeId", funcTypeId);
        intent.putExtra("dataFlow", map.get("dataFlow"));
        intent.putExtra("funcFlow", funcFlow);
        if (categoryProgressEntity != null && categoryProgressEntity.getCataFlow() != null) {
            intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
        } else {
            intent.putExtra("cataFlow", cataFlow);
        }
        // Unlike add, which forces save true and del false, this forwards the flags from the
        // intent that opened this screen.
        intent.putExtra("save", save);
        intent.putExtra("del", del);
        startActivityForResult(intent, 0);
    }
}
