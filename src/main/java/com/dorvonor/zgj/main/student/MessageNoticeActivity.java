/*
 * Shows a paged, pull-to-refresh list of notices for the logged-in user. loadData posts the user,
 * role, isDoctor flag and page to the notice service. Pulling down reloads page one and replaces
 * the list; pulling up fetches the next page and appends it, and is enabled only while the server
 * reports more items than have been loaded. Tapping a notice opens TipsDetailActivity with its
 * recordFlow and hides its red dot locally through the positions list. Opening an unread notice
 * also sets a refresh flag that onBackPressed returns to the caller.
 */
package com.dorvonor.zgj.main.student;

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
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.MessageNoticeEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageNoticeActivity extends BaseActivity{

    private PullToRefreshListView listView;
    private List<MessageNoticeEntity.DatasBean> messages;
    private String isDoctor = "";
    /**
     * 1-based page last requested; loadData changes it before sending, and onError undoes an
     * increment.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private MessageNoticeAdapter messageNoticeAdapter;
    /**
     * Set once any unread notice is opened; onBackPressed returns it in the needRefresh extra.
     */
    private boolean needRefresh;
    /**
     * getView parses the first eight characters of createTime with the yyyyMMdd pattern and shows
     * them in yyyy-MM-dd form.
     */
    SimpleDateFormat oldFormatter = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Indexes of rows opened since the last successful load; their unread dot stays hidden even
     * while the server data still marks them unread.
     */
    private ArrayList<Integer> positions = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice);
        initView();
        initIntent();

        // Initial load in refresh mode; initIntent runs first so that isDoctor is set when the
        // request is built.
        loadData(-1);
    }

    private void initIntent() {
        isDoctor = getIntent().getStringExtra("isDoctor");
    }

    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("消息通知");
        messageNoticeAdapter = new MessageNoticeAdapter();
        listView.setAdapter(messageNoticeAdapter);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(-1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up can only fire when loadData has set mode BOTH, meaning the server
                // reported more items than loaded.
                loadData(1);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageNoticeActivity.this, TipsDetailActivity.class);

                // The pull-to-refresh list counts a header row in its positions, so the tapped
                // position is one more than the index into messages.
                MessageNoticeEntity.DatasBean bean = messages.get(position - 1);
                // Only a notice whose isRead is not "Y" sets needRefresh; opening an already read
                // one leaves the flag as it is.
                if(!"Y".equals(bean.isRead)){
                    needRefresh = true;
                }
                intent.putExtra("type" , 2);
                intent.putExtra("recordFlow" , bean.recordFlow);
                startActivity(intent);

                // Hides the dot at once without reloading; the index is 0-based like messages.
                messageNoticeAdapter.removeRedPoint(position - 1);
            }

        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("needRefresh" , needRefresh);
        // Result code 0 carries needRefresh whether or not any notice was opened.
        setResult(0 , intent);
        super.onBackPressed();
    }

    /**
     * 请求消息通知
     * @param mode -1：下拉刷新 ；1：上拉加载
     */
    private void loadData(final int mode) {
        // Example: after pages 1 and 2, a pull-up sets pageIndex to 3; if that request fails,
        // onError sets it back to 2, so the next pull-up asks for page 3 again. A pull-down always
        // resets it to 1.
        if(mode < 0){
            pageIndex = 1;
        }else{
            pageIndex ++;
        }
        HttpParams params = new HttpParams();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("isDoctor", isDoctor);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("roleId", SPUtil.getRoleId());
        OkGo.<MessageNoticeEntity>post("https://apps.service.example:8000/jszyapp/res/jszy/getSysNotice").tag(this).params(params).execute(new SimpleJsonCallBack<MessageNoticeEntity>() {

            @Override
            public void onSuccess(Response<MessageNoticeEntity> response) {
                final MessageNoticeEntity body = response.body();
                // Cleared because after a refresh or an append the stored indexes may no longer
                // point at the same notices.
                positions.clear();
                listView.onRefreshComplete();
                if(mode < 0) {
                    // A refresh replaces the list with the new page; load-more appends to the
                    // existing list, which already holds earlier pages because pull-up is enabled
                    // only after a load.
                    messages = body.datas;
                }else{
                    messages.addAll(body.datas);
                }
                // Example with pageSize 20: a dataCount of 45 keeps pull-up enabled after page 2
                // (45 > 40) and disables it after page 3 (45 > 60 is false).
                if (body.getDataCount() > pageSize * pageIndex){
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                }else{
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                messageNoticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<MessageNoticeEntity> response) {
                super.onError(response);
                // Only load-more moves pageIndex forward, so only that mode is rolled back on
                // failure.
                if (mode >= 0) {
                    pageIndex--;
                }
                listView.onRefreshComplete();
            }
        });
    }

    private class MessageNoticeAdapter extends BaseAdapter{

        /**
         * 当点击进入查看详情后，去掉小红点
         * @param position
         */
        public void removeRedPoint(int position){
            // The same index can be added twice if a row is opened twice; the contains check in
            // getView gives the same result either way.
            positions.add(position);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages == null ? 0 : messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages == null ? null : messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageNoticeHolder holder = null;
            if (convertView == null) {
                holder = new MessageNoticeHolder();
                convertView = View.inflate(MessageNoticeActivity.this, R.layout.item_message_notice, null);

                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv_is_read);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);

                convertView.setTag(holder);
            } else {
                holder = (MessageNoticeHolder) convertView.getTag();
            }

            MessageNoticeEntity.DatasBean data = messages.get(position);
            holder.tvContent.setText(data.resNoticeTitle);
            // A row loses its dot if the server marks it read or if it was opened since the last
            // load.
            if("Y".equals(data.isRead) || positions.contains(position)){
                holder.iv.setVisibility(View.INVISIBLE);
            }else{
                holder.iv.setVisibility(View.VISIBLE);
            }
            // Only the date part is converted; if parsing fails, the time text is left empty.
            String substring = data.createTime.substring(0, 8);
            try {
                Date date = oldFormatter.parse(substring);
                String datestr = formatter.format(date);
                holder.tvTime.setText(datestr);
            } catch (ParseException e) {
                holder.tvTime.setText("");
            }
            return convertView;
        }
    }

    private static class MessageNoticeHolder{
        TextView tvTime;
        ImageView iv;
        TextView tvContent;
    }
}
