/*
 * Shows a paged list of records fetched from the server and filtered by a JSON search object that
 * always carries "join" set to "NotScore". onActivityCreated builds the adapter, wires
 * pull-to-refresh and loads page 1. Pulling down reloads from page 1, and pulling up appends the
 * next page. Each response sets the add button, an optional category progress header, the column
 * heads and the rows, and the adapter renders these. Tapping a row or the add button opens
 * EditActivity for a result, and a RESULT_OK result reloads the list.
 */
package com.dorvonor.zgj.fragment.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.AlignTextUtil;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.ActivityEntity;
import com.dorvonor.zgj.bean.student.CategoryProgressEntity;
import com.dorvonor.zgj.bean.student.DataListListData;
import com.dorvonor.zgj.bean.student.HeadEntity;
import com.dorvonor.zgj.bean.student.SearchEntity;
import com.dorvonor.zgj.main.student.EditActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NotScoreFragment extends BaseFragment {

	/**
	 * Injected by the generated binding class; its refreshable view is the ListView that holds
	 * both headers and rows.
	 */
	PullToRefreshListView listView;
	private ActivityAdapter activityAdapter;
	/**
	 * One-based number of the last page requested; reset to 1 on refresh and advanced before each
	 * load-more request.
	 */
	private int pageIndex;
	private int pageSize=10;
	private String doctorFlow;
	private String deptFlow;
	private String funcFlow;
	private String funcTypeId;
	/**
	 * URL-encoded form of obj, rebuilt before every request because it travels as a query
	 * parameter.
	 */
	private String searchData;
	private String dataFlow;
	/**
	 * Permission flags read from the arguments and forwarded unchanged to EditActivity when a row
	 * is opened.
	 */
	private boolean  save ;
	private boolean  del  ;
	private boolean add ;
	private String title;
	private List<ActivityEntity> activityList = new ArrayList<>();
	/**
	 * Replaced by each response; when non-null a progress header sits above the rows, shifting
	 * click positions by one, and the add button's handler can run.
	 */
	private CategoryProgressEntity categoryProgressEntity;
	private ListView actualListView;
	private ListView actualListView2;
	private View headerView;
	Button addBtn;
	/**
	 * Each row maps head ids to cell values; headList supplies the columns, so a row is drawn as
	 * one label/value line per head.
	 */
	private List<Map<String,String>> dataList = new ArrayList<>();
	private List<HeadEntity> headList = new ArrayList<>();
	/**
	 * Search filter sent with every request; getPageData writes the "join" key into it each time,
	 * so an object handed in through setObj gets that key too.
	 */
	private JSONObject obj = new JSONObject();
	Unbinder unbinder;
	private boolean flag=true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null){
			Bundle bundle = getArguments();
			doctorFlow=bundle.getString("doctorFlow");
			deptFlow=bundle.getString("deptFlow");
			funcFlow=bundle.getString("funcFlow");
			funcTypeId=bundle.getString("funcTypeId");
			title=bundle.getString("title");
			dataFlow=bundle.getString("dataFlow");
			save=bundle.getBoolean("save",false);
			del=bundle.getBoolean("del",false);
			add=bundle.getBoolean("add",false);
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_teachactivity, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The adapter must exist before initView attaches it, and -1 makes the first load start at
		// page 1 and replace the list.
		super.onActivityCreated(savedInstanceState);
		activityAdapter = new ActivityAdapter();
		initView();
		getPageData(-1);
	}

	/**
	 * Add-button handler, wired by the binding class. It refuses without a category because that
	 * category's cataFlow is passed on, and unlike a row click it sends no dataFlow extra.
	 */
	public void onViewClicked() {
		if (categoryProgressEntity == null) {
			Toast.makeText(getActivity(), "没有分类,不能添加!", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(getActivity(), EditActivity.class);
		intent.putExtra("doctorFlow", doctorFlow);
		intent.putExtra("deptFlow", deptFlow);
		intent.putExtra("funcFlow", funcFlow);
		intent.putExtra("funcTypeId", funcTypeId);
		intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
		intent.putExtra("title", title);
		startActivityForResult(intent, 0);
	}

	/**
	 * 设置listView
	 */
	protected void initView() {

		actualListView2 = listView.getRefreshableView();
		// Which pull directions are enabled is decided after each response from the total data
		// count.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getPageData(-1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getPageData(1);
			}
		});
		actualListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
				Log.d(TAG, "listView.onItemClick()");
				Map<String, String> dataListEntity = null;
				// positions are shifted by the pull-to-refresh header and, if shown, the category header
				if (categoryProgressEntity != null) {
					// Worked example: with the category header shown, position 2 maps to dataList
					// index 0, and positions 0 and 1 are headers and ignored; without it, position
					// 1 maps to index 0.
					if (position1 < 2) {
						return;
					}
					dataListEntity = dataList.get(position1 - 2);
				} else {
					dataListEntity = dataList.get(position1-1);
				}

				Intent intent = new Intent(getActivity(), EditActivity.class);
				intent.putExtra("doctorFlow", doctorFlow);
				intent.putExtra("deptFlow", deptFlow);
				// Title and function type here are fixed values, not the ones from the fragment
				// arguments.
				intent.putExtra("title", "教学活动");
				intent.putExtra("funcTypeId", "dataInput1N");
				intent.putExtra("dataFlow", dataListEntity.get("dataFlow"));
				intent.putExtra("funcFlow", funcFlow);
				if(categoryProgressEntity!=null){
					intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
				}
				intent.putExtra("save", save);
				intent.putExtra("del", del);
				startActivityForResult(intent, 0);
			}
		});
		actualListView2.setAdapter(activityAdapter);
	}

	private void getData( int loadType) {
		if (loadType < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		try {
			searchData = URLEncoder.encode(obj.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String dataListUrl = String.format("https://service.example:8000/jszyapp/res/jszy/dataList?userFlow=%s&deptFlow=%s&funcTypeId=%s&pageIndex=%s&pageSize=%s&funcFlow=%s&searchData=%s&roleId=%s&doctorFlow=%s",
				app.getUserInfoEntity().getUserFlow(),deptFlow, funcTypeId, String.valueOf(pageIndex), String.valueOf(pageSize), funcFlow, searchData,app.getUserInfoEntity().getRoleId(),doctorFlow ).replace("null", "");


		OkGo.<DataListListData>get(dataListUrl)
				.tag(this)
				.execute(new SimpleJsonCallBack<DataListListData>() {
					@Override
					public void onSuccess(Response<DataListListData> response) {
						DataListListData body = response.body();

                        categoryProgressEntity = body.getCategory();

                        DataListListData.Action action = body.getAction();
                        if (action != null && !TextUtils.isEmpty(action.getAdd())) {
                            addBtn.setVisibility(View.VISIBLE);
                            addBtn.setText(action.getAdd());
                        } else {
                            addBtn.setVisibility(View.GONE);
                        }

						if (categoryProgressEntity != null) {
							headerView = getActivity().getLayoutInflater().inflate(R.layout.categoryprogress_headview, null);
							actualListView2.addHeaderView(headerView);

							TextView neededNumTxt = (TextView) headerView.findViewById(R.id.neededNum_txt);
							TextView finishedNumTxt = (TextView) headerView.findViewById(R.id.finishedNum_txt);
							TextView auditedNumTxt = (TextView) headerView.findViewById(R.id.auditedNum_txt);

							neededNumTxt.setText(String.valueOf(body.getCategory().getNeededNum()));
							finishedNumTxt.setText(String.valueOf(body.getCategory().getFinishedNum()));
							auditedNumTxt.setText(String.valueOf(body.getCategory().getAuditedNum()));
						}
                        if (body.getSearch()!=null){
                            List<SearchEntity> search = body.getSearch();
                            EventBus.getDefault().post(search);
                        }
						headList = body.getHead();

						if(loadType<0){
							dataList = body.getDatas();
						} else {
							dataList.addAll(body.getDatas());
						}

						if (body.getDataCount() > pageSize * pageIndex) {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}

						activityAdapter.notifyDataSetChanged();
					}

					@Override
					public void onFinish() {
						listView.onRefreshComplete();
						actualListView2.removeHeaderView(headerView);
					}
				});
        if (!TextUtils.isEmpty(dataFlow) && flag) {
            flag = false;
            Intent intent = new Intent(getActivity(), EditActivity.class);
            intent.putExtra("deptFlow", deptFlow);
            intent.putExtra("title", "教学活动");
            intent.putExtra("funcTypeId", "dataInput1N");
            intent.putExtra("dataFlow", dataFlow);
            intent.putExtra("funcFlow", funcFlow);
            intent.putExtra("cataFlow", categoryProgressEntity.getCataFlow());
			intent.putExtra("save", save);
			intent.putExtra("del", del);
            startActivityForResult(intent, 0);
        }
	}

	/**
	 * A negative loadType refreshes from page 1 and replaces the rows; any other value loads the
	 * next page and appends.
	 */
	public void getPageData(int loadType) {
		// Example: after page 2 is shown, a load-more sets pageIndex to 3 before the request; if
		// that request fails, onError moves it back to 2 so the next pull asks for page 3 again.
		if (loadType < 0) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		try {
			// put overwrites any earlier "join" value, so repeated calls keep a single key.
			obj.put("join", "NotScore");
			searchData = URLEncoder.encode(obj.toString(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Objects.toString turns null fields into empty strings so no literal "null" is sent; the
		// function type is fixed to "dataInput1N" whatever funcTypeId holds.
		String dataListUrl = String.format("https://service.example:8000/jszyapp/res/jszy/dataList?userFlow=%s&deptFlow=%s&funcTypeId=%s&roleId=%s&pageIndex=%s&pageSize=%s&funcFlow=%s&searchData=%s",
				Objects.toString(app.getUserInfoEntity().getUserFlow(), ""),Objects.toString(deptFlow, ""), "dataInput1N" ,Objects.toString(app.getUserInfoEntity().getRoleId(), ""),String.valueOf(pageIndex), String.valueOf(pageSize), Objects.toString(funcFlow, ""), Objects.toString(searchData, ""));


		// Tagging with the fragment lets onDestroyView cancel requests still in flight.
		OkGo.<DataListListData>get(dataListUrl)
				.tag(this)
				.execute(new SimpleJsonCallBack<DataListListData>() {
					@Override
					public void onSuccess(Response<DataListListData> response) {
						DataListListData body = response.body();

						// The add button is shown only when the response carries a non-empty add
						// label, which also becomes its text.
						DataListListData.Action action = body.getAction();
						if (action != null && !TextUtils.isEmpty(action.getAdd())) {
							addBtn.setVisibility(View.VISIBLE);
							addBtn.setText(action.getAdd());
						} else {
							addBtn.setVisibility(View.GONE);
						}
						categoryProgressEntity = body.getCategory();

						// The previous header is removed before a new one may be added, so
						// repeated loads keep at most one header; if the category is gone the
						// header disappears and click offsets drop to 1.
						actualListView2.removeHeaderView(headerView);
						if(categoryProgressEntity !=null) {
							headerView = getActivity().getLayoutInflater().inflate(R.layout.categoryprogress_headview, null);
							actualListView2.addHeaderView(headerView);
							TextView neededNumTxt = (TextView) headerView.findViewById(R.id.neededNum_txt);
							TextView finishedNumTxt = (TextView) headerView.findViewById(R.id.finishedNum_txt);
							TextView auditedNumTxt = (TextView) headerView.findViewById(R.id.auditedNum_txt);
							neededNumTxt.setText(String.valueOf(body.getCategory().getNeededNum()));
							finishedNumTxt.setText(String.valueOf(body.getCategory().getFinishedNum()));
							auditedNumTxt.setText(String.valueOf(body.getCategory().getAuditedNum()));
						}
						headList = body.getHead();

						// A refresh adopts the response's list object itself, and later load-more
						// pages are appended to that object.
						if(loadType<0){
							dataList = body.getDatas();
						} else {
							dataList.addAll(body.getDatas());
						}

						// Example: with pageSize 10 and pageIndex 2, a dataCount of 25 exceeds 20
						// and enables pulling up; a dataCount of 20 leaves only pull-down refresh.
						if (body.getDataCount() > pageSize * pageIndex) {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}

						activityAdapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Response<DataListListData> response) {
						super.onError(response);
						// Only a failed load-more rolls the page back, because a refresh always
						// restarts at 1.
						if (loadType >= 0) {
							pageIndex--;
						}
					}

					@Override
					public void onFinish() {
						// Ends the pull-to-refresh animation whether the request succeeded or
						// failed.
						listView.onRefreshComplete();
					}
				});
	}

	/**
	 * Reads dataList and headList directly, so notifyDataSetChanged must follow any change to
	 * either.
	 */
	private class ActivityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses the recycled row view but rebuilds all of its label/value lines on each call.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_datalist_item, null);
			}

			ImageView fjImage = (ImageView) convertView.findViewById(R.id.fj_image);
			ImageView thxgImage = (ImageView) convertView.findViewById(R.id.thxg_image);
			ImageView wshImage = (ImageView) convertView.findViewById(R.id.wsh_image);
			ImageView yshImage = (ImageView) convertView.findViewById(R.id.ysh_image);
			// The four status icons are reset to GONE each time so a recycled row keeps none from
			// its previous item.
			fjImage.setVisibility(View.GONE);
			thxgImage.setVisibility(View.GONE);
			wshImage.setVisibility(View.GONE);
			yshImage.setVisibility(View.GONE);

			Map<String, String> dataListEntity = dataList.get(position);
			LinearLayout llLayer = (LinearLayout) convertView.findViewById(R.id.item_layer);
			// A recycled row still holds the lines of the item it showed before, so they are
			// cleared before the new ones are added.
			llLayer.removeAllViews();
			for (HeadEntity headEntity : headList) {

				View item = LayoutInflater.from(getActivity()).inflate(R.layout.datalist_item, null);

				TextView itemTitle = (TextView) item.findViewById(R.id.item_title);
				TextView itemValue = (TextView) item.findViewById(R.id.item_value);

				itemTitle.setText(AlignTextUtil.alignStrWithColon(headEntity.getLabel(), 4));
				// The cell value is looked up by the head's id, and a key missing from the row
				// yields null text.
				itemValue.setText(dataListEntity.get(headEntity.getHeadId()));

				llLayer.addView(item);
			}
			return convertView;
		}
	}

	/**
	 * Returns the live filter object, so changes made to it take effect on the next request.
	 */
	public JSONObject getObj() {
		return obj;
	}

	public void setObj(JSONObject obj) {
		this.obj = obj;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling the tagged requests keeps their callbacks from touching views that unbind is
		// about to null.
		OkGo.getInstance().cancelTag(this);
		this.unbinder.unbind();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK triggers a reload; the request code is not checked, and both launches use
		// 0.
		switch (resultCode) {
			case Activity.RESULT_OK:
				getPageData(-1);
				break;
		}
	}
}
