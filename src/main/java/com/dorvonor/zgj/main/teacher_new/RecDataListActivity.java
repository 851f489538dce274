/*
 * Shows a paged, pull-to-refresh list of records of one record type, loaded from the server with
 * the values passed in the launching Intent's extras. onResume calls initdata(-1) to load page
 * one, pulling down does the same, and pulling up fetches the next page and appends it. Each
 * response also updates the two count labels, the pending-audit count and the list mode that
 * allows or blocks further pull-up. The button posts a batch audit after a confirmation dialog and
 * then reloads page one. Tapping a row opens one of six detail screens chosen by recType;
 * MyAdapter uses the same recType mapping to pick each row's fields.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.main.teacher_new.bean.RecListBean;

import java.util.List;

/**
 * 具体病例的列表
 */
public class RecDataListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Starts the batch audit; its click is handled in onClick.
     */
    private Button btyijian;

    /**
     * Copied from the Intent extras on every initdata call; they feed the list query and are
     * forwarded to the detail screens, while the batch audit sends only docFlow, recType and
     * processFlow.
     */
    private String docFlow;
    private String resultFlow;
    private String processFlow;
    private String recType;
    private String statusId;
    private String biaoJi;

    /**
     * 1-based page number and rows per page; together they decide whether pull-up stays enabled,
     * e.g. with dataCount 25, after page 2 the check is 25 > 20 (more pages), after page 3 it is
     * 25 > 30 (last page).
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private TextView tvyaoqiu;
    private TextView tvwancheng;

    /**
     * Pending-audit count from the last successful response; it stays 0 until a load succeeds, and
     * 0 makes the batch-audit button only show a toast.
     */
    private int notAuditNum;

    private PullToRefreshListView lv;
    private MyAdapter myAdapter;

    /**
     * The activity's row list, replaced on refresh and appended on load-more, then handed to the
     * adapter through setList; head keeps the header data of the last response.
     */
    private List<RecListBean.RecList> list;
    private List<RecListBean.HeadBean> head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recdatalist);
        // Only views and listeners are set up here; the first load comes from onResume, which runs
        // after onCreate.
        initview();
    }

    private void initview() {
        tvyaoqiu = (TextView) findViewById(R.id.tv_yaoqiu);
        tvwancheng = (TextView) findViewById(R.id.tv_wancheng);
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        // list is still null at this point, so the adapter reports zero rows until the first
        // response arrives.
        myAdapter = new MyAdapter(list);
        lv.setAdapter(myAdapter);
        btyijian = (Button) findViewById(R.id.bt_yijian);
        btyijian.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        // OnRefreshListener2 reports the two gestures separately: pulling down reloads page one,
        // pulling up requests the next page.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata(1);
            }
        });
    }

    /**
     * mode < 0 reloads page one and replaces the rows; any other value fetches the next page and
     * appends it.
     */
    private void initdata(final int mode) {
        // The page number changes before the request so the URL carries the new page; onError
        // undoes the increment for load-more so the same page is asked for again next time.
        if (mode < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // Requires the launching Intent to carry extras, because getExtras() returns null when
        // there are none.
        Bundle extras = getIntent().getExtras();
        docFlow = extras.getString("docFlow");
        resultFlow = extras.getString("resultFlow");
        processFlow = extras.getString("processFlow");
        recType = extras.getString("recType");
        statusId = extras.getString("statusId");
        biaoJi = extras.getString("biaoJi");
        // The current user's flow comes first, then the extras and the paging values; pageIndex
        // and pageSize are ints formatted through %s, e.g. page 2 of 10 becomes
        // pageIndex=2&pageSize=10.
        String url = String.format("https://apps.service.example:8000/jszyapp/res/jszy/teacher/recDataList?userFlow=%s&docFlow=%s&biaoJi=%s&resultFlow=%s&processFlow=%s&recType=%s&pageIndex=%s&pageSize=%s",
                app.getUserInfoEntity().getUserFlow(), docFlow, biaoJi, resultFlow, processFlow, recType, pageIndex, pageSize);
        // tag(this) ties the request to this activity so OkGo can cancel it by tag.
        OkGo.<RecListBean>get(url).tag(this).execute(new SimpleJsonCallBack<RecListBean>() {
            @Override
            public void onSuccess(Response<RecListBean> response) {
                RecListBean recListBean = response.body();
                // A refresh replaces the list reference with the new page; load-more appends to
                // the list already held.
                if (mode < 0) {
                    list = recListBean.getDatas();
                } else {
                    list.addAll(recListBean.getDatas());
                }
                //校验是否还有下一页
                if (recListBean.getDataCount() > pageIndex * pageSize) {
                    // BOTH allows pulling up for another page; PULL_FROM_START leaves only
                    // pull-down refresh.
                    lv.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                notAuditNum = recListBean.getNotAuditNum();
                String reqNum = recListBean.getReqNum();
                String finishNum = recListBean.getFinishNum();
                tvyaoqiu.setText("要求例数:" + reqNum);
                tvwancheng.setText("完成例数:" + finishNum);
                head = recListBean.getHead();
                // setList is needed because a refresh replaces the list object, and the adapter
                // keeps its own reference.
                myAdapter.setList(list);
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<RecListBean> response) {
                super.onError(response);
                // Only load-more moved the page forward; a refresh already set it to 1, so there
                // is nothing to undo.
                if (mode >= 0) {
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after success and after error, so the refresh indicator is
                // stopped in both cases.
                lv.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_yijian) {
            // With no pending records the dialog is not shown and no request is sent.
            if (notAuditNum == 0) {
                Toast.makeText(this, "暂无数据可审核!", Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("是否要一键审核?");
            // A null listener lets the negative button just close the dialog.
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HttpParams params = new HttpParams();
                    params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                    params.put("recType", recType);
                    params.put("processFlow", processFlow);
                    params.put("docFlow", docFlow);
                    // Posts the batch audit for this record type and trainee; the list parameters
                    // resultFlow, biaoJi and paging are not sent.
                    OkGo.<BaseData>post("https://apps.service.example:8000/jszyapp/res/jszy/teacher/batchAudit").tag(this).params(params)
                            .execute(new SimpleJsonCallBack<BaseData>() {
                                @Override
                                public void onSuccess(Response<BaseData> response) {
                                    Toast.makeText(RecDataListActivity.this, "审核成功!", Toast.LENGTH_SHORT).show();
                                    // Reloads page one so audited rows and the counts reflect the
                                    // server after the audit.
                                    initdata(-1);
                                }
                            });
                }
            });
            builder.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list adds a refresh header to its inner ListView, so positions are
        // shifted by one: row 0 of list arrives as position 1.
        RecListBean.RecList item = list.get(position - 1);
        //审核标识
        String auditId = item.getAuditId();

        //按记录类型选择详情页
        int flag;
        // Maps the six known record types to a detail-screen code; a switch on a String requires
        // recType to be non-null, and an unknown type gives -1, which no case below handles, so
        // the tap does nothing.
        switch (recType) {
            case "CaseRegistry":
                flag = 0;
                break;
            case "DiseaseRegistry":
                flag = 1;
                break;
            case "SkillAndOperationRegistry":
                flag = 3;
                break;
            case "HospitalizationLog":
                flag = 4;
                break;
            case "CampaignNoItemRegistry":
                flag = 5;
                break;
            case "EmergencyCase":
                flag = 2;
                break;
            default:
                flag = -1;
        }
        // All six cases build the same extras (recType, the row's dataFlow as recFlow, its
        // cataFlow and auditId, plus this screen's resultFlow and statusId) and differ only in the
        // target activity.
        switch (flag) {
            case 0:
                Intent intent = new Intent(this, DBLDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("recType", recType);
                bundle.putString("recFlow", item.getDataFlow());
                bundle.putString("cataFlow", item.getCataFlow());
                bundle.putString("resultFlow", resultFlow);
                bundle.putString("statusId", statusId);
                bundle.putString("auditId", auditId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 1:
                Intent string = new Intent(RecDataListActivity.this, BZDetailActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("recType", recType);
                bundle1.putString("recFlow", item.getDataFlow());
                bundle1.putString("cataFlow", item.getCataFlow());
                bundle1.putString("resultFlow", resultFlow);
                bundle1.putString("statusId", statusId);
                bundle1.putString("auditId", auditId);
                string.putExtras(bundle1);
                startActivity(string);
                break;
            case 2:
                Intent string2 = new Intent(RecDataListActivity.this, MjzDetailActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("recType", recType);
                bundle2.putString("recFlow", item.getDataFlow());
                bundle2.putString("cataFlow", item.getCataFlow());
                bundle2.putString("resultFlow", resultFlow);
                bundle2.putString("statusId", statusId);
                bundle2.putString("auditId", auditId);
                string2.putExtras(bundle2);
                startActivity(string2);
                break;
            case 3:
                Intent intent1 = new Intent(RecDataListActivity.this, SSDetailActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("recType", recType);
                bundle3.putString("recFlow", item.getDataFlow());
                bundle3.putString("cataFlow", item.getCataFlow());
                bundle3.putString("resultFlow", resultFlow);
                bundle3.putString("statusId", statusId);
                bundle3.putString("auditId", auditId);
                intent1.putExtras(bundle3);
                startActivity(intent1);
                break;
            case 4:
                Intent intent2 = new Intent(RecDataListActivity.this, CZDetailActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putString("recType", recType);
                bundle4.putString("recFlow", item.getDataFlow());
                bundle4.putString("cataFlow", item.getCataFlow());
                bundle4.putString("resultFlow", resultFlow);
                bundle4.putString("statusId", statusId);
                bundle4.putString("auditId", auditId);
                intent2.putExtras(bundle4);
                startActivity(intent2);
                break;
            case 5:
                Intent intent3 = new Intent(RecDataListActivity.this, HDDetailActivity.class);
                Bundle bundle5 = new Bundle();
                bundle5.putString("recType", recType);
                bundle5.putString("recFlow", item.getDataFlow());
                bundle5.putString("cataFlow", item.getCataFlow());
                bundle5.putString("resultFlow", resultFlow);
                bundle5.putString("statusId", statusId);
                bundle5.putString("auditId", auditId);
                intent3.putExtras(bundle5);
                startActivity(intent3);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新 数据
        initdata(-1);
    }

    /**
     * Holds its own list reference, which the activity swaps through setList after each response.
     */
    private class MyAdapter extends BaseAdapter {
        List<RecListBean.RecList> list;

        public MyAdapter(List<RecListBean.RecList> list) {
            this.list = list;
        }

        public void setList(List<RecListBean.RecList> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Null-safe so the list can draw before the first response sets data.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list == null ? null : list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are not used by this screen, so every row returns 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when there is no view to reuse; reused rows get their TextViews
            // back from the ViewHolder stored in the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(RecDataListActivity.this, R.layout.comdatalist_item, null);
                holder.tvName = (TextView) view.findViewById(R.id.name_tv);
                holder.tvBingLi = (TextView) view.findViewById(R.id.huodong_tv);
                holder.tvDate = (TextView) view.findViewById(R.id.date_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            RecListBean.RecList reclist = list.get(i);
            //按记录类型选择显示的字段
            int flag;
            // Same mapping of recType to codes as in onItemClick; the two switches must stay in
            // step so each row shows the fields of the screen it opens.
            switch (recType) {
                case "CaseRegistry":
                    flag = 0;
                    break;
                case "DiseaseRegistry":
                    flag = 1;
                    break;
                case "SkillAndOperationRegistry":
                    flag = 3;
                    break;
                case "HospitalizationLog":
                    flag = 4;
                    break;
                case "CampaignNoItemRegistry":
                    flag = 5;
                    break;
                case "EmergencyCase":
                    flag = 2;
                    break;
                default:
                    flag = -1;
            }
            // Each case fills the same three TextViews with labels and properties that depend on
            // the record type.
            switch (flag) {
                case 0:
                    //诊治
                    holder.tvName.setText("疾病名称:" + reclist.getDiseaseName());
                    holder.tvBingLi.setText("住院号:" + reclist.getHospitalNumbers());
                    holder.tvDate.setText("治疗方法:" + reclist.getTreatmentWay());
                    break;
                case 1:
                    holder.tvName.setText("病人姓名:" + reclist.getPatientName());
                    holder.tvBingLi.setText("病历号:" + reclist.getCaseNo());
                    holder.tvDate.setText("入院日期:" + reclist.getInHosDate());
                    break;
                case 2:
                    //门急诊
                    holder.tvName.setText("疾病名称:" + reclist.getDiseaseName());
                    holder.tvBingLi.setText("例次:" + reclist.getCases());
                    holder.tvDate.setText("日期:" + reclist.getDate());
                    break;
                case 3:
                    //手术
                    holder.tvName.setText("技术操作及手术名称:" + reclist.getSkillName());
                    holder.tvBingLi.setText("住院号:" + reclist.getStatus());
                    holder.tvDate.setText("日期:" + reclist.getDate());
                    break;
                case 4:
                    //住院
                    holder.tvName.setText("疾病名称:" + reclist.getDiseaseName());
                    holder.tvBingLi.setText("住院号:" + reclist.getHospitalNumbers());
                    holder.tvDate.setText("入院时间:" + reclist.getInHosDate());
                    break;
                case 5:
                    //活动
                    holder.tvName.setText("题目:" + reclist.getTitle());
                    holder.tvBingLi.setText("文章题目:" + reclist.getArticleTitle());
                    holder.tvDate.setText("教学:" + reclist.getTeaching());
                    break;
            }
            return view;
        }
    }

    /**
     * The three TextViews of one row, kept in the row view's tag so findViewById runs once per
     * inflated row.
     */
    private static class ViewHolder {
        TextView tvName, tvBingLi, tvDate;
    }
}
