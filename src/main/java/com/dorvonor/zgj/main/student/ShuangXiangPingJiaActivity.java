/*
 * Lists the logged-in user's departments, with teacher, head and scores, in a pull-to-refresh list
 * that loads page by page from the gradeDeptList endpoint. onCreate builds the views and then
 * requests page 1. Pulling down reloads page 1 and pulling up fetches the next page, both through
 * initdata. The success callback replaces or extends deptList, which is the adapter's only data
 * source, then decides from the total count whether pull-up stays enabled. Each row has two
 * buttons that open EvalTeacherActivity, one rating the teacher and one rating the department.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.dorvonor.zgj.bean.student.ShuangXiangData;

import java.util.List;

public class ShuangXiangPingJiaActivity extends BaseActivity {
    private MyAdapter myAdapter;
    private PullToRefreshListView lv;
    /**
     * Rows shown by MyAdapter. It stays null until the first response arrives, which is why
     * getCount guards against null.
     */
    private List<ShuangXiangData.DeptsBean> deptList;
    /**
     * Last page that loaded successfully, 1-based. It is moved only inside onSuccess.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as the page size and also used to work out whether more pages remain.
     */
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_sxpj);
        // initview must run first, because the initdata callback uses lv and myAdapter, which
        // initview creates.
        initview();
        initdata(-1);
    }

    /**
     * A negative mode reloads from page 1 and replaces the list. Any other mode asks for the next
     * page and appends it. pageIndex is advanced only once the requested page has arrived.
     */
    private void initdata(final int mode) {
        // Page to request. With pageIndex 2, a pull-up asks for page 3 while a pull-down asks for
        // page 1.
        final int page;
        if (mode < 0) {
            page = 1;
        } else {
            page = pageIndex + 1;
        }
        HttpParams params = new HttpParams();
        // The server selects the list by the logged-in user's flow id.
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("pageIndex", page);
        params.put("pageSize", pageSize);
        OkGo.<ShuangXiangData>post("https://apps.training.example:8000/jszyapp/res/jszy/student/gradeDeptList")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<ShuangXiangData>() {
                    @Override
                    public void onSuccess(Response<ShuangXiangData> response) {

                        ShuangXiangData shuangXiangData = response.body();
                        // pageIndex changes only here, so a failed request leaves it on the last
                        // page that did load, and the next pull-up asks for the same page again.
                        pageIndex = page;
                        if (mode < 0) {
                            // A reload takes the fresh page-1 list in place of whatever was shown.
                            deptList = shuangXiangData.getDepts();
                        } else {
                            // Later pages are appended after the rows already loaded.
                            deptList.addAll(shuangXiangData.getDepts());
                        }
                        // More data remains while the total count exceeds what the loaded pages
                        // can hold. With dataCount 25 and pageSize 10: after page 2, 25 > 20 keeps
                        // pull-up (BOTH); after page 3, 25 > 30 fails and only pull-down stays.
                        if (shuangXiangData.getDataCount() > (pageSize * pageIndex)) {
                            lv.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        myAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after the request ends, on success or error, so the
                        // refresh indicator is stopped in both cases.
                        lv.onRefreshComplete();
                    }

                });

    }

    private void initview() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("双向评价");

        lv = (PullToRefreshListView) findViewById(R.id.listView);
        // Shown while the adapter reports a count of 0, which includes the time before the first
        // response.
        lv.setEmptyView(View.inflate(this, R.layout.empty_view, null));
        myAdapter = new MyAdapter();
        lv.setAdapter(myAdapter);

        // OnRefreshListener2 gives separate callbacks for pulling down and pulling up.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Any non-negative mode means append; 1 is simply one such value.
                initdata(1);
            }
        });
    }

    /**
     * Reads deptList directly from the activity, so notifyDataSetChanged after each response is
     * what makes new rows appear.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns 0 while no response has arrived yet.
            return deptList == null ? 0 : deptList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled row to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(ShuangXiangPingJiaActivity.this).inflate(R.layout.list_dept_item3, null);
            }
            // Views are looked up again on every call. All seven text fields are overwritten, so a
            // recycled row shows nothing from its previous item.
            final ShuangXiangData.DeptsBean deptsBean = deptList.get(position);
            TextView tvDept = (TextView) convertView.findViewById(R.id.tv_dept);
            TextView tvStartDate = (TextView) convertView.findViewById(R.id.startDate_txt);
            TextView tvEndDate = (TextView) convertView.findViewById(R.id.endDate_txt);
            TextView tvTeacher = (TextView) convertView.findViewById(R.id.tv_teacher);
            TextView tvHeader = (TextView) convertView.findViewById(R.id.tv_header);
            TextView tvHeadScore = (TextView) convertView.findViewById(R.id.tv_headscore);
            TextView tvTeacherScore = (TextView) convertView.findViewById(R.id.tv_teacherscore);
            tvDept.setText(deptsBean.getSchDeptName());
            tvStartDate.setText(deptsBean.getStartDate());
            tvEndDate.setText(deptsBean.getEndDate());
            tvTeacher.setText(deptsBean.getTeacherName());
            tvHeader.setText(deptsBean.getDeptHeadName());
            tvHeadScore.setText(deptsBean.getDeptScore());
            tvTeacherScore.setText(deptsBean.getTeacherScore());

            // Listeners are replaced on every bind and capture this row's deptsBean, so a recycled
            // row opens the item it now shows.
            Button btnTeacher = (Button) convertView.findViewById(R.id.btn_teacher);
            //button点击
            btnTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons open EvalTeacherActivity. Only assessType and the two titles
                    // differ, and the department name is stored in app before the start.
                    Intent intent = new Intent(ShuangXiangPingJiaActivity.this, EvalTeacherActivity.class);
                    intent.putExtra("assessType", "TeacherAssess");
                    intent.putExtra("deptFlow", deptsBean.getDeptFlow());
                    intent.putExtra("subtitle", "评价老师");
                    intent.putExtra("title", "评价老师");
                    app.setDeptName(deptsBean.getSchDeptName());
                    startActivity(intent);
                }
            });
            Button btnDept = (Button) convertView.findViewById(R.id.btn_dept);
            //button点击
            btnDept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShuangXiangPingJiaActivity.this, EvalTeacherActivity.class);
                    intent.putExtra("deptFlow", deptsBean.getDeptFlow());
                    intent.putExtra("assessType", "DeptAssess");
                    intent.putExtra("subtitle", "评价科室");
                    intent.putExtra("title", "评价科室");
                    app.setDeptName(deptsBean.getSchDeptName());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

}
