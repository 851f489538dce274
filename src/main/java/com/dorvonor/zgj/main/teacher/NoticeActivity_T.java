/*
 * Shows the teacher's to-do notices in a paged pull-to-refresh list, and opens
 * GlobalProgressActivity_T with the fields of the notice that is tapped. onCreate sets up the
 * adapter and then loads the first page. Pulling down reloads from the start, and pulling up
 * appends the next page. getPageData builds the request from the logged-in user and the page
 * counters. Its callback replaces or extends noticeList, which MyAdapter reads, and then decides
 * whether pull-up stays enabled.
 */
package com.dorvonor.zgj.main.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.Utils;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.bean.student.NoticeEntity;
import com.dorvonor.zgj.bean.student.NoticeListData;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity_T extends BaseActivity {

	private AQuery activityQuery;
	private PullToRefreshListView listView;
	private ListView actualListView;
	private int pageSize = 10;
	/**
	 * One-based index of the page last requested. getPageData sets it before the request and rolls
	 * back a failed load-more, so the same page is asked for again next time.
	 */
	private int pageIndex;
	private MyAdapter myAdapter;
	/**
	 * Shared by the adapter and the click handler. A fresh load swaps in the server's list object,
	 * while a load-more appends to the current one.
	 */
	private List<NoticeEntity> noticeList = new ArrayList<NoticeEntity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		activityQuery = new AQuery(this);
		initView();
		myAdapter = new MyAdapter();
		actualListView.setAdapter(myAdapter);
		getPageData(-1);
	}

	private void initView() {
		activityQuery.id(R.id.title).text("待办事项查看");
		listView = (PullToRefreshListView) activityQuery.id(R.id.listView)
				.getView();
		actualListView = listView.getRefreshableView();
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(
						NoticeActivity_T.this,
						GlobalProgressActivity_T.class);
				intent.putExtra("notice",true);
				// The clicked position is reduced by one to index noticeList, so list row 1 maps
				// to notice 0.
				intent.putExtra("doctorFlow", noticeList.get(position-1).getDoctorFlow());
				intent.putExtra("funcTypeId", noticeList.get(position-1).getFuncTypeId());
				intent.putExtra("funcFlow", noticeList.get(position-1).getFuncFlow());
				intent.putExtra("title", noticeList.get(position-1).getDoctorName());
				intent.putExtra("dataFlow", noticeList.get(position-1).getDataFlow());
				startActivity(intent);
			}
		});

		/**
		 * 下拉刷新的监听
		 */
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> listview) {
				getPageData(-1);

			}

			// 上拉刷新
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> listview) {
				getPageData(1);
			}

		});
	}

	/**
	 * A mode below zero restarts from page 1; any other value moves to the next page.
	 */
	private void getPageData(final int mode) {
		if (mode < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		String url = String
				.format("http://training.example/pdapp/res/stdp/notice?userFlow=%s&roleId=%s&pageIndex=%s&pageSize=%s",
						app.getUserInfoEntity().getUserFlow(), app.getUserInfoEntity().getRoleId(),pageIndex, pageSize);
		AjaxCallback<NoticeListData> callback = new AjaxCallback<NoticeListData>() {					
			@Override
			public void callback(String url, NoticeListData responseData,
					AjaxStatus status) {
				// The refresh indicator is ended first, so it stops on success and on both failure
				// paths.
				listView.onRefreshComplete();
				if (responseData != null
						&& status.getCode() == 200
						&& responseData.getResultId() == 200) {

					if (mode < 0) {
						noticeList = responseData.getNoticeList();
					} else {
						noticeList.addAll(responseData.getNoticeList());
					}
					// Pull-up stays enabled only while records remain. With 25 records and
					// pageSize 10, page 2 covers 20, so BOTH is kept; page 3 covers 30, so only
					// pull-down is left.
					if (responseData.getDataCount() > pageSize * pageIndex) {
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					myAdapter.notifyDataSetChanged();
				} else if (responseData != null) {
					// Only a load-more undoes its increment; a fresh load leaves pageIndex at 1.
					if (mode >= 0) {
						pageIndex--;
					}
					Toast.makeText(getApplicationContext(),
							responseData.getResultType(), Toast.LENGTH_LONG)
							.show();
				} else {
					if (mode >= 0) {
						pageIndex--;
					}
					Toast.makeText(getApplicationContext(), "获取数据失败!",
							Toast.LENGTH_LONG).show();
				}
			}
		};
		// setTimeout is static, so the 10 second limit applies to AjaxCallback requests in
		// general, not only this one.
		AjaxCallback.setTimeout(10000);
		callback.url(url).type(NoticeListData.class);
		activityQuery
				.progress(Utils.createDialog(getApplicationContext(), "获取数据中..."))
				.transformer(t).ajax(app.createNoHead(callback));
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Counts straight from the noticeList field, so notifyDataSetChanged after the list is
			// swapped shows the new rows.
			return noticeList.size();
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
			if (convertView == null) {

				convertView = View.inflate(getApplicationContext(),
						R.layout.list_notice_item, null);
			}
			TextView noticeName_txt = (TextView) convertView
					.findViewById(R.id.noticeName_txt);
			TextView content_txt = (TextView) convertView
					.findViewById(R.id.content_txt);
			// The title falls back to the doctor name when the notice has no data name.
			if(!TextUtils.isEmpty(noticeList.get(position).getDataName())){
				noticeName_txt.setText(noticeList.get(position).getDataName());
			}else{
				noticeName_txt.setText(noticeList.get(position).getDoctorName());
			}
			
			content_txt.setText(noticeList.get(position).getContent());
			return convertView;
		}

	}

}
