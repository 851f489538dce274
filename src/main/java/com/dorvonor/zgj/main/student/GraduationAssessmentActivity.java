/*
 * Shows a paged, pull-to-refresh list of the student's graduation assessment records and lets the
 * user open, add or delete one. onCreate builds the views and listeners, then getData posts
 * pageIndex and pageSize and either replaces dataList (pull-down) or appends to it (pull-up),
 * after which the inner adapter redraws from dataList. A long-press stores the row index in
 * currentEditPos and opens the shared edit dialog, whose "del" callback sends the delete request
 * and, on success, removes that same row. After each load the list mode is switched so that
 * pull-up is offered only while the server reports more records than have been fetched.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.WithTeacherItemEditUtil;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.ActionBean;
import com.dorvonor.zgj.bean.student.AnnualAssessmentEntity;

import java.util.List;

/**
 * 结业考核情况
 */
public class GraduationAssessmentActivity extends BaseActivity implements WithTeacherItemEditUtil.ItemEditListener{

   private PullToRefreshListView listView;
    /**
     * One-based number of the last requested page; getData resets it to 1 or increments it before
     * each request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
        /**
         * Null until the first successful load; the adapter treats null as an empty list.
         */
        List<AnnualAssessmentEntity.DatasBean> dataList;

    private GraduationAssessmentAdapter adapter;

