/*
 * Shows a teacher the function entries of one doctor's progress as a pull-to-refresh list, fetched
 * from the server, and opens the matching screen when an entry is tapped. onCreate reads the
 * doctor, status and flow identifiers from the launching intent and wires the list in initView. It
 * then requests the list through getData. When launched from a push notice, it also calls
 * getNoticeData, whose callback uses skipActivity to jump straight to the entry whose funcFlow
 * came in the intent. Each successful response replaces the shared progresses list, and MyAdapter
 * redraws from it; the list reloads on pull-down and whenever the activity restarts.
 */
package com.dorvonor.zgj.main.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.bean.student.GlobalProgressEntity;
import com.dorvonor.zgj.bean.student.GlobalProgressListData;
import com.dorvonor.zgj.main.student.CategoryProgressListActivitycopy;
import com.dorvonor.zgj.main.student.DataListActivity;
import com.dorvonor.zgj.main.student.EditActivity;
import com.dorvonor.zgj.main.student.TeachActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 进度内单项功能展示
 *
 */
public class GlobalProgressActivity_T extends BaseActivity {
	/**
	 * Backing list for MyAdapter and the click handler. Each successful response replaces it
	 * whole, and it may become null if a response carries no list; getCount and skipActivity both
	 * guard against that.
	 */
	private List<GlobalProgressEntity> progresses = new ArrayList<GlobalProgressEntity>();

	private PullToRefreshListView gridview2;
	
	private MyAdapter myAdapter;
	
