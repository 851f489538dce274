/*
 * Shows, for each record type, how many records are still waiting for the teacher's audit. The
 * list is fetched from the dataNoAudit endpoint each time the screen resumes and on each
 * pull-down. Each response replaces the list held by both the activity and the adapter. Tapping a
 * row chooses one of three screens by the row's recTypeId. That screen receives the identifiers
 * read from the launching intent.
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
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.main.teacher_new.bean.FiveDataBean;

import java.util.List;

/**
 * 老师未审记录
 */
public class FiveDataActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private PullToRefreshListView lv;
	/**
	 * Rows from the last successful fetch, null until the first response arrives. onItemClick
	 * reads this field rather than the adapter's copy, so both must be kept pointing at the same
	 * list.
	 */
	private List<FiveDataBean.FiveDatas> list;
	private MyAdatper myAdatper;
	/**
	 * These identifiers are read again from the launching intent on every load and passed on to
	 * whichever screen a row opens.
	 */
	private String docFlow;
	private String resultFlow;
	private String processFlow;
	private String dataType;
	private String statusId;
	private String recFlow;
	private String afterSumRecFlow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comfivedata);
		// No request is sent here; onResume always follows onCreate and performs the first load.
		initview();
	}

	private void initview() {
		lv = (PullToRefreshListView) findViewById(R.id.listView);
		// list is still null at this point, so the adapter reports zero rows and the empty view
		// shows until a response arrives.
		myAdatper = new MyAdatper(list);
		lv.setEmptyView(View.inflate(FiveDataActivity.this, R.layout.empty_view, null));
		lv.setAdapter(myAdatper);
		// Pulling down reloads the whole list from the server; no paging is done.
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				initdata();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});

		lv.setOnItemClickListener(this);
	}

	private void initdata() {
		// The extras are read again on every load, so the values forwarded by onItemClick are the
		// ones from this activity's intent.
		Bundle bd = getIntent().getExtras();
		docFlow = bd.getString("docFlow");
		resultFlow = bd.getString("resultFlow");
		processFlow = bd.getString("processFlow");
		dataType = bd.getString("dataType");
		statusId = bd.getString("statusId");
		recFlow = bd.getString("recFlow");
		afterSumRecFlow = bd.getString("afterSumRecFlow");
		// Only the user flow and four of the extras go into the query; statusId, recFlow and
		// afterSumRecFlow are kept only for navigation.
		String url = String.format("https://apps.training.example:8000/jszyapp/res/jszy/teacher/dataNoAudit?userFlow=%s&docFlow=%s&resultFlow=%s&processFlow=%s&dataType=%s",
				app.getUserInfoEntity().getUserFlow(), docFlow, resultFlow, processFlow, dataType);
		OkGo.<FiveDataBean> get(url).tag(this).execute(new SimpleJsonCallBack<FiveDataBean>() {
			@Override
			public void onSuccess(Response<FiveDataBean> response) {
				// The activity field is assigned as well as the adapter's, because row clicks
				// index into this field; the previous rows are replaced, not appended to.
				list = response.body().getDatas();
				myAdatper.setList(list);
				myAdatper.notifyDataSetChanged();
			}

			@Override
			public void onFinish() {
				// OkGo calls onFinish after the request ends, whether it succeeded or failed, so
				// the refresh header is stopped in both cases.
				lv.onRefreshComplete();
			}
		});
	}

	private class MyAdatper extends BaseAdapter {
		List<FiveDataBean.FiveDatas> list;

		public void setList(List<FiveDataBean.FiveDatas> list) {
			this.list = list;
		}

		public MyAdatper(List<FiveDataBean.FiveDatas> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, which covers the time before the first response.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int i) {
			return list == null ? null : list.get(i);
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = View.inflate(FiveDataActivity.this, R.layout.fivedata_item, null);
				holder.ivDbl = (ImageView) view.findViewById(R.id.iv_dbl);
				holder.tvData = (TextView) view.findViewById(R.id.tv_data);
				holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Rows are filled from the adapter's own list, which setList keeps equal to the
			// activity's list after each fetch.
			FiveDataBean.FiveDatas fiveDatas = list.get(i);
			holder.tvData.setText(fiveDatas.getRecTypeName());
			holder.tvNum.setText(fiveDatas.getNotAuditNum());
			// The icon is picked by recTypeId. An unlisted type shows no icon. Both monthly
			// assessment types share one icon.
			if ("SkillAndOperationRegistry".equals(fiveDatas.getRecTypeId())) {
				holder.ivDbl.setImageResource(R.drawable.newss);
			} else if ("CampaignNoItemRegistry".equals(fiveDatas.getRecTypeId())) {
				holder.ivDbl.setImageResource(R.drawable.hd);
			} else if ("DiseaseRegistry".equals(fiveDatas.getRecTypeId())) {
				holder.ivDbl.setImageResource(R.drawable.bz);
			} else if ("EmergencyCase".equals(fiveDatas.getRecTypeId())) {
				holder.ivDbl.setImageResource(R.drawable.mjz56);
			} else if ("HospitalizationLog".equals(fiveDatas.getRecTypeId())) {
				holder.ivDbl.setImageResource(R.drawable.zyz56);
			} else if ("CaseRegistry".equals(fiveDatas.getRecTypeId())) {
				holder.ivDbl.setImageResource(R.drawable.newdbl);
			} else if ("AfterSummary".equals(fiveDatas.getRecTypeId())) {
				holder.ivDbl.setImageResource(R.drawable.ckxj1);
			} else if ("AfterEvaluation".equals(fiveDatas.getRecTypeId())) {
				holder.ivDbl.setImageResource(R.drawable.syck);
			} else if ("MonthlyAssessment_inpatientArea".equals(fiveDatas.getRecTypeId())) {
				holder.ivDbl.setImageResource(R.drawable.yudukaohe);
			} else if ("MonthlyAssessment_clinic".equals(fiveDatas.getRecTypeId())) {
				holder.ivDbl.setImageResource(R.drawable.yudukaohe);
			} else {
				// Clearing the image matters when a row view is recycled, otherwise it would keep
				// the icon of the row it showed before.
				holder.ivDbl.setImageDrawable(null);
			}
			return view;
		}
	}

	private static class ViewHolder {
		ImageView ivDbl;
		TextView tvData;
		TextView tvNum;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle;
		Intent intent;
		// the pull-to-refresh header occupies position 0
		String uploadFormSource = list.get(position - 1).getRecTypeId();
		// AfterSummary opens NewXJActitity. AfterEvaluation and both monthly assessment types open
		// CKFormActivity. Every other type opens RecDataListActivity.
		if ("AfterSummary".equals(uploadFormSource)) {
			// 出科小结
			bundle = new Bundle();
			bundle.putString("docFlow", docFlow);
			bundle.putString("resultFlow", resultFlow);
			bundle.putString("processFlow", processFlow);
			bundle.putString("recType", uploadFormSource);
			bundle.putString("recFlow", recFlow);
			// This screen alone receives the status under afterSumStatusId; the other branches
			// send it as statusId.
			bundle.putString("afterSumStatusId", statusId);
			// A Bundle keeps one value per key, so this second put replaces the recFlow set above,
			// and NewXJActitity receives afterSumRecFlow under recFlow.
			bundle.putString("recFlow", afterSumRecFlow);
			intent = new Intent(this, NewXJActitity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if ("AfterEvaluation".equals(uploadFormSource)) {
			// 出科考核
			bundle = new Bundle();
			bundle.putString("docFlow", docFlow);
			// The three CKFormActivity branches send the same keys and differ only in the title
			// shown on the form.
			bundle.putString("title", "出科考核表");
			bundle.putString("resultFlow", resultFlow);
			bundle.putString("processFlow", processFlow);
			bundle.putString("recType", uploadFormSource);
			bundle.putString("statusId", statusId);
			intent = new Intent(this, CKFormActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if ("MonthlyAssessment_inpatientArea".equals(uploadFormSource)) {
			// 月度考核表(病区)
			bundle = new Bundle();
			bundle.putString("docFlow", docFlow);
			bundle.putString("resultFlow", resultFlow);
			bundle.putString("processFlow", processFlow);
			bundle.putString("recType", uploadFormSource);
			bundle.putString("statusId", statusId);
			bundle.putString("title", "月度考核表(病区)");
			intent = new Intent(this, CKFormActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if ("MonthlyAssessment_clinic".equals(uploadFormSource)) {
			// 月度考核表（门诊或医技）
			bundle = new Bundle();
			bundle.putString("docFlow", docFlow);
			bundle.putString("resultFlow", resultFlow);
			bundle.putString("processFlow", processFlow);
			bundle.putString("recType", uploadFormSource);
			bundle.putString("statusId", statusId);
			bundle.putString("title", "月度考核表(门诊或医技)");
			intent = new Intent(this, CKFormActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			//         	 通用表格
			bundle = new Bundle();
			bundle.putString("docFlow", docFlow);
			bundle.putString("resultFlow", resultFlow);
			bundle.putString("processFlow", processFlow);
			bundle.putString("recType", uploadFormSource);
			bundle.putString("statusId", statusId);
			// The biaoJi flag is sent only to RecDataListActivity.
			bundle.putString("biaoJi", "Y");
			intent = new Intent(this, RecDataListActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the pending counts after the teacher returns from a
		// screen opened here.
		initdata();
	}
}
