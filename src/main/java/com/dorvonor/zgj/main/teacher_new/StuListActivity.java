/*
 * Shows a paged, pull-to-refresh list of students for one assessment type and opens a detail
 * screen for the tapped student. The "flag" intent extra picks the type. initdata maps the flag to
 * a dataType request parameter and stores the same value in datatype, which the click handler
 * later forwards. initdata(-1) reloads page 1 and replaces the rows, while initdata(1) requests
 * the next page and appends to them. onResume and pull-down use the first form, pull-up the
 * second. The activity and its adapter share the list of DoctorListBean rows, and the adapter
 * reads it through its own reference set by setList.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Intent;
import android.os.Bundle;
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
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.main.teacher_new.bean.StuListBean;

import java.util.List;

//学员列表
public class StuListActivity extends BaseActivity {
    /**
     * Pull-to-refresh list whose mode is switched after each successful load, turning pulling up
     * for more pages on or off.
     */
    private PullToRefreshListView lv;
    private String datatype = "";//类型：fiveData,DOPS,after,Mini_CEX 评估类型
    /**
     * 1-based page number sent as pageIndex. It is reset to 1 on refresh, incremented before a
     * load-more request and decremented again if that request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Rows shown so far. It is null until the first successful load, then replaced on refresh or
     * extended on load more, and the adapter keeps its own reference to the same list.
     */
    private List<StuListBean.DoctorListBean> list;
    private MyAdapter myAdapter;
    /**
     * Copied from the intent extras on every load. A null flag means no request is sent, so the
     * list stays empty.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stulist);
        initview();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the activity comes to the front, so the list is fetched
        // again on return from a detail screen.
        initdata(-1);
    }

    /**
     * type < 0 means refresh (page 1, replace rows), and any other value means load the next page
     * and append. The four known flags build the same parameters except for dataType.
     */
    private void initdata(final int type) {
        if (type < 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // The activity must be started with an extras bundle, because getExtras() is dereferenced
        // directly here on every load.
        flag = getIntent().getExtras().getString("flag");
        HttpParams params = new HttpParams();
        if (flag != null) {
            switch (flag) {
                case "sjsh":

                    params.clear();
                    params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                    params.put("studentName", "");
                    params.put("biaoJi", "Y");
                    params.put("pageIndex", pageIndex);
                    params.put("pageSize", pageSize);
                    params.put("dataType", "fiveData");
                    datatype = "fiveData";

                    break;
                case "sssh":

                    params.clear();
                    params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                    params.put("studentName", "");
                    params.put("biaoJi", "Y");
                    params.put("pageIndex", pageIndex);
                    params.put("pageSize", pageSize);
                    params.put("dataType", "after");
                    datatype = "after";

                    break;
                case "ckxjb":
                    params.clear();
                    params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                    params.put("studentName", "");
                    params.put("biaoJi", "Y");
                    params.put("pageIndex", pageIndex);
                    params.put("pageSize", pageSize);
                    params.put("dataType", "Mini_CEX");
                    datatype = "Mini_CEX";
                    break;
                case "ckkh":

                    params.clear();
                    params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                    params.put("studentName", "");
                    params.put("biaoJi", "Y");
                    params.put("pageIndex", pageIndex);
                    params.put("pageSize", pageSize);
                    params.put("dataType", "DOPS");
                    datatype = "DOPS";

                    break;
            }

            OkGo.<StuListBean>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/studentList")
                    .tag(this)
                    .params(params)
                    .execute(new SimpleJsonCallBack<StuListBean>() {
                        @Override
                        public void onSuccess(Response<StuListBean> response) {
                            StuListBean body = response.body();
                            // More rows remain when the server's total exceeds the rows fetched so
                            // far. Example with pageSize 10: dataCount 25 at pageIndex 2 gives 25
                            // > 20, so pull-up stays on. At pageIndex 3, 25 > 30 is false and only
                            // pull-down remains.
                            if (body.getDataCount() > pageSize * pageIndex) {
                                lv.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            // A refresh replaces the list object, while load more appends to the
                            // existing one. setList then hands the current list to the adapter
                            // before the redraw.
                            if (type < 0) {
                                list = body.getDoctorList();
                            } else {
                                list.addAll(body.getDoctorList());
                            }
                            myAdapter.setList(list);
                            myAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Response<StuListBean> response) {
                            super.onError(response);
                            // A failed load-more rolls pageIndex back, so the next pull-up asks
                            // for the same page again. A failed refresh leaves it at 1.
                            if (type >= 0) {
                                pageIndex--;
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Runs after either success or error, so the pull animation ends in
                            // both cases.
                            lv.onRefreshComplete();
                        }
                    });
        }
    }

    private void initview() {
        TextView name = findViewById(R.id.title);
        name.setText("学员列表");

        lv = findViewById(R.id.listView);
        // list is still null here. The adapter counts null as zero rows until the first load calls
        // setList.
        myAdapter = new MyAdapter(list);
        lv.setAdapter(myAdapter);

        // OnRefreshListener2 separates the two gestures: pulling down refreshes from page 1,
        // pulling up loads the next page.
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

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is offset by one from the list index, so the first data row,
                // at position 1, reads list.get(0).
                StuListBean.DoctorListBean entity = list.get(position - 1);
                String recflow = entity.getAfterSumRecFlow();
                // sjsh and sssh both open FiveDataActivity. They differ in the dataType they pass,
                // and sssh also sends the after-summary flow as recFlow. ckxjb opens MiniActivity
                // and ckkh opens ClinicActivity, each passing its own record flow as recFlow.
                if (flag != null) {
                    switch (flag) {
                        case "sjsh":

                            Bundle bundle1 = new Bundle();
                            bundle1.putString("docFlow", entity.getDoctorFlow());
                            bundle1.putString("resultFlow", entity.getResultFlow());
                            bundle1.putString("processFlow", entity.getProcessFlow());
                            bundle1.putString("dataType", datatype);
                            bundle1.putString("afterSumRecFlow", recflow);
                            bundle1.putString("statusId", entity.getStatusId());

                            Intent intent1 = new Intent(StuListActivity.this, FiveDataActivity.class);
                            intent1.putExtras(bundle1);
                            startActivity(intent1);

                            break;
                        case "sssh":

                            Bundle bundle2 = new Bundle();
                            bundle2.putString("afterSumRecFlow", recflow);
                            bundle2.putString("docFlow", entity.getDoctorFlow());
                            bundle2.putString("resultFlow", entity.getResultFlow());
                            bundle2.putString("processFlow", entity.getProcessFlow());
                            bundle2.putString("dataType", datatype);
                            bundle2.putString("recFlow", entity.getAfterSumRecFlow());
                            bundle2.putString("statusId", entity.getStatusId());

                            Intent intent2 = new Intent(StuListActivity.this, FiveDataActivity.class);
                            intent2.putExtras(bundle2);
                            startActivity(intent2);

                            break;
                        case "ckxjb":

                            Bundle bundle = new Bundle();
                            bundle.putString("recType", "Mini_CEX");
                            bundle.putString("recFlow", entity.getMiniCexRecFlow());
                            bundle.putString("resultFlow", entity.getResultFlow());

                            Intent intent = new Intent(StuListActivity.this, MiniActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);

                            break;
                        case "ckkh":

                            Bundle bundle3 = new Bundle();
                            bundle3.putString("recType", "DOPS");
                            bundle3.putString("recFlow", entity.getDopsRecFlow());
                            bundle3.putString("resultFlow", entity.getResultFlow());

                            Intent intent3 = new Intent(StuListActivity.this, ClinicActivity.class);
                            intent3.putExtras(bundle3);
                            startActivity(intent3);
                            break;
                    }
                }
            }
        });
    }


    /**
     * Adapter over its own list reference. When the activity swaps in a new list with setList, it
     * must call notifyDataSetChanged for the rows to redraw.
     */
    private class MyAdapter extends BaseAdapter {
        List<StuListBean.DoctorListBean> list;

        public MyAdapter(List<StuListBean.DoctorListBean> list) {
            this.list = list;
        }

        public void setList(List<StuListBean.DoctorListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list == null ? null : list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0. The click handler goes by position, not by id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled: a view is inflated only when none is passed in, and its child
            // views are looked up once and cached in a ViewHolder stored as the view's tag.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(StuListActivity.this, R.layout.stulist_item, null);
                holder.tvName = view.findViewById(R.id.tv_name);
                holder.tvScore = view.findViewById(R.id.tv_score);
                holder.tvStartTime = view.findViewById(R.id.tv_starttime);
                holder.tvEndTime = view.findViewById(R.id.tv_endtime);
                holder.ivStasus = view.findViewById(R.id.iv_stasus);
                holder.vHead = view.findViewById(R.id.iv_head);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            StuListBean.DoctorListBean entity = list.get(i);
            holder.tvName.setText(entity.getDoctorName());
            holder.tvScore.setText("考核分数：" + entity.getScore());
            holder.tvStartTime.setText("开始时间: " + entity.getSchStartDate());
            holder.tvEndTime.setText("结束时间: " + entity.getSchEndDate());

            // Only these three status texts set an icon. Any other status shows no icon.
            if ("轮转中".equals(entity.getStatusDesc())) {
                holder.ivStasus.setImageResource(R.drawable.lunzhuang);
            } else if ("已出科".equals(entity.getStatusDesc())) {
                holder.ivStasus.setImageResource(R.drawable.chuk);
            } else if ("未入科".equals(entity.getStatusDesc())) {
                holder.ivStasus.setImageResource(R.drawable.wrk);
            } else {
                // Clearing is needed because a recycled row would otherwise keep the icon of the
                // row it last showed.
                holder.ivStasus.setImageDrawable(null);
            }

            holder.vHead.setText(entity.getDoctorTypeName());

            return view;
        }

    }

    /**
     * Caches one row's child views so recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        TextView tvName;
        TextView tvScore;
        TextView tvStartTime;
        TextView tvEndTime;
        ImageView ivStasus;
        TextView vHead;
    }

}
