/*
 * Shows a paged list of progress categories for one department, function and doctor, loaded by an
 * OkGo GET in requestData and shown through CategoryProgressListAdapter. Each response can also
 * carry a search config, which getSuccessList stores in searchList and uses to label up to four
 * tab radio buttons and the keyword hint. Clicking search builds a JSON filter from the checked
 * tabs and the keyword, URL-encodes it into searchData and calls onRefresh to reload the list.
 * Tapping a row opens DataListActivity for a result, and a RESULT_OK return refreshes the list.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseRecyclerViewActivity;
import com.dorvonor.zgj.base.RecycleViewCallBack;
import com.dorvonor.zgj.bean.student.CategoryProgressEntity;
import com.dorvonor.zgj.bean.student.CategoryProgressListData;
import com.dorvonor.zgj.bean.student.SearchEntity;
import com.dorvonor.zgj.main.student.adapter.CategoryProgressListAdapter;
import com.dorvonor.zgj.view.ClearEditText;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * 分类列表
 */

public class CategoryProgressListActivitycopy extends BaseRecyclerViewActivity{
    @BindView(R.id.btn_one)
    RadioButton btn_one;
    @BindView(R.id.btn_two)
    RadioButton btn_two;
    @BindView(R.id.btn_three)
    RadioButton btn_three;
    @BindView(R.id.btn_four)
    RadioButton btn_four;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Button search_btn;
    private ClearEditText filter_edit;//搜索关键字
    private LinearLayout ll_search;
    private ImageView iv_search;
    /**
     * obj lives as long as the activity, so keys put by earlier searches stay in it unless a later
     * search puts the same key again.
     */
    private JSONObject obj = new JSONObject();
    /**
     * Empty until the first search, so the first requests send an empty searchData filter.
     */
    private String searchData = "";
    /**
     * Null until a response carries a search config; the index order of its entries decides which
     * radio button maps to which entry, with index 0 on btn_one up to index 3 on btn_four.
     */
    private List<SearchEntity> searchList;

    private String funcFlow;
    private String deptFlow;
    private String doctorFlow;
    private String title;


    private void setListner(){
        iv_search.setOnClickListener(new View.OnClickListener() {
            // Starts true, so the first tap shows the search bar, the second hides it, and so on.
            private boolean flag=true;
            @Override
            public void onClick(View v) {
                if(flag){
                    ll_search.setVisibility(View.VISIBLE);
                }else {
                    ll_search.setVisibility(View.GONE);
                }

                flag=!flag;
            }
        });
        search_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String searchText = filter_edit.getText().toString().trim();//搜索关键字
                try{
                    // Each checked tab adds the key and value of the searchList entry at the same
                    // index; for example, with btn_two checked, entry 1's key and value are put.
                    if(btn_one.isChecked()){
                        SearchEntity re = searchList.get(0);
                        obj.put(re.getKey(),re.getValue());
                    }
                    if(btn_two.isChecked()){
                        SearchEntity re = searchList.get(1);
                        obj.put(re.getKey(),re.getValue());
                    }
                    if(btn_three.isChecked()){
                        SearchEntity re = searchList.get(2);
                        obj.put(re.getKey(),re.getValue());
                    }
                    if(btn_four.isChecked()){
                        SearchEntity re = searchList.get(3);
                        obj.put(re.getKey(),re.getValue());
                    }
                    // Every entry of type text gets the typed keyword as its value, even a blank
                    // one. Example: with entries [tab A, tab B, text Name], btn_two checked and
                    // keyword abc, obj holds B's key with B's value and Name's key with abc before
                    // encoding.
                    for (int i = 0; i < searchList.size(); i++) {
                        if(searchList.get(i).getType().equals("text")){
                            String key = searchList.get(i).getKey();
                            obj.put(key,searchText);
                        }
                    }
                    searchData = URLEncoder.encode(obj.toString(), "UTF-8");
                    onRefresh();
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        setListner();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The row position indexes the adapter's data, whose items are read as
        // CategoryProgressEntity.
        CategoryProgressEntity progressBean = (CategoryProgressEntity) baseQuickAdapter.getData().get(i);
        Intent intent = new Intent(this,DataListActivity.class);
        intent.putExtra("funcTypeId","dataInputNN");
        intent.putExtra("deptFlow",deptFlow);
        intent.putExtra("doctorFlow",doctorFlow);
        intent.putExtra("title",title);
        intent.putExtra("funcFlow",funcFlow);
        intent.putExtra("cataFlow",progressBean.getCataFlow());
        // Request code 0 is never checked; onActivityResult looks only at the result code.
        startActivityForResult(intent,0);
    }

    @Override
    public int setPageTitle() {
        return 0;
    }

    private void getIntentData(){
        Intent intent = getIntent();
        deptFlow = intent.getStringExtra("deptFlow");
        funcFlow = intent.getStringExtra("funcFlow");
        doctorFlow = intent.getStringExtra("doctorFlow");
        title = intent.getStringExtra("title");
        // A missing title extra leaves title null, which the count text later shows as "null:".
        tvTitle.setText(title);
    }

    /**
     * setListner dereferences iv_search, search_btn, ll_search and filter_edit, so these must be
     * found before the listeners run.
     */
    private void initView() {
        search_btn = (Button) findViewById(R.id.search_btn);
        filter_edit = (ClearEditText) findViewById(R.id.filter_edit);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);
    }

