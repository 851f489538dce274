/*
 * Shows a paged, pull-to-refresh list of notices fetched by POST, and opens a detail screen when a
 * row is tapped. initData drives paging: a negative mode reloads page 1 and replaces tipList, and
 * any other mode requests the next page and appends to it. After each response the list's pull
 * modes are set so that pull-up is offered only while the server reports more items than have been
 * requested. The adapter and the click handler both read the shared tipList field, so each sees
 * whichever list the last response left there.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.NoticesData;
import com.dorvonor.zgj.bean.student.TipsListEntity;

import java.util.ArrayList;
import java.util.List;

public class TipsActivity extends BaseActivity {

    private ImageView iReturn;
    private TextView vTitle;
    private PullToRefreshListView listView;
    /**
     * Read by the adapter and the click handler, replaced on refresh and appended on load-more.
     */
    private List<TipsListEntity> tipList = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * 1-based page number that initData moves before each request and onError moves back after a
     * failed load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tips);

        initView();
        // The first load uses a negative mode, so it requests page 1.
        initData(-1);
    }

    public void initView() {
        vTitle = (TextView) findViewById(R.id.title);
        vTitle.setText("住培资讯");

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        // The empty view appears while the adapter reports zero rows.
        listView.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, null));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A non-negative mode makes initData request the next page and append it.
                initData(1);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TipsActivity.this, TipsDetailActivity.class);
                // Click positions are one ahead of tipList indexes, so position 1 opens tipList
                // entry 0.
                intent.putExtra("recordFlow", tipList.get(position - 1).getRecordFlow());
                // This type makes the detail screen use the notice-detail endpoint and its title.
                intent.putExtra("type", TipsDetailActivity.STUDENT_LIVE_DYNAMIC);
                intent.putExtras(intent);
                startActivity(intent);
            }
        });
    }

    // A negative mode reloads from the first page, otherwise the next page is appended
    private void initData(final int mode) {
        if (mode < 0) {
            pageIndex = 1;
        } else {
            // Incremented before the request so the new page number goes into the params, and
            // undone in onError if the load fails.
            pageIndex += 1;
        }

        HttpParams params = new HttpParams();
        params.put("noticeTitle", "", new boolean[0]);
        params.put("userFlow", app.getUserInfoEntity().getUserFlow(), new boolean[0]);
        params.put("pageIndex", pageIndex, new boolean[0]);
        params.put("pageSize", pageSize, new boolean[0]);
        params.put("roleId", SPUtil.getRoleId(), new boolean[0]);

        OkGo.<NoticesData>post("https://apps.health-training.example:8000/jszyapp/res/jszy/getZhupeiNotices")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<NoticesData>() {
                    @Override
                    public void onSuccess(Response<NoticesData> response) {
                        NoticesData data = response.body();
                        if (mode < 0) {
                            // Refresh swaps the field to the returned list, and later load-more
                            // calls append into that same list.
                            tipList = data.getDatas();
                        } else {
                            tipList.addAll(data.getDatas());
                        }

                        // Example with dataCount 25 and pageSize 10: on page 2, 25 > 20 keeps
                        // pull-up enabled; on page 3, 25 > 30 fails, so only pull-down remains.
                        if (data.getDataCount() > pageSize * pageIndex) {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<NoticesData> response) {
                        super.onError(response);
                        if (mode >= 0) {
                            // Rolls back the increment so the next pull-up asks for the same page
                            // again; a failed refresh leaves pageIndex at 1.
                            pageIndex -= 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either success or error, so the refresh indicator is always
                        // dismissed.
                        listView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Every method reads the tipList field on each call, so replacing the list needs only
     * notifyDataSetChanged.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tipList.size();
        }

        @Override
        public Object getItem(int pos) {
            return tipList.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return (long) pos;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder in its tag, so the findViewById
            // lookups run once per inflated row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(TipsActivity.this).inflate(R.layout.tips_item, null);

                holder.vTitle = (TextView) convertView.findViewById(R.id.tv_title);
                holder.vDetail = (TextView) convertView.findViewById(R.id.tv_detail);
                holder.vDate = (TextView) convertView.findViewById(R.id.tv_date);
                holder.vButton = (ImageView) convertView.findViewById(R.id.iv_btn);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.vTitle.setText(tipList.get(pos).getResNoticeTitle());
            holder.vDetail.setText(tipList.get(pos).getResNotice());
            holder.vDate.setText(tipList.get(pos).getCreateTime());

            return convertView;
        }
    }

    /**
     * Caches a row's child views; it is stored as the row view's tag.
     */
    private static class ViewHolder {
        private TextView vTitle;
        private TextView vDetail;
        private TextView vDate;
        private ImageView vButton;
    }
}