    /**
     * Index into dataList of the row last long-pressed, or -1 when no row is waiting for a delete
     * result.
     */
    private int currentEditPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graduation_assesment);
        initView();
        initListener();
        // Mode -1 makes the first request a refresh from page one.
        getData(-1, true);
    }

    private void initView() {
        ImageView view = (ImageView) findViewById(R.id.iv_search);
        view.setVisibility(View.VISIBLE);
        // The search icon in the title bar is reused as an add button.
        view.setImageResource(R.drawable.ic_add);
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText("结业考核情况记录表");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a row click, no recordFlow extra is sent, so the chart screen receives
                // only the type and note type.
                Intent intent = new Intent(GraduationAssessmentActivity.this, BaseChartActivity.class);
                intent.putExtra("type", "addGraduationAssessment");
                intent.putExtra("noteTypeId", "GraduationAssessment");
                startActivity(intent);
            }
        });
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Both pull directions stay enabled until the first response decides whether more pages
        // exist.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    protected void initListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(-1, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(1, false);
            }
        });
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the refreshable ListView are offset by one header row, so
                // position 1 maps to dataList index 0.
                AnnualAssessmentEntity.DatasBean bean = dataList.get(position - 1);
                Intent intent = new Intent(GraduationAssessmentActivity.this, BaseChartActivity.class);
                intent.putExtra("type", "addGraduationAssessment");
                intent.putExtra("recordFlow", bean.recordFlow);
                intent.putExtra("noteTypeId", "GraduationAssessment");
                startActivity(intent);
            }
        });
        listView.setOnRefreshListener((new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                getData(-1, false);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // While nothing has loaded yet, pull-up falls back to a page-one refresh, because
                // appending needs an existing dataList.
                getData(dataList == null ? -1 : 1, false);
            }
        }));
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Same one-row header offset as in the click listener; the corrected index is what
                // gets stored for the later delete.
                position -= 1;
                AnnualAssessmentEntity.DatasBean bean = dataList.get(position);
                List<ActionBean> actionBeen = bean.action;
                currentEditPos = position;
                // The dialog reports the chosen action back through onItemEdit on this activity.
                WithTeacherItemEditUtil.showEditDialog(GraduationAssessmentActivity.this,
                        bean.recordFlow, actionBeen, GraduationAssessmentActivity.this);
                return true;
            }
        });
    }

    /**
     * A mode below zero reloads from page one and replaces the list; any other mode requests the
     * next page and appends it.
     */
    public void getData(int mode, boolean showProgressDialog) {
        //mode < 0为下拉刷新 mode > 0 为上拉加载更多
        if (mode < 0) {
            pageIndex = 1;
        } else {
            // Incremented before the request so the server receives the new page number; onError
            // undoes this for a failed load-more.
            pageIndex++;
        }
        HttpParams params = new HttpParams();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("noteTypeId", "GraduationAssessment");
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        OkGo.<AnnualAssessmentEntity>post("https://apps.example:8000/jszyapp/res/jszy/student/annualAssessmentList")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<AnnualAssessmentEntity>() {
                    @Override
                    public void onSuccess(Response<AnnualAssessmentEntity> response) {
                        AnnualAssessmentEntity rewardPer = response.body();
                        // The adapter and empty view are attached on the first successful
                        // response, so before that the list shows neither.
                        if (adapter == null) {
                            adapter = new GraduationAssessmentAdapter();
                            listView.setEmptyView(View.inflate(GraduationAssessmentActivity.this, R.layout.empty_view, null));
                            listView.setAdapter(adapter);
                        }
                        if (mode < 0) {
                            // A refresh replaces the list with the server's list object and
                            // discards earlier pages.
                            dataList = rewardPer.datas;
                        } else {
                            dataList.addAll(rewardPer.datas);
                        }
                        // Example: with pageSize 10 and a data count of 25, after page 2 the test
                        // is 25 > 20, so pull-up stays on; after page 3 it is 25 > 30, false, so
                        // only pull-down remains.
                        if (rewardPer.getDataCount() > pageSize * pageIndex) {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<AnnualAssessmentEntity> response) {
                        super.onError(response);
                        if (mode > 0) {
                            // Rolls back the failed page so the next pull-up asks for the same
                            // page again.
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and failure, so the refresh indicator stops
                        // either way.
                        listView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onItemEdit(String type, String recordFlow) {
        switch (type) {
            case "edit":

                break;
            case "submit":

                break;
            case "del":
                delGraduationAssessment(recordFlow);
                break;
        }
    }

    private void delGraduationAssessment(String recordFlow) {
        HttpParams params = new HttpParams();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("recordFlow", recordFlow);
        OkGo.<BaseData>post("https://apps.example:8000/jszyapp/res/jszy/student/delAnnualAssessment")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        Toast.makeText(GraduationAssessmentActivity.this, "删除成功!", Toast.LENGTH_SHORT).show();
                        // The row removed is the one saved at long-press; resetting to -1
                        // afterwards stops a repeated success from removing another row.
                        if (currentEditPos != -1) {
                            dataList.remove(currentEditPos);
                            adapter.notifyDataSetChanged();
                            currentEditPos = -1;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the edit dialog through the utility's static call when the screen is destroyed.
        WithTeacherItemEditUtil.closeDialog();
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    static class Holder {
        TextView tvTime;
        TextView tvState;
        View point;
    }

    private class GraduationAssessmentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null before the first load gives zero rows, which lets the empty view show.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; the listeners read dataList directly
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A new row view is inflated only when there is no recycled view to reuse.
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(GraduationAssessmentActivity.this, R.layout.item_graduation_assessment, null);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.point = convertView.findViewById(R.id.view_point);
                holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            AnnualAssessmentEntity.DatasBean dataBean = dataList.get(position);
            holder.tvTime.setText(dataBean.recordYear);
            holder.tvState.setText(dataBean.auditStatusName);
            // Each of the four audit status ids picks a matching dot drawable and text color; any
            // other id leaves both as they already were on the view.
            switch (dataBean.auditStatusId) {
                case "PendingAudit":
                    holder.point.setBackgroundResource(R.drawable.shape_point_wait_audit);
                    holder.tvState.setTextColor(ContextCompat.getColor(GraduationAssessmentActivity.this,
                            R.color.with_teacher_wait_audit));
                    break;
                case "Qualified":
                    holder.point.setBackgroundResource(R.drawable.shape_point_passed);
                    holder.tvState.setTextColor(ContextCompat.getColor(GraduationAssessmentActivity.this,
                            R.color.with_teacher_passed));
                    break;
                case "UnQualified":
                    holder.point.setBackgroundResource(R.drawable.shape_point_un_pass);
                    holder.tvState.setTextColor(ContextCompat.getColor(GraduationAssessmentActivity.this,
                            R.color.with_teacher_un_pass));
                    break;
                case "Apply":
                    holder.point.setBackgroundResource(R.drawable.shape_point_wait_submit);
                    holder.tvState.setTextColor(ContextCompat.getColor(GraduationAssessmentActivity.this,
                            R.color.with_teacher_wait_submit));
                    break;
            }
            return convertView;
        }
    }

}
