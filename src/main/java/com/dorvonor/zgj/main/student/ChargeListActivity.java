/*
 * Lists people or departments from a paged server endpoint and returns the tapped entry to the
 * caller. initView reads the intent extras that fix the mode and wires the search, tap and pull
 * listeners. getData(int) resets or advances pageIndex and builds the request, then hands it to a
 * POST helper or, for standard departments, a GET helper. Both helpers replace the list on a reset
 * or append to it for a next page. They then enable pull-up only while the server's total exceeds
 * the rows loaded so far. pageIndex, searchContent and the three lists are shared by the
 * listeners, the helpers and MyAdapter.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.DeptData;
import com.dorvonor.zgj.bean.student.DeptEntity;
import com.dorvonor.zgj.bean.student.HeadSelEntity;
import com.dorvonor.zgj.bean.student.TeacherSelEntity;
import com.dorvonor.zgj.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker screen for a department head, teacher, standard department or school department. The
 * first non-empty extra among deptHeadFlow, teacherFlow and standardDeptFlow picks the mode, and
 * every branch below keeps that same order. If none is set, it lists school departments. The
 * chosen name and flow (a standard department's id too) go back through setResult.
 */
public class ChargeListActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView pullListView;
    /**
     * Inner list of pullListView; it carries the pull-to-refresh header row, so item positions are
     * shifted by one.
     */
    private ListView listView;
    private MyAdapter myAdapter;
    private ImageView ivSearch;
    private LinearLayout searchBar;
    private ClearEditText et;
    private Button searchButton;
    /**
     * Only the emptiness of deptHeadFlow, teacherFlow and standardDeptFlow is tested to pick the
     * mode. schDeptFlow and standardDeptId are only forwarded as request parameters, and title is
     * shown in the header.
     */
    private String schDeptFlow, standardDeptFlow, title, deptHeadFlow, teacherFlow, standardDeptId, deptFlow;
    /**
     * One-based page counter: set to 1 for a fresh load, raised before a next-page request and
     * lowered again if that request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Null until the user types or presses search; sent as searchStr and left unchanged across
     * page loads.
     */
    private String searchContent;
    /**
     * Holds standard or school departments depending on mode. A fresh load swaps in the list
     * object from the response, and a next page appends to it.
     */
    private List<DeptEntity> deptList = new ArrayList<>();
    private List<HeadSelEntity> heads = new ArrayList<>();
    private List<TeacherSelEntity> teachers = new ArrayList<>();
    /**
     * True while the search bar is visible; flipped by each tap on the search icon.
     */
    private boolean flag;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_activity);
        // initView must run first because getData reads the extras it stores and the pull list it
        // finds.
        initView();
        getData(-1);
    }


    private void initView() {
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        // The icon is visible by default and hidden only in standard-department mode, so that mode
        // never shows a search bar.
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(this);
        searchBar = (LinearLayout) findViewById(R.id.searchbar);
        searchButton = (Button) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(this);
        et = (ClearEditText) findViewById(R.id.filter_edit);
        Intent intent = getIntent();
        schDeptFlow = intent.getStringExtra("schDeptFlow");
        standardDeptFlow = intent.getStringExtra("standardDeptFlow");
        standardDeptId = intent.getStringExtra("standardDeptId");
        deptFlow = intent.getStringExtra("deptFlow");
        deptHeadFlow = intent.getStringExtra("deptHeadFlow");
        teacherFlow = intent.getStringExtra("teacherFlow");
        title = intent.getStringExtra("title");
        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText(title);
        pullListView = (PullToRefreshListView) findViewById(R.id.listView);
        listView = pullListView.getRefreshableView();
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        if (!TextUtils.isEmpty(deptHeadFlow)) {
            et.setHint("请输入科主任姓名");
        } else if (!TextUtils.isEmpty(teacherFlow)) {
            et.setHint("请输入带教老师姓名");
        } else if (!TextUtils.isEmpty(standardDeptFlow)) {
            ivSearch.setVisibility(View.GONE);
        } else {
            et.setHint("请输入科室信息");
        }

        // Each edit reloads from page 1 with the raw text, so every keystroke sends a new request.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("beforeTextChanged", s.toString() + "start = " + start + "count = " + count + "after = " + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("onTextChanged", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged", s.toString());
                // Unlike the search button, this path stores the text untrimmed.
                searchContent = s.toString();
                getData(-1);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // the pull-to-refresh header takes position 0
                if (!TextUtils.isEmpty(deptHeadFlow)) {
                    intent.putExtra("deptHeadName", heads.get(position - 1).getHeadName());
                    intent.putExtra("deptHeadFlow", heads.get(position - 1).getHeadFlow());
                } else if (!TextUtils.isEmpty(teacherFlow)) {
                    intent.putExtra("teacherName", teachers.get(position - 1).getTeacherName());
                    intent.putExtra("teacherFlow", teachers.get(position - 1).getTeacherFlow());
                } else if (!TextUtils.isEmpty(standardDeptFlow)) {
                    // Only this mode also returns an id, alongside the name and flow.
                    intent.putExtra("standardDeptName", deptList.get(position - 1).getStandardDeptName());
                    intent.putExtra("standardDeptFlow", deptList.get(position - 1).getStandardDeptFlow());
                    intent.putExtra("standardDeptId", deptList.get(position - 1).getStandardDeptId());
                } else {
                    intent.putExtra("schDeptName", deptList.get(position - 1).getSchDeptName());
                    intent.putExtra("schDeptFlow", deptList.get(position - 1).getSchDeptFlow());
                }
                // The caller gets RESULT_OK with keys that depend on the mode, and this screen
                // closes at once.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Pulling down reloads page 1; pulling up asks for the next page, and that gesture is only
        // possible once a success callback has set Mode.BOTH.
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(1);
            }
        });
    }

    /**
     * A negative mode means a fresh load from page 1; any other value means the next page. For
     * example, after the first page, a pull-up passes 1 and pageIndex becomes 2 before the request
     * is built.
     */
    private void getData(int mode) {
        String url;
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        HttpParams params = new HttpParams();
        // The head, teacher and school-department branches send their filters as POST form
        // parameters, including searchStr.
        if (!TextUtils.isEmpty(deptHeadFlow)) {
            params.put("schDeptFlow", schDeptFlow);
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
            params.put("searchStr", searchContent);
            url = "https://portal.example:8000/jszyapp/res/jszy/headList";
        } else if (!TextUtils.isEmpty(teacherFlow)) {
            params.put("schDeptFlow", schDeptFlow);
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
            params.put("searchStr", searchContent);
            url = "https://portal.example:8000/jszyapp/res/jszy/teacherList";
        } else if (!TextUtils.isEmpty(standardDeptFlow)) {
            // Standard-department mode puts userFlow, pageIndex and pageSize into the URL query
            // and leaves params empty, so no search text is sent.
            url = String.format("https://portal.example:8000/jszyapp/res/jszy/student/standardDeptList?userFlow=%s&pageIndex=%s&pageSize=%s", app.getUserInfoEntity().getUserFlow(), pageIndex, pageSize);
        } else {
            params.put("userFlow", app.getUserInfoEntity().getUserFlow());
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
            params.put("searchStr", searchContent);
            // School-department mode also filters by the standardDeptId extra, which may be null.
            params.put("standardDeptId", standardDeptId);
            url = "https://portal.example:8000/jszyapp/res/jszy/schDeptList";
        }
        // The mode check is repeated here only to choose the transport: standard departments use
        // GET through requestData, and the other modes use POST.
        if (!TextUtils.isEmpty(deptHeadFlow)) {
            getData(mode, url, params);
        } else if (!TextUtils.isEmpty(teacherFlow)) {
            getData(mode, url, params);
        } else if (!TextUtils.isEmpty(standardDeptFlow)) {
            requestData(mode, url, params);
        } else {
            getData(mode, url, params);
        }

    }

    /**
     * Sends the POST tagged with this activity, so OkGo can cancel it by tag, and parses the reply
     * as DeptData.
     */
    private void getData(int mode, String url, HttpParams params) {
        OkGo.<DeptData>post(url).tag(this).params(params).execute(new SimpleJsonCallBack<DeptData>() {
            @Override
            public void onSuccess(Response<DeptData> response) {
                DeptData data = response.body();
                // A fresh load replaces the list reference with the response's list; a next page
                // appends to the list already held.
                if (!TextUtils.isEmpty(deptHeadFlow)) {
                    if (mode < 0) {
                        heads = data.getHeads();
                    } else {
                        heads.addAll(data.getHeads());
                    }
                } else if (!TextUtils.isEmpty(teacherFlow)) {
                    if (mode < 0) {
                        teachers = data.getTeachers();
                    } else {
                        teachers.addAll(data.getTeachers());
                    }
                } else if (!TextUtils.isEmpty(standardDeptFlow)) {
                    if (mode < 0) {
                        deptList = data.getDepts();
                    } else {
                        deptList.addAll(data.getDepts());
                    }
                } else {
                    if (mode < 0) {
                        deptList = data.getDepts();
                    } else {
                        deptList.addAll(data.getDepts());
                    }
                }
                // For example, with pageSize 20 and dataCount 45: on page 1, 45 > 20 enables both
                // directions. On page 3, 45 > 60 is false, so only pull-down remains.
                if (data.getDataCount() > pageSize * pageIndex) {
                    pullListView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // The adapter reads the fields directly, so this refresh picks up both a replaced
                // list and an appended one.
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<DeptData> response) {
                super.onError(response);
                // Rolling back a failed next page keeps pageIndex in line with the rows actually
                // loaded, so the next pull-up asks for the same page again.
                if (mode >= 0) {
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the pull indicator always stops.
                pullListView.onRefreshComplete();
            }
        });
    }

    /**
     * GET counterpart used only in standard-department mode; it applies the same list update and
     * paging rule as the POST helper.
     */
    private void requestData(final int mode, String url, final HttpParams params) {
        OkGo.<DeptData>get(url).tag(this).params(params).execute(new SimpleJsonCallBack<DeptData>() {
            @Override
            public void onSuccess(Response<DeptData> response) {
                DeptData data = response.body();
                if (!TextUtils.isEmpty(deptHeadFlow)) {
                    if (mode < 0) {
                        heads = data.getHeads();
                    } else {
                        heads.addAll(data.getHeads());
                    }
                } else if (!TextUtils.isEmpty(teacherFlow)) {
                    if (mode < 0) {
                        teachers = data.getTeachers();
                    } else {
                        teachers.addAll(data.getTeachers());
                    }
                } else if (!TextUtils.isEmpty(standardDeptFlow)) {
                    if (mode < 0) {
                        deptList = data.getDepts();
                    } else {
                        deptList.addAll(data.getDepts());
                    }
                } else {
                    if (mode < 0) {
                        deptList = data.getDepts();
                    } else {
                        deptList.addAll(data.getDepts());
                    }
                }
                // Same rule as the POST path: pull-up stays enabled only while the total count
                // exceeds pageSize times pageIndex.
                if (data.getDataCount() > pageSize * pageIndex) {
                    pullListView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<DeptData> response) {
                super.onError(response);
                if (mode >= 0) {
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh animation whether the request succeeded or failed.
                pullListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // Shows or hides the search bar on alternate taps; hiding it does not clear
                // searchContent.
                if (!flag) {
                    searchBar.setVisibility(View.VISIBLE);
                    flag = true;
                } else {
                    searchBar.setVisibility(View.GONE);
                    flag = false;
                }
                break;
            case R.id.search_btn:
                // The trimmed text replaces searchContent and the list reloads from page 1.
                searchContent = et.getText().toString().trim();
                getData(-1);
                break;
        }
    }

    /**
     * Checks the mode flags in the same order as the rest of the class, so the row count and
     * labels match the list being filled.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Standard and school departments share deptList, so both fall through to the last
            // branch.
            if (!TextUtils.isEmpty(deptHeadFlow)) {
                return heads.size();
            } else if (!TextUtils.isEmpty(teacherFlow)) {
                return teachers.size();
            } else {
                return deptList.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns placeholders; the tap handler reads the lists directly by position instead
            // of through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates dept_item only for new rows.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.dept_item, null);
            }
            TextView nameTxt = (TextView) convertView.findViewById(R.id.name_txt);
            // Each row shows only a name field, picked by mode; standard departments use their
            // standard name and the fallback uses the school department name.
            if (!TextUtils.isEmpty(deptHeadFlow)) {
                nameTxt.setText(heads.get(position).getHeadName());
            } else if (!TextUtils.isEmpty(teacherFlow)) {
                nameTxt.setText(teachers.get(position).getTeacherName());
            } else if (!TextUtils.isEmpty(standardDeptFlow)) {
                nameTxt.setText(deptList.get(position).getStandardDeptName());
            } else {
                nameTxt.setText(deptList.get(position).getSchDeptName());
            }
            return convertView;
        }
    }


}
