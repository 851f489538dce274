/*
 * Runs the student's daily sign-in screen: it lists past sign-in records and submits a new one
 * with the current date, time, location and an optional remark. initdata fetches the record list
 * and refreshes MyAdapter, and it runs again on either pull direction and after each successful
 * sign-in. The location text in tvWeiZhi doubles as state: it holds the app's stored address, the
 * fallback message, or the place picked in MapActivity. qiaodao refuses to submit while that text
 * is empty or still shows the fallback message. Submission waits for a confirmation dialog.
 */
package com.dorvonor.zgj.main.student;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.QianDaoEntity;
import com.dorvonor.zgj.bean.student.QidaoMsgData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QianDaoActivity extends BaseActivity implements View.OnClickListener{
    MyAdapter myAdapter;
    private PullToRefreshListView lv;
    /**
     * Null until the first list response arrives; the adapter treats null as empty.
     */
    private List<QianDaoEntity> list;
    private ImageView ivQianDao;
    private TextView tvXingQi;
    private TextView tvRiqi;
    private TextView tvWeiZhi;
    private String qianDaoTime;
    private EditText etBeizhu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiandao);
        // The request starts before initview assigns myAdapter and lv, but its callbacks run after
        // onCreate returns, by which time both are set.
        initdata();
        initview();
    }

    private void initview() {
        TextView title = findViewById(R.id.title);
        title.setText("日常考勤");
        ivQianDao = findViewById(R.id.iv_qiaodao);
        ivQianDao.setOnClickListener(this);
        tvXingQi = findViewById(R.id.tv_xingqi);
        tvRiqi = findViewById(R.id.tv_riqi);
        tvWeiZhi = findViewById(R.id.tv_weizhi);
        etBeizhu = findViewById(R.id.et_beizhu);
        lv = (PullToRefreshListView) findViewById(R.id.lv);

        myAdapter =  new MyAdapter();
        lv.getRefreshableView().setAdapter(myAdapter);
        // Both pull directions reload the whole list with the same request; no page state is kept.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata();

            }
        });
        tvWeiZhi.setOnClickListener(this);
        Date date = new Date();
//设置要获取到什么样的时间
        String strDate = new SimpleDateFormat("yyyy年MM月dd日").format(date);
        Calendar calendar = Calendar.getInstance();
        // Example: on a Saturday DAY_OF_WEEK is 7, giving index 6, the last entry.
        String[] weeks = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
        //    DAY_OF_WEEK 从星期日=1 开始，所以要减一
        int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
//        今天星期几
        String mWay = weeks[weekIndex];
