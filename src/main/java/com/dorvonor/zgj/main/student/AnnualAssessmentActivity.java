/*
 * Lists the student's annual assessment records with pull-to-refresh paging. getData changes
 * pageIndex before each request and rolls it back if a next-page request fails. The adapter is
 * created only after the first request finishes. Both the add button and a row tap open another
 * screen for a result, and RESULT_OK triggers a reload. A long press remembers the row index in
 * currentEditPos and opens WithTeacherItemEditUtil's dialog. Its "del" callback returns here
 * through onItemEdit, which deletes on the server and then removes the remembered row.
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
import com.dorvonor.zgj.bean.student.ActionBean;
import com.dorvonor.zgj.bean.student.AnnualAssessmentEntity;
import com.dorvonor.zgj.bean.student.WithTeacherDelEntity;

import java.util.List;

public class AnnualAssessmentActivity extends BaseActivity implements WithTeacherItemEditUtil.ItemEditListener {

    /**
     * pageIndex is advanced before a request is sent, not after it succeeds; pageSize also feeds
     * the more-pages check.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private PullToRefreshListView listView;
    /**
     * Index into dataList of the row last long-pressed, or -1 when no delete is pending.
     */
    private int currentEditPos = -1;
    private AnnualAssessmentAdapter adapter;
    /**
     * Stays null until the first successful load; getCount and the pull-up listener both check for
     * that.
     */
    List<AnnualAssessmentEntity.DatasBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_assesment);

        initView();
        initListener();

        // Shows the loading state only on this first load; refreshes pass false.
        getData(-1,true);
    }

    private void initView() {
        ImageView iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setVisibility(View.VISIBLE);
        iv_search.setImageResource(R.drawable.ic_add);
        ((TextView)findViewById(R.id.title)).setText("年度考核情况记录表");

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnnualAssessmentActivity.this, AddAnnualAssessmentActivity.class);
                intent.putExtra("type","addAnnualAssessment");
                intent.putExtra("noteTypeId", "AnnualAssessment");
                // Request code 0 is used for both screens; onActivityResult reloads on RESULT_OK
                // whatever the code.
                startActivityForResult(intent,0);
            }
        });

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Both pull directions are allowed until a loaded page shows that nothing more remains.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

    }

    protected void initListener() {

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                getData(-1,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                getData(1,false);
            }
        });

        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The inner ListView counts the pull-to-refresh header as position 0, so position
                // 1 is dataList index 0.
                AnnualAssessmentEntity.DatasBean data = dataList.get(position-1);
                Intent intent = new Intent(AnnualAssessmentActivity.this, BaseChartActivity.class);
                intent.putExtra("type","addAnnualAssessment");
                intent.putExtra("recordFlow", data.recordFlow);
                intent.putExtra("noteTypeId", "AnnualAssessment");
                startActivityForResult(intent,0);
            }
        });

        // Setting the listener again replaces the one above, so this is the listener that runs;
        // pull-up falls back to a full reload while dataList is still null.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                getData(-1, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                getData(dataList == null ? -1 : 1, false);
            }
        });

        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AnnualAssessmentEntity.DatasBean data = dataList.get(position - 1);
                List<ActionBean> actionBeans = data.action;
                // Saved so the delete callback knows which row to remove once the server confirms.
                currentEditPos = position - 1;
                WithTeacherItemEditUtil.showEditDialog(AnnualAssessmentActivity.this, data.recordFlow, actionBeans, AnnualAssessmentActivity.this);
                return true;
            }
        });
    }

    /**
     * mode below 0 resets to page 1 and replaces dataList; any other mode fetches the next page
     * and appends. E.g. from pageIndex 2, a pull-up requests page 3.
     */
    public void getData(final int mode, boolean isShowLoading)
    {
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("userFlow",app.getUserInfoEntity().getUserFlow());
        httpParams.put("noteTypeId", "AnnualAssessment");
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        OkGo.<AnnualAssessmentEntity>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/annualAssessmentList")
                .tag(this)
                .params(httpParams)
                .execute(new SimpleJsonCallBack<AnnualAssessmentEntity>() {
                    @Override
                    public void onSuccess(Response<AnnualAssessmentEntity> response) {
                        AnnualAssessmentEntity bean = response.body();
                        // A reload replaces the list and enables both pull directions again. Only
                        // an appended page re-evaluates it.
                        if (mode < 0) {
                            dataList = bean.datas;
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            dataList.addAll(bean.datas);
                            // With a server total of 25 and pageIndex 3, 25 > 30 fails, so only
                            // pull-down remains; at pageIndex 2, 25 > 20 keeps pull-up available.
                            if(bean.getDataCount() > pageSize*pageIndex)
                            {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            else
                            {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<AnnualAssessmentEntity> response) {
                        super.onError(response);
                        // Undoes the increment from the start of getData, so the next pull-up asks
                        // for the same page again; a reload needs no rollback since it always sets
                        // 1.
                        if (mode >= 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        listView.onRefreshComplete();
                        // The adapter and empty view are attached once, after the first request
                        // finishes whether it succeeded or not; later calls only stop the refresh
                        // indicator.
                        if (adapter == null){
                            adapter = new AnnualAssessmentAdapter();
                            listView.setEmptyView(View.inflate(AnnualAssessmentActivity.this, R.layout.empty_view, null));
                            listView.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    public void onItemEdit(String type, String flow) {
        switch (type) {
            case "del":
                delDiscipleNoteInfo(flow);
                break;

            case "edit":
                //编辑
                break;
            case "submit":
                //提交
                break;
        }
    }

    private void delDiscipleNoteInfo(String flow) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userFlow",app.getUserInfoEntity().getUserFlow());
        httpParams.put("recordFlow", flow);
        OkGo.<WithTeacherDelEntity>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/delAnnualAssessment")
                .tag(this)
                .params(httpParams)
                .execute(new SimpleJsonCallBack<WithTeacherDelEntity>() {
                    @Override
                    public void onSuccess(Response<WithTeacherDelEntity> response) {
                        Toast.makeText(AnnualAssessmentActivity.this, "删除成功!", Toast.LENGTH_SHORT).show();
                        // Removes the remembered row once and resets the index, so a later delete
                        // without a new long press removes nothing locally.
                        if(currentEditPos != -1){
                            dataList.remove(currentEditPos);
                            adapter.notifyDataSetChanged();
                            currentEditPos = -1;
                        }
                    }

                });
    }

    private class AnnualAssessmentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows before the first load so the empty view appears.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // The click listeners read dataList directly, so getItem and getItemId are not used by
            // this screen.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(AnnualAssessmentActivity.this, R.layout.item_annual_assesment, null);
                holder.tvYear = (TextView) convertView.findViewById(R.id.tv_year);
                holder.tvStudentName = (TextView) convertView.findViewById(R.id.tv_student_name);
                holder.tvTeacherName = (TextView) convertView.findViewById(R.id.tv_teacher_name);
                holder.point = convertView.findViewById(R.id.view_point);
                holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            AnnualAssessmentEntity.DatasBean bean = dataList.get(position);
            holder.tvYear.setText(bean.recordYear);
            holder.tvStudentName.setText(bean.doctorName);
            holder.tvTeacherName.setText(bean.teacherName);
            holder.tvState.setText(bean.auditStatusName);
            // Each known audit status picks a dot drawable and a text colour to match the status
            // name set above.
            switch (bean.auditStatusId){
                case "Submit":
                    //待审核
                    holder.point.setBackgroundResource(R.drawable.shape_point_wait_audit);
                    holder.tvState.setTextColor(ContextCompat.getColor(AnnualAssessmentActivity.this, R.color.with_teacher_wait_audit));
                    break;
                case "AdminAudit":
                    //审核通过
                    holder.point.setBackgroundResource(R.drawable.shape_point_passed);
                    holder.tvState.setTextColor(ContextCompat.getColor(AnnualAssessmentActivity.this, R.color.with_teacher_passed));
                    break;
                case "DiscipleBack":
                    //审核不通过
                    holder.point.setBackgroundResource(R.drawable.shape_point_un_pass);
                    holder.tvState.setTextColor(ContextCompat.getColor(AnnualAssessmentActivity.this, R.color.with_teacher_un_pass));
                    break;
                case "Apply":
                    //待提交
                    holder.point.setBackgroundResource(R.drawable.shape_point_wait_submit);
                    holder.tvState.setTextColor(ContextCompat.getColor(AnnualAssessmentActivity.this, R.color.with_teacher_wait_submit));

                    break;
            }
            return convertView;
        }
    }

    static class Holder {
        TextView tvYear;
        TextView tvStudentName;
        TextView tvTeacherName;
        View point;
        TextView tvState;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any screen opened for a result that returns RESULT_OK causes a reload from page 1.
        if (resultCode == RESULT_OK){
            getData(-1,false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the edit helper to close its dialog so it is not left showing after the activity is
        // gone.
        WithTeacherItemEditUtil.closeDialog();
    }
}
