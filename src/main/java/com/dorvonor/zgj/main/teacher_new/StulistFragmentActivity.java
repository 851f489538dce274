/*
 * Shows a teacher a paged list of students as an expandable list: each group row is one entry of
 * data, and each child row is a record type that opens a matching detail screen when tapped.
 * onCreate, onResume and pull-down all call initData(-1) to reload page 1, and pull-up calls
 * initData(1) to append the next page. Each response replaces or extends data, then rebuilds
 * child, which maps every entry of data to one of three record-type lists chosen by its recTypeId.
 * The adapter and the child-click listener both read data and child by position, so the two must
 * stay in step. picMap links record-type ids to the icons shown on child rows.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.main.teacher_new.bean.StuListEntity;
import com.dorvonor.zgj.main.teacher_new.bean.StuListEntity.DoctorListBean;
import com.dorvonor.zgj.main.teacher_new.bean.StuListEntity.RecTypeListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StulistFragmentActivity extends BaseActivity {

	/**
	 * One-based number of the page last requested. initData moves it before sending, and onError
	 * moves it back after a failed append, so after a load it counts the pages held in data.
	 */
	private int pageIndex = 1;
	/**
	 * Also used in the more-pages test, where it is multiplied by pageIndex.
	 */
	private int pageSize = 10;
	private PullToRefreshExpandableListView vListView;

	/**
	 * Starts as an empty list so getGroupCount works before the first response arrives.
	 */
	private List<DoctorListBean> data = new ArrayList<>();
	private List<RecTypeListBean> recTypeList;
	/**
	 * Keys are the bean objects held in data, and lookups pass data.get(position) itself. Several
	 * students share the same value list rather than each holding a copy.
	 */
	private Map<DoctorListBean, List<RecTypeListBean>> child;
	private MyAdapter adapter;
	List<StudentsExpandEntity> listS = new ArrayList<>();
	/**
	 * Record types without MonthlyAssessment_inpatientArea; used for students whose recTypeId is
	 * MonthlyAssessment_clinic.
	 */
	private List<RecTypeListBean> clinicList;
	/**
	 * Record types without MonthlyAssessment_clinic; used for students whose recTypeId is
	 * MonthlyAssessment_inpatientArea.
	 */
	private List<RecTypeListBean> inpatientArea;
	/**
	 * Values are drawable resource ids boxed as Integer; getChildView casts them back.
	 */
	private Map<String, Object> picMap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_stulist);
		// The response callbacks use vListView and adapter, which initView creates in this same
		// call before it returns.
		initData(-1);
		initView();
		setListener();
	}

	/**
	 * A negative i means reload from page 1, and any other value means load the next page. For
	 * example, after a first load pageIndex is 1; a pull-up makes it 2, and if that request fails,
	 * onError sets it back to 1.
	 */
	private void initData(final int i) {
		if (i < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}

		// Rebuilt with the same entries on every call.
		picMap = new HashMap<>();
		picMap.put("CaseRegistry", R.drawable.newdbl);//病例登记
		picMap.put("EmergencyCase", R.drawable.mjz56);//门急诊病例登记
		picMap.put("DiseaseRegistry", R.drawable.bz);//病种登记
		picMap.put("SkillAndOperationRegistry", R.drawable.newss);//技能与手术登记
		picMap.put("HospitalizationLog", R.drawable.zyz56);//住院志
		picMap.put("CampaignNoItemRegistry", R.drawable.hd);//活动与无项目登记
		picMap.put("DOPS", R.drawable.sylc);
		picMap.put("Mini_CEX", R.drawable.symn);
		picMap.put("AfterSummary", R.drawable.ckxj1);//出科小结
		picMap.put("AfterEvaluation", R.drawable.syck);//出科考核
		picMap.put("MonthlyAssessment_inpatientArea", R.drawable.yudukaohe);//月度考核（病区）
		picMap.put("MonthlyAssessment_clinic", R.drawable.yudukaohe);//月度考核（门诊或医技）


		// Sends the logged-in user's userFlow, empty studentName and biaoJi filters, and the page
		// to fetch.
		HttpParams params = new HttpParams();
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		params.put("studentName", "");
		params.put("biaoJi", "");
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		// tag(this) groups the request under this activity for OkGo's cancel-by-tag.
		OkGo.<StuListEntity>post("https://apps.provider.example:8000/jszyapp/res/jszy/teacher/studentList")
				.tag(this)
				.params(params)
				.execute(new SimpleJsonCallBack<StuListEntity>() {
					@Override
					public void onSuccess(Response<StuListEntity> response) {
						StuListEntity result = response.body();
						// A reload replaces the list, and a null doctorList becomes an empty list
						// so the loops below and getGroupCount still work. An append adds the new
						// page to the rows already held.
						if (i < 0) {
							data = result.getDoctorList();
							if (data == null) {
								data = new ArrayList<>();
							}
						} else {
							data.addAll(result.getDoctorList());
						}

						// The type lists come from each response, so they follow the latest page
						// that was loaded.
						recTypeList = result.getRecTypeList();
						// Example: types [CaseRegistry, MonthlyAssessment_clinic,
						// MonthlyAssessment_inpatientArea] give inpatientArea [CaseRegistry,
						// MonthlyAssessment_inpatientArea] and clinicList [CaseRegistry,
						// MonthlyAssessment_clinic].
						clinicList = new ArrayList<>();
						inpatientArea = new ArrayList<>();
						// each list leaves out the other kind of monthly assessment
						for (RecTypeListBean bean : recTypeList) {
							if (!"MonthlyAssessment_clinic".equals(bean.getId())) {
								inpatientArea.add(bean);
							}
							if (!"MonthlyAssessment_inpatientArea".equals(bean.getId())) {
								clinicList.add(bean);
							}
						}

						// Rebuilt for every entry of data, including earlier pages, so those rows
						// point at the new type lists. A recTypeId of both ids joined by a comma,
						// or an empty one, gets the full list. Any other value, including null,
						// gets no entry, and getChildrenCount then reports 0 for that student.
						child = new HashMap<>();
						for (int j = 0; j < data.size(); j++) {
							if ("MonthlyAssessment_clinic".equals(data.get(j).getRecTypeId())) {
								child.put(data.get(j), clinicList);
							}
							if ("MonthlyAssessment_inpatientArea".equals(data.get(j).getRecTypeId())) {
								child.put(data.get(j), inpatientArea);
							}
							if ("MonthlyAssessment_clinic,MonthlyAssessment_inpatientArea".equals(data.get(j).getRecTypeId())) {
								child.put(data.get(j), recTypeList);
							}
							if ("".equals(data.get(j).getRecTypeId())) {
								child.put(data.get(j), recTypeList);
							}
						}

						// Pull-up stays on only while the server reports more rows than the pages
						// fetched so far. Example: with dataCount 25 and pageSize 10, pageIndex 2
						// gives 25 > 20, so both modes are on; pageIndex 3 gives 25 > 30, which is
						// false, so only pull-down remains.
						if (result.getDataCount() > pageSize * pageIndex) {
							vListView.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							vListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						// Called only after data and child have both been updated, because the
						// adapter reads both.
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Response<StuListEntity> response) {
						super.onError(response);
						// Only a failed append takes back its increment; a failed reload leaves
						// pageIndex at 1.
						if (i >= 0) {
							pageIndex--;
						}
					}

					@Override
					public void onFinish() {
						// Runs after success or error so the pull indicator always stops.
						vListView.onRefreshComplete();
					}
				});
	}

	protected void initView() {
		((TextView) findViewById(R.id.title)).setText("学员列表");
		vListView = (PullToRefreshExpandableListView) findViewById(R.id.expandlistView);
		ExpandableListView expandableListView = vListView.getRefreshableView();
		// Removes the default expand arrow from group rows.
		expandableListView.setGroupIndicator(null);
		adapter = new MyAdapter();
		expandableListView.setAdapter(adapter);
		// OnRefreshListener2 gives pull-down and pull-up separate callbacks, which map to reload
		// and append.
		vListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				initData(-1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				initData(1);
			}
		});

		// Compares the tapped child's id with each known record type. The ids differ, so at most
		// one branch starts an activity, and an unknown id does nothing. Returning false leaves
		// the tap to the list's default handling.
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				// Children can only be tapped in a group that has a child entry, so child.get is
				// not null here. The list-screen branches pass the student's doctor, result and
				// process flows, the record type and an empty biaoJi.
				if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("CaseRegistry")) {//病例
					Intent intent = new Intent(StulistFragmentActivity.this, RecDataListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("docFlow", data.get(groupPosition).getDoctorFlow());
					bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());
					bundle.putString("processFlow", data.get(groupPosition).getProcessFlow());
					bundle.putString("recType", "CaseRegistry");
					bundle.putString("biaoJi", "");
					intent.putExtras(bundle);
					startActivity(intent);
				}

				if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("EmergencyCase")) {//门急诊病例
					Intent intent = new Intent(StulistFragmentActivity.this, RecDataListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("docFlow", data.get(groupPosition).getDoctorFlow());
					bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());
					bundle.putString("processFlow", data.get(groupPosition).getProcessFlow());
					bundle.putString("biaoJi", "");
					bundle.putString("recType", "EmergencyCase");
					intent.putExtras(bundle);
					startActivity(intent);
				}

				if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("DiseaseRegistry")) {//病种登记
					Intent intent = new Intent(StulistFragmentActivity.this, RecDataListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("docFlow", data.get(groupPosition).getDoctorFlow());
					bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());
					bundle.putString("biaoJi", "");
					bundle.putString("processFlow", data.get(groupPosition).getProcessFlow());
					bundle.putString("recType", "DiseaseRegistry");
					intent.putExtras(bundle);
					startActivity(intent);
				}

				if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("SkillAndOperationRegistry")) {//技能与手术
					Intent intent = new Intent(StulistFragmentActivity.this, RecDataListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("docFlow", data.get(groupPosition).getDoctorFlow());
					bundle.putString("biaoJi", "");
					bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());
					bundle.putString("processFlow", data.get(groupPosition).getProcessFlow());
					bundle.putString("recType", "SkillAndOperationRegistry");
					intent.putExtras(bundle);
					startActivity(intent);
				}

				if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("HospitalizationLog")) {//住院志
					Intent intent = new Intent(StulistFragmentActivity.this, RecDataListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("docFlow", data.get(groupPosition).getDoctorFlow());
					bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());
					bundle.putString("processFlow", data.get(groupPosition).getProcessFlow());
					bundle.putString("recType", "HospitalizationLog");
					bundle.putString("biaoJi", "");
					intent.putExtras(bundle);
					startActivity(intent);
				}

				if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("CampaignNoItemRegistry")) {//活动与无项目登记
					Intent intent = new Intent(StulistFragmentActivity.this, RecDataListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("docFlow", data.get(groupPosition).getDoctorFlow());
					bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());
					bundle.putString("processFlow", data.get(groupPosition).getProcessFlow());
					bundle.putString("recType", "CampaignNoItemRegistry");
					bundle.putString("biaoJi", "");
					intent.putExtras(bundle);
					startActivity(intent);
				}

				// DOPS and Mini_CEX pass the student's own record flow for that form instead of
				// the doctor and process flows.
				if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("DOPS")) {
					Intent intent = new Intent(StulistFragmentActivity.this, ClinicActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());
					bundle.putString("recType", "DOPS");
					bundle.putString("recFlow", data.get(groupPosition).getDopsRecFlow());
					intent.putExtras(bundle);
					startActivity(intent);
				}

				if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("Mini_CEX")) {
					Intent intent = new Intent(StulistFragmentActivity.this, MiniActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());
					bundle.putString("recType", "Mini_CEX");
					bundle.putString("recFlow", data.get(groupPosition).getMiniCexRecFlow());
					intent.putExtras(bundle);
					startActivity(intent);
				}

				if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("AfterSummary")) {//出科小结
					// While the summary status is notSumbit, a toast is shown and no screen opens.
					if (data.get(groupPosition).getAfterSumStatusId().equals("notSumbit")) {
						Toast.makeText(StulistFragmentActivity.this, "学生还未填写出科小结!", Toast.LENGTH_SHORT).show();
						return false;
					}
					// The status is passed on so the summary screen knows what state the record is
					// in.
					Intent intent = new Intent(StulistFragmentActivity.this, NewXJActitity.class);
					Bundle bundle = new Bundle();
					bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());
					bundle.putString("recType", "AfterSummary");
					bundle.putString("recFlow", data.get(groupPosition).getAfterSumRecFlow());
					bundle.putString("afterSumStatusId", data.get(groupPosition).getAfterSumStatusId());
					intent.putExtras(bundle);
					startActivity(intent);
				}

				// This branch and the two monthly-assessment branches open the same form screen;
				// they differ only in title, recType and which record flow of the student is sent.
				if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("AfterEvaluation")) {//出科考核
					Intent intent = new Intent(StulistFragmentActivity.this, CKFormActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", "出科考核表");
					bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());
					bundle.putString("recType", "AfterEvaluation");
					bundle.putString("recFlow", data.get(groupPosition).getAfterEvaRecFlow());
					intent.putExtras(bundle);
					startActivity(intent);
				}

				if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("MonthlyAssessment_clinic")) {//月度考核表(门诊或医技)
					Intent intent = new Intent(StulistFragmentActivity.this, CKFormActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", "月度考核表（门诊或医技）");
					bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());
					bundle.putString("recType", "MonthlyAssessment_clinic");
					bundle.putString("recFlow", data.get(groupPosition).getClinicRecFlow());
					intent.putExtras(bundle);
					startActivity(intent);
				}

				if (child.get(data.get(groupPosition)).get(childPosition).getId().equals("MonthlyAssessment_inpatientArea")) {//月度考核表(病区)
					Intent intent = new Intent(StulistFragmentActivity.this, CKFormActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", "月度考核表（病区）");
					bundle.putString("resultFlow", data.get(groupPosition).getResultFlow());
					bundle.putString("recType", "MonthlyAssessment_inpatientArea");
					bundle.putString("recFlow", data.get(groupPosition).getInpatientAreaRecFlow());
					intent.putExtras(bundle);
					startActivity(intent);
				}

				return false;
			}
		});
	}

	protected void setListener() {

	}

	/**
	 * Reloads page 1 each time the screen returns, so changes made on a detail screen appear. At
	 * first launch this runs right after the load started in onCreate.
	 */
	@Override
	public void onResume() {
		super.onResume();
		initData(-1);
	}

	/**
	 * Reads data and child directly, so notifyDataSetChanged is enough to show a new load.
	 */
	public class MyAdapter extends BaseExpandableListAdapter {


		@Override
		public int getGroupCount() {
			return (data == null) ? 0 : data.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A student with no entry in child shows no children.
			List<RecTypeListBean> list = child.get(data.get(groupPosition));
			return (list == null) ? 0 : list.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return data.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return child.get(data.get(groupPosition)).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are positions. They match hasStableIds only while rows are not reordered between
			// loads.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Inflated rows keep their view lookups in a ViewHolder tag, so recycled rows skip
			// findViewById.
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(StulistFragmentActivity.this).inflate(R.layout.studentsexpand_item, null);
				vh.vName = (TextView) convertView.findViewById(R.id.name_tv);
				vh.vScore = (TextView) convertView.findViewById(R.id.score_tv);
				vh.vStar = (TextView) convertView.findViewById(R.id.start_date_tv);
				vh.vEnd = (TextView) convertView.findViewById(R.id.end_date_tv);
				vh.vHead = (TextView) convertView.findViewById(R.id.head_iv);
				vh.vStatues = (ImageView) convertView.findViewById(R.id.state_iv);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.vName.setText(data.get(groupPosition).getDoctorName());
			vh.vStar.setText("开始时间："+data.get(groupPosition).getSchStartDate());
			vh.vEnd.setText("结束时间："+data.get(groupPosition).getSchEndDate());
			// The score and the two dates are put after fixed labels; a null getter value shows as
			// the text "null".
			vh.vScore.setText("考核分数："+data.get(groupPosition).getScore());

			// Only these three status texts set an icon; any other clears it.
			if ("轮转中".equals(data.get(groupPosition).getStatusDesc())) {
				vh.vStatues.setImageResource(R.drawable.lunzhuang);
			} else if ("已出科".equals(data.get(groupPosition).getStatusDesc())) {
				vh.vStatues.setImageResource(R.drawable.chuk);
			} else if ("未入科".equals(data.get(groupPosition).getStatusDesc())) {
				vh.vStatues.setImageResource(R.drawable.wrk);
			} else {
				vh.vStatues.setImageDrawable(null);
			}

			// The head view is a TextView and shows the doctor type name, not an image.
			vh.vHead.setText(data.get(groupPosition).getDoctorTypeName());
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ViewChildHolder vgh;
			if (convertView == null) {
				vgh = new ViewChildHolder();
				convertView = LayoutInflater.from(StulistFragmentActivity.this).inflate(R.layout.studentchild_item, null);
				vgh.vbl_tv = (TextView) convertView.findViewById(R.id.bl_tv);
				vgh.vbl_iv = (ImageView) convertView.findViewById(R.id.bl_iv);
				convertView.setTag(vgh);
			} else {
				vgh = (ViewChildHolder) convertView.getTag();
			}

			vgh.vbl_tv.setText(child.get(data.get(groupPosition)).get(childPosition).getName());

			// Ids missing from picMap fall back to the generic ty icon.
			if (picMap.containsKey(child.get(data.get(groupPosition)).get(childPosition).getId())) {
				vgh.vbl_iv.setImageResource((Integer) picMap.get(child.get(data.get(groupPosition)).get(childPosition).getId()));
			} else {
				vgh.vbl_iv.setImageResource(R.drawable.ty);
			}

			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	/**
	 * Caches the views of one group row between reuses.
	 */
	private static class ViewHolder {
		private TextView vName;
		private TextView vHead;
		private TextView vStar;
		private TextView vScore;
		private TextView vEnd;
		private ImageView vStatues;


	}

	/**
	 * Caches the label and icon of one child row between reuses.
	 */
	private static class ViewChildHolder {
		private TextView vbl_tv;
		private ImageView vbl_iv;
	}

	/**
	 * Pairs a name with an int id; getName, setName, getId and setId read and write typeName and
	 * typeId.
	 */
	private class StudentsExpandEntity {
		String typeName;
		int typeId;

		public String getName() {
			return typeName;
		}

		public void setName(String name) {
			this.typeName = name;
		}

		public int getId() {
			return typeId;
		}

		public void setId(int id) {
			this.typeId = id;
		}

	}
}