//        将年月日和星期显示到textview
        tvRiqi.setText(strDate);
        tvXingQi.setText(mWay);
        if (!TextUtils.isEmpty(app.getAddress())){
            tvWeiZhi.setText(app.getAddress());
        }else {
            // qiaodao compares against this exact text, so the two strings must stay identical.
            tvWeiZhi.setText("定位失败，请重新定位!");
        }
    }

    private void initdata() {
        PostRequest<QidaoMsgData> post = OkGo.<QidaoMsgData>post("https://app.service.example:8000/jszyapp/res/jszy/student/studentSignIn")
                .tag(this)
                .params("userFlow", app.getUserInfoEntity().getUserFlow());
        post.execute(new SimpleJsonCallBack<QidaoMsgData>() {
            @Override
            public void onSuccess(Response<QidaoMsgData> response) {
               // Replaces the whole list reference with the records from the response.
               list = response.body().getDatas();
                myAdapter.notifyDataSetChanged();
            }
            @Override
            public void onFinish() {
                // onFinish runs after both success and failure, so the refresh animation stops
                // either way.
                lv.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_qiaodao:
                qiaodao();
                break;
            case R.id.tv_weizhi:
                Intent intent = new Intent(this, MapActivity.class);
                // The request code 911 is matched again in onActivityResult.
                startActivityForResult(intent,911);
                break;
        }
    }

    private void qiaodao() {
        // Blocks sign-in while the location is blank after trimming or still shows the fallback
        // message set in initview.
        if ("定位失败，请重新定位!".equals(tvWeiZhi.getText().toString().trim())|| TextUtils.isEmpty(tvWeiZhi.getText().toString().trim())){
            Toast.makeText(this, "位置信息不正确,请重新定位!", Toast.LENGTH_SHORT).show();
            return;
        }
        Date date = new Date();
//设置要获取到什么样的时间
        String attendDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        String attendTime = new SimpleDateFormat("HH:mm").format(date);
        // The parameters are captured before the dialog opens, so changes made to the remark while
        // the dialog is shown are not sent.
        HttpParams params = new HttpParams();
        params.put("userFlow",app.getUserInfoEntity().getUserFlow());
        params.put("date",attendDate);
        params.put("time",attendTime);
        params.put("local",tvWeiZhi.getText().toString().trim());
        params.put("remark",etBeizhu.getText().toString().trim());
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("确定进行签到吗?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkGo.<BaseData>post("https://app.service.example:8000/jszyapp/res/jszy/student/saveSignIn")
                        .tag(this)
                        .params(params)
                        .execute(new SimpleJsonCallBack<BaseData>() {
                            @Override
                            public void onSuccess(Response<BaseData> response) {
                               // On success the remark box is cleared and the record list is
                               // fetched again.
                               Toast.makeText(QianDaoActivity.this, "签到成功!", Toast.LENGTH_LONG).show();
                               etBeizhu.getText().clear();
                               initdata();
                            }
                        });
                builder.create().dismiss();

            }
        });
        builder.create().show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 100 from the map request is used, and its "title" extra becomes
        // the shown location.
        if (requestCode ==911& resultCode ==100){
            String title = data.getStringExtra("title");
setAddress(title);
        }
    }

    private void setAddress(String title) {
        tvWeiZhi.setText(title);
    }

    /**
     * Reads list by field on every call, so replacing the reference in initdata and then calling
     * notifyDataSetChanged is enough to refresh.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list == null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null?null:list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // New rows get a ViewHolder stored as the view's tag, and recycled rows reuse it to
            // skip the id lookups.
            if (convertView ==null){
                holder = new ViewHolder();
                view = View.inflate(QianDaoActivity.this, R.layout.item, null);
                holder.ivShuxian = view.findViewById(R.id.iv_shuxian);
                holder.tvQianDaoTime = view.findViewById(R.id.tv_time);
                holder.tvQiandaodidian = view.findViewById(R.id.tv_qiaodaoyiyuan);
                holder.tvQiandaoBeiZhu = view.findViewById(R.id.qiandaobeizhu);
                view.setTag(holder);
            } else {
                view = convertView;
                holder= (ViewHolder) view.getTag();
            }
            // Both branches set visibility because a recycled row keeps the state of its previous
            // position; only the last row hides ivShuxian.
            if (position == list.size()-1){
                holder.ivShuxian.setVisibility(View.GONE);
            }else {
                holder.ivShuxian.setVisibility(View.VISIBLE);
            }
            QianDaoEntity qianDaoEntity = list.get(position);
            holder.tvQianDaoTime.setText(qianDaoEntity.getAttendTime());
            holder.tvQiandaodidian.setText(qianDaoEntity.getAttendLocal());
            // A null or empty remark gives blank text instead of a bare label; any other remark is
            // shown after the label.
            holder.tvQiandaoBeiZhu.setText(TextUtils.isEmpty(qianDaoEntity.getSelfRemarks())?"":"备注: "+qianDaoEntity.getSelfRemarks());
            return view;
        }
        private class ViewHolder{
            View ivShuxian;
            TextView tvQianDaoTime;
            TextView tvQiandaodidian;
            TextView tvQiandaoBeiZhu;
        }
    }
}