    @Override
    protected void init() {
        getIntentData();
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated view binding.
        ButterKnife.bind(this);
        //设置输入法模式，默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_categorylist_progress;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items of its own; returning true still lets the menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home (up) button behaves like the system back button.
        if (id == android.R.id.home) {
            Log.d(TAG, "back clicked!");
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // A cancelled return leaves the list as it is.
        if(resultCode == RESULT_OK){
            //修改了数据，刷新列表
            onRefresh();
        }
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; the list is filled as requests complete.
        return new CategoryProgressListAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        // The request is tagged with this activity so OkGo can cancel it by tag. pageIndex and
        // pageSize select the page, and searchData carries the URL-encoded JSON filter.
        OkGo.<CategoryProgressListData>get("https://apps.hospital.example:8000/jszyapp/res/jszy/cataList")
                .tag(this)
                .params("userFlow", app.getUserInfoEntity().getUserFlow())
                .params("deptFlow", deptFlow)
                .params("funcTypeId","dataInputNN")
                .params("pageIndex",pageIndex)
                .params("pageSize",pageSize)
                .params("funcFlow",funcFlow)
                .params("roleId", app.getUserInfoEntity().getRoleId())
                .params("doctorFlow",doctorFlow)
                .params("searchData",searchData)
                .execute(new RecycleViewCallBack<CategoryProgressListData>(refreshLayout,adapter,pageIndex,this) {
                    @Override
                    protected List getSuccessList(Response<CategoryProgressListData> response) {
                        CategoryProgressListData body = response.body();
                        // Example: a title of Cases and a data count of 12 show Cases:12例.
                        tv_count.setText(title+":"+body.getDataCount()+"例");
                        // When the response has no search config, searchList keeps its previous
                        // value and the search icon stays as it was.
                        if(body.getSearch()!=null){
                            iv_search.setVisibility(View.VISIBLE);
                            searchList = body.getSearch();
                            for (int i = 0; i < searchList.size(); i++) {
                                if(searchList.get(i).getType().equals("text")){
                                    // If several entries are of type text, the last one's name
                                    // sets the hint.
                                    filter_edit.setHint("请输入"+searchList.get(i).getName());
                                }
                                // Only the first four entries can become tabs, each on the button
                                // at its own index; for example, [tab A, text Name, tab C] shows
                                // btn_one as A and btn_three as C, while btn_two stays as it was,
                                // since no button is ever hidden here.
                                if (i==0&&searchList.get(i).getType().equals("tab")) {
                                    btn_one.setVisibility(View.VISIBLE);
                                    btn_one.setText(searchList.get(i).getName());
                                }
                                if (i==1&&searchList.get(i).getType().equals("tab")) {
                                    btn_two.setVisibility(View.VISIBLE);
                                    btn_two.setText(searchList.get(i).getName());
                                }
                                if (i==2&&searchList.get(i).getType().equals("tab")) {
                                    btn_three.setVisibility(View.VISIBLE);
                                    btn_three.setText(searchList.get(i).getName());
                                }
                                if (i==3&&searchList.get(i).getType().equals("tab")) {
                                    btn_four.setVisibility(View.VISIBLE);
                                    btn_four.setText(searchList.get(i).getName());
                                }
                            }
                        }
                        // The category list goes back to RecycleViewCallBack, which was given the
                        // adapter and page index for this request.
                        return body.getCatagories();
                    }
                });
    }

}
