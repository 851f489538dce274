/*
 * Shows a paged, pull-to-refresh list of notices for the current user and opens a detail screen
 * for a tapped notice. getPageData is the single loader: a negative mode restarts at page 1 and
 * replaces noticeList, and any other mode fetches the next page and appends to it. The shared
 * fields pageIndex and noticeList change only inside that method and its callback. MyAdapter reads
 * noticeList directly, so notifyDataSetChanged is enough to redraw. After each response the list's
 * pull mode is switched, so loading more is offered only while the server reports unseen items.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.NoticeEntityStudent;
import com.dorvonor.zgj.bean.student.NoticeListDataStudent;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知页面
 */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    private MyAdapter myAdapter;
    /**
     * Current page number, counted from 1; set to 1 on a refresh and incremented before each
     * load-more request.
     */
    private int pageIndex;
    private int pageSize = 10;
    /**
     * Starts empty so the adapter can count it before the first response; a refresh replaces this
     * reference with the list from the response.
     */
    private List<NoticeEntityStudent> noticeList = new ArrayList<>();
    private ListView actualListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        initView();
        myAdapter = new MyAdapter();
        actualListView.setAdapter(myAdapter);
        // The first load uses refresh mode, so it asks for page 1.
        getPageData(-1);
    }

    /**
     * Reads noticeList by field on every call, so it follows the reference replaced on refresh;
     * getItem and getItemId carry no data, and rows are bound straight from the list by position.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return noticeList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(getApplicationContext(), R.layout.list_notice_item, null);
            }
            TextView noticeName_txt = (TextView) view.findViewById(R.id.noticeName_txt);
            TextView content_txt = (TextView) view.findViewById(R.id.content_txt);
            // Titles the row with the data name, falling back to the department name when the data
            // name is null or empty.
            if (!TextUtils.isEmpty(noticeList.get(i).getDataName())) {
                noticeName_txt.setText(noticeList.get(i).getDataName());
            } else {
                noticeName_txt.setText(noticeList.get(i).getDeptName());
            }
            content_txt.setText(noticeList.get(i).getContent());
            return view;
        }
    }
    private void initView() {
        title.setText("待办事项查看");
        // Listeners go on the inner ListView wrapped by the pull-to-refresh widget.
        actualListView = listView.getRefreshableView();
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

                Intent intent = new Intent(NoticeActivity.this, GlobalProgressActivity.class);
                intent.putExtra("notice", true);
                // The subtraction treats position 0 as a header row ahead of the notices, so the
                // first notice is at pos 1.
                intent.putExtra("deptFlow", noticeList.get(pos - 1).getDeptFlow());
                intent.putExtra("funcTypeId", noticeList.get(pos - 1).getFuncTypeId());
                intent.putExtra("funcFlow", noticeList.get(pos - 1).getFuncFlow());
                intent.putExtra("title", noticeList.get(pos - 1).getDeptName());
                intent.putExtra("dataFlow", noticeList.get(pos - 1).getDataFlow());
                startActivity(intent);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down reloads from page 1, while pulling up asks for the following page.
                getPageData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPageData(1);
            }
        });
    }

    private void getPageData(final int mode) {
        // Example with pageSize 10: after a refresh pageIndex is 1, and two load-more pulls raise
        // it to 3.
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        String msg_url = String.format("https://app.service.example:8000/jszyapp/res/jszy/notice?userFlow=%s&roleId=%s&pageIndex=%s&pageSize=%s",
                app.getUserInfoEntity().getUserFlow(), app.getUserInfoEntity().getRoleId(),pageIndex,pageSize);
        OkGo.<NoticeListDataStudent>post(msg_url)
                .tag(this)
                .execute(new SimpleJsonCallBack<NoticeListDataStudent>() {
                    @Override
                    public void onSuccess(Response<NoticeListDataStudent> response) {
                        NoticeListDataStudent body = response.body();
                        if (mode < 0){
                            noticeList = body.getNoticeList();
                        }else {
                            noticeList.addAll(body.getNoticeList());
                        }
                        // Offers pull-up only while items remain beyond the pages loaded; with
                        // pageSize 10 and pageIndex 2, a dataCount of 25 exceeds 20 and keeps
                        // BOTH, while a dataCount of 20 leaves only pull-down.
                        if (body.getDataCount()>pageSize*pageIndex){
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        }else {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        myAdapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onError(Response<NoticeListDataStudent> response) {
                        super.onError(response);
                        if (mode >= 0) {
                            // Undoes the increment from the failed load-more, so the next pull
                            // asks for the same page again; a failed refresh leaves pageIndex at
                            // 1.
                            pageIndex--;
                        }
                        // Ends the refresh animation on failure just as onSuccess does on success.
                        listView.onRefreshComplete();
                    }
                });
    }
}