	/**
	 * The inner ListView of gridview2. It carries the pull-to-refresh header, which shifts click
	 * positions by one.
	 */
	private ListView actualView;
	/**
	 * Values taken from the intent. doctorFlow goes into both request URLs and into every launched
	 * screen, status picks the status icon, and funcFlow and dataFlow are read by skipActivity.
	 */
	private String doctorFlow;
	private String status;
	private String funcTypeId;
	private String dataFlow;
	private String title;
	private String funcFlow;
	private AQuery activityQuery;
	private boolean notice = false;//是否从推送消息进入

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myglobalprogress);
		TextView tv_subtittle=(TextView)findViewById(R.id.tv_subtittle);
		activityQuery = new AQuery(this);
		Intent intent = getIntent();
		doctorFlow = intent.getStringExtra("doctorFlow");
		status = intent.getStringExtra("status");
		funcTypeId = intent.getStringExtra("funcTypeId");
		dataFlow = intent.getStringExtra("dataFlow");
		title=intent.getStringExtra("title");
		tv_subtittle.setText(title);
		funcFlow = intent.getStringExtra("funcFlow");
		notice = intent.getBooleanExtra("notice", false);
		
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 始终隐藏软键盘
		initView();
		if(notice){//如果是推送来的
			// Both requests are sent. Only this one's callback jumps to a screen, and whichever
			// response arrives last sets the list shown.
			getNoticeData();
			notice = false;
		}
		getData();
	}
	
	/**
	 * Walks every entry and acts on each one whose funcFlow equals the intent's funcFlow, choosing
	 * a screen by its type. dataInput11 opens EditActivity with request code 1. dataInput1N
	 * without a sublist opens DataListActivity with request code 0, and dataInput1N with a sublist
	 * opens TeachActivity with that list. Other types, including dataInputNN, open nothing. The
	 * loop does not stop at the first match, so each matching entry launches its own screen.
	 */
	private void skipActivity(){
		for(int i=0; progresses != null && i<progresses.size(); i++){
		GlobalProgressEntity globalProgressEntity = progresses.get(i);
			if(globalProgressEntity.getFuncFlow().equals(funcFlow)
					&& globalProgressEntity.getFuncTypeId().equals("dataInput11")){//进度评价
			Intent intent = new Intent(GlobalProgressActivity_T.this, EditActivity.class);
			intent.putExtra("funcTypeId", "dataInput11");
			intent.putExtra("doctorFlow", doctorFlow);
			intent.putExtra("funcFlow", globalProgressEntity.getFuncFlow());
			intent.putExtra("dataFlow", dataFlow);
			intent.putExtra("title", globalProgressEntity.getFuncName());
			startActivityForResult(intent, 1);
		}
		if(globalProgressEntity.getFuncFlow().equals(funcFlow)
				&& globalProgressEntity.getFuncTypeId().equals("dataInput1N")
				&& globalProgressEntity.getFuncList() == null){
		Intent intent = new Intent(GlobalProgressActivity_T.this, DataListActivity.class);
		intent.putExtra("funcTypeId", globalProgressEntity.getFuncTypeId());
		intent.putExtra("doctorFlow", doctorFlow);
		intent.putExtra("funcFlow", globalProgressEntity.getFuncFlow());
		intent.putExtra("title", globalProgressEntity.getFuncName());
		intent.putExtra("dataFlow", dataFlow);
		startActivityForResult(intent,0);
		}
		if(globalProgressEntity.getFuncFlow().equals(funcFlow)
				&& globalProgressEntity.getFuncTypeId().equals("dataInput1N")
				&& globalProgressEntity.getFuncList() !=null){
		Intent intent = new Intent(GlobalProgressActivity_T.this, TeachActivity.class);
		// The sublist is cast to Serializable so it can travel as an intent extra; the list object
		// must really be serializable or the cast throws at runtime.
		intent.putExtra("list", (Serializable)globalProgressEntity.getFuncList());
		intent.putExtra("funcTypeId", "dataInput1N");
		intent.putExtra("doctorFlow", doctorFlow);
		intent.putExtra("funcFlow", globalProgressEntity.getFuncFlow());
		intent.putExtra("dataFlow", dataFlow);
		intent.putExtra("title", globalProgressEntity.getFuncName());
		startActivity(intent);
	}
  }
		
	}
	
	/**
	 * Sets the status icon, then binds the refresh and click handlers and attaches the adapter. It
	 * must run before any request, because the response callbacks use gridview2 and myAdapter.
	 */
	private void initView() {
		// A null status, or any value other than these three, leaves the layout's default icon in
		// place.
		if(status !=null){
			if(status.equals("entering")){//正在进行中
				activityQuery.id(R.id.iv_status).image(R.drawable.sjtx_lzz);
			}else if(status.equals("notEnter")){//未入科
				activityQuery.id(R.id.iv_status).image(R.drawable.sjtx_wrk);
			}else if(status.equals("exited")){//已出科
				activityQuery.id(R.id.iv_status).image(R.drawable.sjtx_yck);
			}
		}
		gridview2 = (PullToRefreshListView) findViewById(R.id.listView);
		actualView = gridview2.getRefreshableView();
		// Only pulling down reloads; pulling up does nothing.
		gridview2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		// Chooses the target screen from funcTypeId and from whether the entry carries a sublist.
		// A disabled entry shows its disabledTip as a toast instead of opening. Unlike
		// skipActivity, these launches send no dataFlow extra.
		actualView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表带下拉刷新头部，位置需减一
				GlobalProgressEntity globalProgressEntity = progresses.get(position-1);
				// With the header at position 0, the first data row arrives as position 1 and
				// reads index 0.
				if (globalProgressEntity.getFuncTypeId().equals("dataInput1N")
						&& globalProgressEntity.getFuncList() == null) {// 带列表1n
					if(globalProgressEntity.isDisabled()){
						Toast.makeText(getApplicationContext(), globalProgressEntity.getDisabledTip(), Toast.LENGTH_SHORT).show();
					}else{
					Intent intent = new Intent(GlobalProgressActivity_T.this,
							DataListActivity.class);
					intent.putExtra("funcTypeId",
							globalProgressEntity.getFuncTypeId());
					intent.putExtra("doctorFlow", doctorFlow);
					intent.putExtra("funcFlow",
							globalProgressEntity.getFuncFlow());
					intent.putExtra("title", globalProgressEntity.getFuncName());
					// List screens use request code 0 and EditActivity uses 1. When the user comes
					// back, onRestart reloads the list.
					startActivityForResult(intent, 0);
					}
				} else if (globalProgressEntity.getFuncTypeId().equals(
						"dataInputNN")
						&& globalProgressEntity.getFuncList() != null) {// 带列表
					if(globalProgressEntity.isDisabled()){
						Toast.makeText(getApplicationContext(), globalProgressEntity.getDisabledTip(), Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(GlobalProgressActivity_T.this,
							TeachActivity.class);
					intent.putExtra("list", (Serializable) globalProgressEntity
							.getFuncList());
					intent.putExtra("funcTypeId", "dataInputNN");
					intent.putExtra("doctorFlow", doctorFlow);
					intent.putExtra("funcFlow",
							globalProgressEntity.getFuncFlow());
					intent.putExtra("title", globalProgressEntity.getFuncName());
					startActivity(intent);
				}
				} else if (globalProgressEntity.getFuncTypeId().equals(
						"dataInput11")) {// 不带列表-进度评价
					if(globalProgressEntity.isDisabled()){
						Toast.makeText(getApplicationContext(), globalProgressEntity.getDisabledTip(), Toast.LENGTH_SHORT).show();
					}else{
					Intent intent = new Intent(GlobalProgressActivity_T.this,
							EditActivity.class);
					intent.putExtra("funcTypeId", "dataInput11");
					intent.putExtra("doctorFlow", doctorFlow);
					intent.putExtra("funcFlow",
							globalProgressEntity.getFuncFlow());
					intent.putExtra("title", globalProgressEntity.getFuncName());
					startActivityForResult(intent, 1);
					}
				} else if (globalProgressEntity.getFuncTypeId().equals(
						"dataInputNN")
						&& globalProgressEntity.getFuncList() == null) {// 临床进度教学
					// This branch has no disabled check, so every dataInputNN entry without a
					// sublist opens this screen.
					Intent intent = new Intent(GlobalProgressActivity_T.this,
							CategoryProgressListActivitycopy.class);
					intent.putExtra("funcTypeId", "dataInputNN");
					intent.putExtra("doctorFlow", doctorFlow);
					intent.putExtra("funcFlow",
							globalProgressEntity.getFuncFlow());
					intent.putExtra("title", globalProgressEntity.getFuncName());
					startActivityForResult(intent, 0);

				} else if (globalProgressEntity.getFuncTypeId().equals("dataInput1N")&&
						globalProgressEntity.getFuncList() != null) {// 带列表1n
					if(globalProgressEntity.isDisabled()){
							Toast.makeText(getApplicationContext(), globalProgressEntity.getDisabledTip(), Toast.LENGTH_SHORT).show();
						}else{
					Intent intent = new Intent(GlobalProgressActivity_T.this, TeachActivity.class);
					intent.putExtra("list", (Serializable)globalProgressEntity.getFuncList());
					intent.putExtra("funcTypeId", "dataInput1N");
					intent.putExtra("doctorFlow", doctorFlow);
					intent.putExtra("funcFlow", globalProgressEntity.getFuncFlow());
					intent.putExtra("title", globalProgressEntity.getFuncName());
					startActivity(intent);
				}
				}
			}

			
		});
		myAdapter = new MyAdapter();
		actualView.setAdapter(myAdapter);
	}
	
	/**
	 * Requests the function list for the logged-in user and this doctor, then replaces progresses
	 * with the result.
	 */
	private void getData() {
		String url = String
				.format("http://training.example/pdapp/res/jszy/teacher/funcList?userFlow=%s&doctorFlow=%s",
						app.getUserInfoEntity().getUserFlow(),doctorFlow);
		AjaxCallback<GlobalProgressListData> callback = new AjaxCallback<GlobalProgressListData>() {

			public void callback(String url, GlobalProgressListData responseData, AjaxStatus status) {
				// Called first, so the pull-down spinner stops whether the request succeeded or
				// failed.
				gridview2.onRefreshComplete();
				// Success needs a body, HTTP 200 and a resultId of 200. A body with any other
				// resultId shows its resultType text, and a missing body shows a generic failure
				// toast.
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200) {
					// The list is replaced rather than merged, so repeated refreshes never
					// duplicate entries.
					progresses = responseData.getFuncList();
					myAdapter.notifyDataSetChanged();
				} else {
					if (responseData != null) {

						Toast.makeText(GlobalProgressActivity_T.this,
								responseData.getResultType(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(GlobalProgressActivity_T.this,
								"获取数据失败!", Toast.LENGTH_LONG).show();

					}
				}
			}
		};
		// The response is converted to GlobalProgressListData before callback runs.
		callback.url(url).type(GlobalProgressListData.class);
		activityQuery.transformer(t).ajax(app.createNoHead(callback));
	}
	
	/**
	 * Sends the same request as getData. On success it also calls skipActivity after the list is
	 * stored, because skipActivity searches progresses for the notified funcFlow.
	 */
	private void getNoticeData() {
		String url = String
				.format("http://training.example/pdapp/res/jszy/teacher/funcList?userFlow=%s&doctorFlow=%s",
						app.getUserInfoEntity().getUserFlow(),doctorFlow);
		AjaxCallback<GlobalProgressListData> callback = new AjaxCallback<GlobalProgressListData>() {

			public void callback(String url, GlobalProgressListData responseData, AjaxStatus status) {
				gridview2.onRefreshComplete();
				if (responseData != null && status.getCode() == 200
						&& responseData.getResultId() == 200) {
					progresses = responseData.getFuncList();
					myAdapter.notifyDataSetChanged();
					skipActivity();
				} else {
					if (responseData != null) {
						Toast.makeText(GlobalProgressActivity_T.this,
								responseData.getResultType(), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(GlobalProgressActivity_T.this,
								"获取数据失败!", Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		callback.url(url).type(GlobalProgressListData.class);
		activityQuery.transformer(t).ajax(app.createNoHead(callback));
	}
	
	/**
	 * Reloads the list each time the activity comes back from being stopped, for example after a
	 * launched screen closes, so changes made there show up.
	 */
	@Override
	public void onRestart() {
		Log.d(TAG, "onRestart()");
		getData();
		super.onRestart();
	}

	@Override
	public void onStart() {
		Log.d(TAG, "onStart()");
		super.onStart();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume()");
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.d(TAG, "onPause()");
		super.onPause();
	}

	@Override
	public void onStop() {
		Log.d(TAG, "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy()");
		super.onDestroy();
		// Cleared after the framework teardown, so the activity no longer holds its AQuery.
		activityQuery = null;
	}
	
	/**
	 * Renders progresses directly. getItem and getItemId return placeholders, which is why the
	 * click handler indexes progresses itself.
	 */
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null list shows as an empty list rather than failing.
			return progresses != null ? progresses.size() : 0;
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
			// Inflates a new row on every call without reusing convertView, and picks the icon by
			// row position, not by function type. Rows 0 to 6 get fixed icons in that order.
			GlobalProgressEntity globalProgressEntity = progresses.get(position);
			View view =null;
			if(position==0){
				view = View.inflate(getApplicationContext(), R.layout.progress_evaluatedept_teacher, null);
				AQuery aq = new AQuery(view);
				aq.id(R.id.iv_function).image(R.drawable.qd);
				aq.id(R.id.activity_title).text(globalProgressEntity.getFuncName());
			}
			if(position==1){
				view = View.inflate(getApplicationContext(), R.layout.progress_evaluatedept_teacher, null);
				AQuery aq = new AQuery(view);
				aq.id(R.id.iv_function).image(R.drawable.ty);
				// This second image call overrides the one above, so row 1 shows the study icon.
				aq.id(R.id.iv_function).image(R.drawable.study);
				aq.id(R.id.activity_title).text(globalProgressEntity.getFuncName());
			}
			if(position==2){
				view = View.inflate(getApplicationContext(), R.layout.progress_evaluatedept_teacher, null);
				AQuery aq = new AQuery(view);
				aq.id(R.id.iv_function).image(R.drawable.clinical);
				aq.id(R.id.activity_title).text(globalProgressEntity.getFuncName());
			}
			if(position==3){
				view = View.inflate(getApplicationContext(), R.layout.progress_evaluatedept_teacher, null);
				AQuery aq = new AQuery(view);
				aq.id(R.id.iv_function).image(R.drawable.teaching);
				aq.id(R.id.activity_title).text(globalProgressEntity.getFuncName());
			}
			if(position==4){
				view = View.inflate(getApplicationContext(), R.layout.progress_evaluatedept_teacher, null);
				AQuery aq = new AQuery(view);
				aq.id(R.id.iv_function).image(R.drawable.department);
				aq.id(R.id.activity_title).text(globalProgressEntity.getFuncName());
			}
			if(position==5){
				view = View.inflate(getApplicationContext(), R.layout.progress_evaluatedept_teacher, null);
				AQuery aq = new AQuery(view);
				aq.id(R.id.iv_function).image(R.drawable.teacher);
				aq.id(R.id.activity_title).text(globalProgressEntity.getFuncName());
			}
			if(position==6){
				view = View.inflate(getApplicationContext(), R.layout.progress_evaluatedept_teacher, null);
				AQuery aq = new AQuery(view);
				aq.id(R.id.iv_function).image(R.drawable.self);
				aq.id(R.id.activity_title).text(globalProgressEntity.getFuncName());
			}
			
			// Reached for position 7 and beyond. For example, an eighth entry at position 7 gets
			// its title with the layout's default icon.
			if(view==null){
				view = View.inflate(getApplicationContext(), R.layout.progress_evaluatedept_teacher, null);
				AQuery aq = new AQuery(view);
				aq.id(R.id.activity_title).text(globalProgressEntity.getFuncName());
			}
			return view;
		}
		
	}
	
	/**
	 * Returns true without inflating anything, so the options menu is empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		// The action bar's home button is treated as a back press, which closes this screen.
		case android.R.id.home:
			Log.d(TAG,"back clicked!");
			onBackPressed();//调用父类方法返回
			break;

		default:
			// All other items go to the default handling, and its result is returned.
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
}
