/*
 * Collects an annual assessment record for a student. A modal year dialog first asks for a year, a
 * start date and an end date. Confirming it posts those values and receives a form description as
 * a list of items. Hidden items are kept only for sending; the other items are shown as rows whose
 * edits are written back into each item's value. Footer buttons gather those values into one
 * parameter map, check required fields and compress the attachment list, then post a save (flag
 * empty) or a submit (flag "Y"). Attachments are edited in AttachmentActivity under request code
 * 100.
 */
package com.dorvonor.zgj.main.student;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.MyListView;
import com.dorvonor.zgj.app.util.TimeUtil;
import com.dorvonor.zgj.app.util.Utils;
import com.dorvonor.zgj.app.util.select_picture.CompressUtil;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseChartData;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.FileBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity also serves as the click listener for every footer button. Its item lists are
 * filled once by initdata and then read by the adapters, the watchers and the submit code.
 */
public class AddAnnualAssessmentActivity extends BaseActivity implements
		OnClickListener {
	private ListView mListView;
	private MyAdapter adapter;
	/**
	 * Raw item list from the last form response; it is only used to split items into the lists
	 * below.
	 */
	private List<BaseChartData.DatasBean> datas;
	/**
	 * Visible form items in server order. MyAdapter reads this list, so row positions index
	 * straight into it.
	 */
	private List<BaseChartData.DatasBean> chartDatas= new ArrayList<>();
	/**
	 * Children of every "group" item. They are sent as parameters but shown only read-only through
	 * GroupAdapter.
	 */
	private List<BaseChartData.DatasBean> chartItemsDatas= new ArrayList<>();
	private ProgressDialog dialog;
	/**
	 * Launch extra that picks the endpoint for submit and delete.
	 */
	private String type="";
	private String noteTypeId="";
	private String recordFlow="";
	private ImageView iv_right;
	/**
	 * Items of inputType "hidden". They are never displayed, but their values are sent first with
	 * every save or submit.
	 */
	ArrayList<BaseChartData.DatasBean> hiddenDatas = new ArrayList<>();
	/**
	 * Maps an item's img key to a drawable used as the row icon. Only the three keys put in
	 * initview resolve.
	 */
	private Map<String, Integer> picmap;
	private ProgressBar mProgressBar;
	private TextView text;
	/**
	 * True once the response carried an action block. It decides whether files rows show the
	 * attachment icon.
	 */
	private boolean isHaveAction=false;
	/**
	 * Footer layouts: 1 holds a single save button, 2 holds save and submit, 3 holds delete.
	 */
	private View footerview1,footerview2,footerview3;
	private Dialog yeardialog;
	TimeUtil timeUtil = new TimeUtil();
	/**
	 * Year-only format for the dialog's year field; the next format is used for its start and end
	 * dates.
	 */
	private SimpleDateFormat yeardateformat = new SimpleDateFormat("yyyy");
	private SimpleDateFormat commondateformat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * These three values are captured when the year dialog is confirmed and then posted by
	 * initdata.
	 */
	private String annualYear;
	private String startTime;
	private String endTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_chart);		
		initview();
	}
	/**
	 * Runs only from the year dialog's confirm button, after all three fields are validated. It
	 * closes the dialog, titles the screen, arms the camera icon and requests the form for the
	 * chosen period.
	 */
	private void initdata() {
		yeardialog.dismiss();
		mProgressBar.setVisibility(View.VISIBLE);
		Log.d(TAG, "initdata: ");
		text.setText("年度考核情况记录表");
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setImageResource(R.drawable.takephoto);
		iv_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toAttachmentActivity();
			}
		});
		OkGo.<BaseChartData>post("https://apps.service.example:8000/jszyapp/res/jszy/student/saveAnnualTime")
				.tag(this)
				.params("userFlow", app.getUserInfoEntity().getUserFlow())
				.params("noteTypeId", noteTypeId)
				.params("annualYear", annualYear)
				.params("startTime", startTime)
				.params("endTime", endTime)
				.execute(new SimpleJsonCallBack<BaseChartData>() {
					@Override
					public void onSuccess(Response<BaseChartData> response) {
						// Each item goes to hiddenDatas or chartDatas. A "group" or "files" item
						// still lands in chartDatas as a row, and it also contributes its
						// children: to chartItemsDatas for a group, or as the whole filesDatas
						// list for files.
						mProgressBar.setVisibility(View.GONE);
						datas = response.body().datas;
						if (datas.size() > 0) {
							for (BaseChartData.DatasBean datasBean : datas) {
								if ("hidden".equals(datasBean.inputType)) {
									hiddenDatas.add(datasBean);
								}else {
									chartDatas.add(datasBean);

								}
								if ("group".equals(datasBean.inputType)) {
									if (datasBean.items != null) {
										chartItemsDatas.addAll(datasBean.items);
									}

								}
								if ("files".equals(datasBean.inputType)) {
									filesDatas = datasBean.items;
								}
							}
						}
						// The action block decides editability. With no block, the camera icon is
						// hidden and no footer is added. When save is set, submit picks footer 2
						// over footer 1. When save is empty, no footer is added even if submit is
						// set.
						BaseChartData.ActionBean action = response.body().action;
						if (action == null) {
							isHaveAction = false;
							iv_right.setVisibility(View.GONE);
						} else {
							isHaveAction = true;
							if (!TextUtils.isEmpty(action.save)) {
								if (!TextUtils.isEmpty(action.submit)) {
									mListView.addFooterView(footerview2);
								}else {
									mListView.addFooterView(footerview1);
								}
							}
						}

						// The adapter is set again after a footer may have been added, so the list
						// rebuilds its wrapped adapter with that footer included.
						mListView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Response<BaseChartData> response) {
						super.onError(response);
						mProgressBar.setVisibility(View.GONE);
						Toast.makeText(AddAnnualAssessmentActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onFinish() {

					}

				});
	}
	/**
	 * Passes the current attachment list. Request code 100 is what onActivityResult matches to
	 * take the edited list back.
	 */
	private void toAttachmentActivity() {
		AttachmentActivity.startActivity(AddAnnualAssessmentActivity.this,filesDatas,100);
	}

	/**
	 * The list adapter is bound while chartDatas is still empty, so rows appear only after
	 * initdata fills it. All four footer buttons route to onClick and are told apart by view id.
	 */
	private void initview() {
		getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this,R.color.white));
		dialog = Utils.createDialog(this, "正在加载中");
		type = getIntent().getStringExtra("type");
		noteTypeId = getIntent().getStringExtra("noteTypeId");
		recordFlow = getIntent().getStringExtra("recordFlow");
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		iv_right = (ImageView) findViewById(R.id.iv_search);
		text = (TextView) findViewById(R.id.title);
		mListView = (ListView) findViewById(R.id.lv);
		adapter = new MyAdapter();
		mListView.setAdapter(adapter);

		picmap = new HashMap<>();
		picmap.put("calendar",R.drawable.calendar);
		picmap.put("clock",R.drawable.clock);
		picmap.put("book",R.drawable.iv_studytype);

		// Button ids: bt in footer 1 is save. bt1 and bt2 in footer 2 are save and submit. bt3 in
		// footer 3 is delete.
		footerview1 = View.inflate(this, R.layout.linerlayout_button, null);//保存
		footerview2 = View.inflate(this, R.layout.linerlayout_button2, null);//保存 提交
		footerview3 = View.inflate(this, R.layout.linerlayout_delbutton, null);//删除
		Button btn1 = (Button) footerview1.findViewById(R.id.bt);
		Button btn2 = (Button) footerview2.findViewById(R.id.bt1);
		Button btn3 = (Button) footerview2.findViewById(R.id.bt2);
		Button btn4 = (Button) footerview3.findViewById(R.id.bt3);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		// Shows the year dialog as the last step, once every view it leads to exists.
		initYearDialog();
	}

	/**
	 * The dialog cannot be cancelled by back or by an outside touch. It closes only through
	 * tv_dismiss, which finishes the whole activity, or through a confirm that passes validation.
	 */
	private void initYearDialog() {
		yeardialog = new Dialog(this, R.style.dialog);
		yeardialog.setContentView(R.layout.dialog_year);
		yeardialog.setCancelable(false);
		yeardialog.setCanceledOnTouchOutside(false);
		yeardialog.show();
		Window window = yeardialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Dims the screen behind to 0.3 and stretches the dialog to full width, centred.
		params.dimAmount = 0.3f;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		yeardialog.getWindow().setAttributes(params);

		yeardialog.findViewById(R.id.tv_dismiss).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		final TextView et_year = (TextView) yeardialog.findViewById(R.id.et_year);
		final TextView et_starttime = (TextView) yeardialog.findViewById(R.id.et_starttime);
		final TextView et_endtime = (TextView) yeardialog.findViewById(R.id.et_endtime);
		et_year.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Year picker; the chosen value is written back into the same field as plain text
				// using yeardateformat.
				timeUtil.pickYearFordialog(AddAnnualAssessmentActivity.this, et_year, yeardateformat, new TimeUtil.onDateSelectListener() {
					@Override
					public void onTimeSelect(View v, String time) {
						et_year.setText(time);
					}
				});
			}
		});
		et_starttime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Start and end fields use a full date picker with commondateformat; both fields
				// follow the same pattern.
				timeUtil.pickYearMonthDayListener(AddAnnualAssessmentActivity.this, et_starttime, commondateformat, true, new TimeUtil.onDateSelectListener() {
					@Override
					public void onTimeSelect(View v, String time) {
						et_starttime.setText(time);
					}
				});
			}
		});
		et_endtime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				timeUtil.pickYearMonthDayListener(AddAnnualAssessmentActivity.this, et_endtime, commondateformat, true, new TimeUtil.onDateSelectListener() {
					@Override
					public void onTimeSelect(View v, String time) {
						et_endtime.setText(time);
					}
				});
			}
		});

		// Reads the three fields, then checks year, start and end for emptiness in that order,
		// then checks the dates with TimeUtil.isTimeCorrect. The first failure toasts and returns,
		// leaving the dialog open for correction. Only a full pass calls initdata.
		yeardialog.findViewById(R.id.tv_save).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				annualYear = et_year.getText().toString().trim();
				startTime = et_starttime.getText().toString().trim();
				endTime = et_endtime.getText().toString().trim();
				if (TextUtils.isEmpty(annualYear)) {
					Toast.makeText(AddAnnualAssessmentActivity.this,"请输入年度", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(startTime)) {
					Toast.makeText(AddAnnualAssessmentActivity.this,"请输入开始时间", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(endTime)) {
					Toast.makeText(AddAnnualAssessmentActivity.this,"请输入结束时间", Toast.LENGTH_SHORT).show();
					return;
				}
				boolean timeCorrect = TimeUtil.isTimeCorrect(startTime, endTime, commondateformat);
				if (!timeCorrect) {
					Toast.makeText(AddAnnualAssessmentActivity.this,"开始时间需小于结束时间", Toast.LENGTH_SHORT).show();
					return;
				}
				initdata();
			}
		});
	}


	/**
	 * Only request 100 with result code 0 is handled. The returned list replaces filesDatas and
	 * the items of each "files" row, so both the upload and the displayed attachment list change.
	 * The refresh rebuilds each FujianAdapter.
	 */
	@Override
	protected void onActivityResult(int requestCode, int RESULT_CODE, Intent data) {
		switch (requestCode) {
			case 100:
				if (RESULT_CODE == 0) {
					List<BaseChartData.DatasBean> fileList = (List<BaseChartData.DatasBean>) data.getSerializableExtra("fileList");
					filesDatas  =fileList;

					for (BaseChartData.DatasBean bean : chartDatas) {
						if ("files".equals(bean.inputType)){
							bean.items = fileList;
						}
					}
					adapter.notifyDataSetChanged();
				}
		}
	}

	/**
	 * Attachment items. They are handed to AttachmentActivity, shown under the files row and
	 * compressed into jsonData on save or submit.
	 */
	private List<BaseChartData.DatasBean> filesDatas = new ArrayList<>();
	/**
	 * JSON of the compressed file list from the most recent save or submit.
	 */
	private String imagJson;
	@Override
	public void onClick(View v) {
		// The loading dialog is shown before any branch runs. Each early return dismisses it, and
		// each network branch dismisses it in onFinish.
		dialog.show();
		switch (v.getId()) {
			// Both save ids share one path: bt from the save-only footer and bt1 from the
			// save-and-submit footer.
			case R.id.bt: // 保存
			case R.id.bt1: {

				// Values go in as hidden items, then visible items, then group children. A later
				// put overwrites an earlier one with the same inputId, so a visible item beats a
				// hidden item that shares its key.
				final Map<String, String> params = new HashMap<>();
				if (hiddenDatas.size() > 0) {
					for (BaseChartData.DatasBean datasBean : hiddenDatas) {
						params.put(datasBean.inputId, datasBean.value);
					}
				}
				if (chartDatas.size() > 0) {
					for (BaseChartData.DatasBean datasBean : chartDatas) {
						// Only visible items are checked. The first required item with an empty
						// value aborts the whole save with its label in the toast. Optional items
						// are put even when their value is null.
						if (datasBean.required) {//必填项 不为空
							if (TextUtils.isEmpty(datasBean.value)) {
								Toast.makeText(AddAnnualAssessmentActivity.this, "请输入" + datasBean.label, Toast.LENGTH_SHORT).show();
								dialog.dismiss();
								return;
							}else{
								params.put(datasBean.inputId,datasBean.value);
							}
						}else {
							params.put(datasBean.inputId,datasBean.value);
						}
					}

				}

				if (chartItemsDatas.size() > 0) {
					for (BaseChartData.DatasBean datasBean : chartItemsDatas) {
						params.put(datasBean.inputId,datasBean.value);
					}
				}
				// The request is sent only from the compression success callback. The parameter
				// map was filled before compression began, so it holds values as they were at the
				// click.
				final CompressUtil compressUtil = new CompressUtil();
				compressUtil.setCompressListener(new CompressUtil.CompressListener() {
					@Override
					public void onSuccess(List<FileBean> fileList) {
						imagJson = gson.toJson(fileList);
						params.put("userFlow", app.getUserInfoEntity().getUserFlow());
						params.put("noteTypeId", noteTypeId);
						// An empty flag marks a save; the submit path sends "Y" instead.
						params.put("flag", "");

						params.put("jsonData", imagJson);

						// Save always posts to the annual assessment endpoint, whatever the type
						// extra says.
						OkGo.<BaseData>post("https://apps.service.example:8000/jszyapp/res/jszy/student/saveAnnualAssessment").tag(this).params(params).execute(new SimpleJsonCallBack<BaseData>() {

							@Override
							public void onSuccess(Response<BaseData> response) {
								Toast.makeText(AddAnnualAssessmentActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
								// Reports success to the caller before closing.
								setResult(RESULT_OK);
								finish();
							}

							// onFinish dismisses the loading dialog whether the request succeeded
							// or failed.
							@Override
							public void onFinish() {
								dialog.dismiss();
							}
						});
					}
				});
				compressUtil.compressImage(AddAnnualAssessmentActivity.this, filesDatas);


				break;
			}
			// Submit builds parameters exactly as save does. It differs only in flag "Y" and in
			// taking its endpoint from the type extra.
			case R.id.bt2: {//提交
				final Map<String, String> params = new HashMap<>();
				if (hiddenDatas.size() > 0) {
					for (BaseChartData.DatasBean datasBean : hiddenDatas) {
						params.put(datasBean.inputId, datasBean.value);
					}
				}
				if (chartDatas.size() > 0) {
					for (BaseChartData.DatasBean datasBean : chartDatas) {
						if (datasBean.required) {//必填项 不为空
							if (TextUtils.isEmpty(datasBean.value)) {
								Toast.makeText(AddAnnualAssessmentActivity.this, "请输入" + datasBean.label, Toast.LENGTH_SHORT).show();
								dialog.dismiss();
								return;
							} else {
								params.put(datasBean.inputId, datasBean.value);
							}
						} else {
							params.put(datasBean.inputId, datasBean.value);
						}
					}
				}

				if (chartItemsDatas.size() > 0) {
					for (BaseChartData.DatasBean datasBean : chartItemsDatas) {
						params.put(datasBean.inputId,datasBean.value);
					}
				}
				final CompressUtil mcompressUtil = new CompressUtil();
				mcompressUtil.setCompressListener(new CompressUtil.CompressListener() {
					@Override
					public void onSuccess(List<FileBean> fileList) {
						imagJson = gson.toJson(fileList);

						params.put("userFlow", app.getUserInfoEntity().getUserFlow());
						params.put("noteTypeId",noteTypeId);
						params.put("flag", "Y");
						params.put("jsonData", imagJson);
						String url = "";
						// Picks the endpoint from the type extra the activity was launched with.
						switch (type) {
							case "discipleTeacherIndex":
								url = "https://apps.service.example:8000/jszyapp/res/jszy/student/saveDiscipleTeacherInfo";//双向选择
								break;
							case "addDiscipleNoteInfo":
								url = "https://apps.service.example:8000/jszyapp/res/jszy/student/saveDiscipleNoteInfo";//得失
								break;
							case "editBookRecord":
								url = "https://apps.service.example:8000/jszyapp/res/jszy/student/saveBookRecord";//学习笔记 优秀学生
								break;
							case "addTypicalCases":
								url = "https://apps.service.example:8000/jszyapp/res/jszy/student/saveTypicalCases";//典型个案
								break;
							case "addAnnualAssessment":
								url = "https://apps.service.example:8000/jszyapp/res/jszy/student/saveAnnualAssessment";//年度考核
								break;
							case "addGraduationAssessment":
								url = "https://apps.service.example:8000/jszyapp/res/jszy/student/saveGraduationAssessment";
								break;
						}
						OkGo.<BaseData>post(url).tag(this).params(params).execute(new SimpleJsonCallBack<BaseData>() {

							@Override
							public void onSuccess(Response<BaseData> response) {
								Toast.makeText(AddAnnualAssessmentActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
								setResult(RESULT_OK);
								finish();
							}

							@Override
							public void onFinish() {
								dialog.dismiss();
							}
						});
					}
				});
				mcompressUtil.compressImage(AddAnnualAssessmentActivity.this, filesDatas);

				break;
			}
			// Delete sends only userFlow, to an endpoint chosen by type. On success it toasts and
			// keeps the activity open.
			case R.id.bt3: {
				final Map<String, String> params = new HashMap<>();
				params.put("userFlow", app.getUserInfoEntity().getUserFlow());

				String url = "";
				switch (type){
					case "addDiscipleNoteInfo":
						url = "https://apps.service.example:8000/jszyapp/res/jszy/student/delDiscipleNoteInfo";	//得失
						break;
					case "addTypicalCases":
						url = "https://apps.service.example:8000/jszyapp/res/jszy/student/delTypicalCases";	//典型个案
						break;
				}
				OkGo.<BaseData>post(url).tag(this).params("userFlow", app.getUserInfoEntity().getUserFlow()).execute(new SimpleJsonCallBack<BaseData>() {

					@Override
					public void onSuccess(Response<BaseData> response) {
						Toast.makeText(AddAnnualAssessmentActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFinish() {
						dialog.dismiss();
					}

				});
				break;
			}
		}

	}

	/**
	 * One row per chartDatas entry. Seven view types make the list recycle a row view only between
	 * items of the same type. That lets each branch of getView cast the tag to ViewHolder and
	 * reuse exactly the fields it filled when it inflated that view.
	 */
	private class MyAdapter extends BaseAdapter {
		public static final int TYPE_TEXT = 0;//文本
		public static final int TYPE_TEXTAREA = 1;//备注  可以多行
		public static final int TYPE_DATE = 2;//日期
		public static final int TYPE_SELECT = 3;//单选
		public static final int TYPE_GROUP = 4;//布局
		public static final int TYPE_IMG = 5;//头像，证件等照片(一张)
		public static final int TYPE_FILES = 6;//照片列表(照片列表可以有多张)
		@Override
		public int getViewTypeCount() {
			return 7;
		}

		@Override
		public int getItemViewType(int position) {
			BaseChartData.DatasBean datasBean = chartDatas.get(position);
			if ("text".equals(datasBean.inputType)) {
				return TYPE_TEXT;
			}
			if ("textarea".equals(datasBean.inputType)) {
				return TYPE_TEXTAREA;
			}
			if ("date".equals(datasBean.inputType)) {
				return TYPE_DATE;
			}
			if ("select".equals(datasBean.inputType)) {
				return TYPE_SELECT;
			}
			if ("group".equals(datasBean.inputType)) {
				return TYPE_GROUP;
			}
			if ("img".equals(datasBean.inputType)) {
				return TYPE_IMG;
			}
			if ("files".equals(datasBean.inputType)) {
				return TYPE_FILES;
			}
			return TYPE_TEXT;
		}
		@Override
		public int getCount() {
			return chartDatas == null ? 0 : chartDatas.size();
		}
		@Override
		public Object getItem(int arg0) {
			return null;
		}
		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final BaseChartData.DatasBean datasBean = chartDatas.get(position);
			if(getItemViewType(position) == TYPE_TEXT){
				final ViewHolder finalHolder;
				if (convertView == null) {
					finalHolder = new ViewHolder();
					convertView = View.inflate(AddAnnualAssessmentActivity.this,
							R.layout.item_text2, null);
					finalHolder.label = (TextView) convertView.findViewById(R.id.tv_lable);
					finalHolder.ivLabel = (ImageView) convertView.findViewById(R.id.iv_type);//icon
					finalHolder.et = (EditText) convertView.findViewById(R.id.tv_text_value);
					convertView.setTag(finalHolder);
				}else {
					finalHolder = (ViewHolder) convertView.getTag();
				}
				// Read-only items disable editing; the else branch re-enables recycled rows that
				// had belonged to read-only items.
				if(datasBean.readonly){
					finalHolder.et.setEnabled(false);
				}else {
					finalHolder.et.setEnabled(true);
				}
				// The img key is looked up in picmap for the row icon; an empty key hides the
				// icon.
				if(TextUtils.isEmpty(datasBean.img)){
					finalHolder.ivLabel.setVisibility(View.GONE);
				}else {
					finalHolder.ivLabel.setVisibility(View.VISIBLE);
					finalHolder.ivLabel.setImageResource(picmap.get(datasBean.img));
				}
				finalHolder.label.setText(datasBean.label);
				// Binds text to the item's value; see setTextChangedListener for how rebinding
				// stays attached to the right item.
				setTextChangedListener(finalHolder.et,datasBean);
			}
			if(TYPE_SELECT == getItemViewType(position)){
				final ViewHolder finalHolder;
				if (convertView == null) {
					finalHolder = new ViewHolder();
					convertView = View.inflate(AddAnnualAssessmentActivity.this,
							R.layout.item_radiobutton, null);
					finalHolder.ivLabel = (ImageView) convertView.findViewById(R.id.iv_type);
					finalHolder.label = (TextView) convertView.findViewById(R.id.tv_lable);
					finalHolder.rp_radiobutton = (RadioGroup) convertView.findViewById(R.id.rp_radiobutton);
					convertView.setTag(finalHolder);
				}else {
					finalHolder = (ViewHolder) convertView.getTag();
				}
				// A recycled row still holds the previous item's buttons, so they are cleared. New
				// buttons are then built from the options, each tagged with its optionId.
				finalHolder.rp_radiobutton.removeAllViews();
				finalHolder.label.setText(datasBean.label);
				if(TextUtils.isEmpty(datasBean.img)){
					finalHolder.ivLabel.setVisibility(View.GONE);
				}else {
					finalHolder.ivLabel.setVisibility(View.VISIBLE);
					finalHolder.ivLabel.setImageResource(picmap.get(datasBean.img));
				}
				List<RadioButton> list = new ArrayList<>();
				for (BaseChartData.DatasBean.OptionsBean option : datasBean.options) {
					RadioButton radioButton = new RadioButton(AddAnnualAssessmentActivity.this);
					radioButton.setTag(option.optionId);
					radioButton.setText(option.optionDesc);
					radioButton.setTextSize(13);
					finalHolder.rp_radiobutton.addView(radioButton);
					list.add(radioButton);
				}

				for (final RadioButton rb : list) {
					if(datasBean.readonly){
						rb.setEnabled(false);
					}else {
						rb.setEnabled(true);
					}
					// The checked state is restored by matching the item's value to a button's
					// optionId. The listener is attached only after that, so restoring state does
					// not write back into the item.
					if (datasBean.value != null && datasBean.value.equals(rb.getTag())) {
						rb.setChecked(true);
					}else {
						rb.setChecked(false);
					}
					rb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
							if(isChecked){
								// Selecting a button stores its optionId as the item's value.
								datasBean.value = (String) rb.getTag();
							}
						}
					});
				}

			}
			if(TYPE_DATE == getItemViewType(position)){
				final ViewHolder finalHolder;
				if (convertView == null) {
					finalHolder = new ViewHolder();
					convertView = View.inflate(AddAnnualAssessmentActivity.this,
							R.layout.item_date, null);
					finalHolder.label = (TextView) convertView.findViewById(R.id.tv_lable);
					finalHolder.ivLabel = (ImageView) convertView.findViewById(R.id.iv_type);//icon
					finalHolder.name = (TextView) convertView.findViewById(R.id.tv_text_value);
					convertView.setTag(finalHolder);
				}else {
					finalHolder = (ViewHolder) convertView.getTag();
				}
				finalHolder.label.setText(datasBean.label);
				finalHolder.name.setText(datasBean.value);
				finalHolder.name.setHint(datasBean.placeholder);
				finalHolder.name.setEnabled(!datasBean.readonly);

				if(TextUtils.isEmpty(datasBean.img)){
					finalHolder.ivLabel.setVisibility(View.GONE);
				}else {
					finalHolder.ivLabel.setVisibility(View.VISIBLE);
					finalHolder.ivLabel.setImageResource(picmap.get(datasBean.img));
				}

				// Clears any touch listener left by the previous item bound to this recycled row
				// before deciding whether to add one.
				finalHolder.name.setOnTouchListener(null);
				// With no verify block the field gets no picker. A dateFmt of exactly "yyyy" opens
				// a year picker, and any other pattern opens a year-month-day picker that uses
				// that pattern. The touch listener returns false, so the view still gets the
				// event.
				if (datasBean.verify != null) {
					String dateFmt = datasBean.verify.dateFmt;
					final SimpleDateFormat dateFormat = new SimpleDateFormat(dateFmt);
				if ("yyyy".equals(dateFmt)){
					finalHolder.name.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							timeUtil.pickYear(AddAnnualAssessmentActivity.this, finalHolder.name, dateFormat,
									new TimeUtil.onDateSelectListener() {
										@Override
										public void onTimeSelect(View v, String time) {
											datasBean.value = time;
										}
									});
							return false;
						}
					});
				}else {
					//弹出年月日选择对话框
					finalHolder.name.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							timeUtil.pickYearMonthDay(AddAnnualAssessmentActivity.this, finalHolder.name, dateFormat,
									new TimeUtil.onDateSelectListener() {
										@Override
										public void onTimeSelect(View v, String time) {
											datasBean.value = time;
										}
									});
							return false;
						}
					});
				}
				}

			}

			// Same binding as a text row but with the multi-line layout.
			if(TYPE_TEXTAREA == getItemViewType(position)){

				final ViewHolder finalHolder;
				if (convertView == null) {
					finalHolder = new ViewHolder();
					convertView = View.inflate(AddAnnualAssessmentActivity.this,
							R.layout.item_textarea1, null);
					finalHolder.label = (TextView) convertView.findViewById(R.id.tv_lable);
					finalHolder.et = (EditText) convertView.findViewById(R.id.tv_text_value);
					finalHolder.ivLabel = (ImageView) convertView.findViewById(R.id.iv_type);//icon
					convertView.setTag(finalHolder);
				}else {
					finalHolder = (ViewHolder) convertView.getTag();
				}
				if(datasBean.readonly){
					finalHolder.et.setEnabled(false);
				}else {
					finalHolder.et.setEnabled(true);
				}
				if(TextUtils.isEmpty(datasBean.img)){
					finalHolder.ivLabel.setVisibility(View.GONE);
				}else {
					finalHolder.ivLabel.setVisibility(View.VISIBLE);
					finalHolder.ivLabel.setImageResource(picmap.get(datasBean.img));
				}
				finalHolder.label.setText(datasBean.label);
				setTextChangedListener(finalHolder.et,datasBean);
			}

			// Group rows show keylabel and valuelabel as column headers over a nested read-only
			// list of the item's children. A fresh GroupAdapter is made on every bind.
			if(TYPE_GROUP == getItemViewType(position)){
				final ViewHolder finalHolder;
				if (convertView == null) {
					finalHolder = new ViewHolder();
					convertView = View.inflate(AddAnnualAssessmentActivity.this,
							R.layout.item_listview, null);
					finalHolder.mylv = (MyListView) convertView.findViewById(R.id.mylv);
					finalHolder.label = (TextView) convertView.findViewById(R.id.label1);
					finalHolder.name = (TextView) convertView.findViewById(R.id.label2);
					convertView.setTag(finalHolder);
				}else {
					finalHolder = (ViewHolder) convertView.getTag();
				}
				finalHolder.label.setText(datasBean.keylabel);
				finalHolder.name.setText(datasBean.valuelabel);
				GroupAdapter mgroupAdapter = new GroupAdapter(datasBean.items);
				finalHolder.mylv.setAdapter(mgroupAdapter);
				mgroupAdapter.notifyDataSetChanged();
			}

			// The single image value is wrapped in a one-element list for the viewer at index 0.
			// The click is cleared first, then set only when a value exists.
			if(TYPE_IMG == getItemViewType(position)){
				final ViewHolder finalHolder;
				if (convertView == null) {
					finalHolder = new ViewHolder();
					convertView = View.inflate(AddAnnualAssessmentActivity.this,
							R.layout.item_imagename, null);
					finalHolder.label = (TextView) convertView.findViewById(R.id.tv_lable);
					finalHolder.name = (TextView) convertView.findViewById(R.id.tv_text_value);
					convertView.setTag(finalHolder);
				}else {
					finalHolder = (ViewHolder) convertView.getTag();
				}
				finalHolder.label.setText(datasBean.label);
				finalHolder.name.setText(datasBean.name);
				final ArrayList<String> imgurls = new ArrayList<>();//头像 实际上还是已经加入到数组
				imgurls.add(datasBean.value);
				finalHolder.name.setOnClickListener(null);
				if (!TextUtils.isEmpty(datasBean.value)) {
					finalHolder.name.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							BigImageShowActivity.startActivity(AddAnnualAssessmentActivity.this,imgurls,0);
						}
					});
				}
			}

			// The attachment icon opens the same editor as the camera icon and is visible only
			// when the response had an action block. Its list shows this item's items, which
			// onActivityResult replaces after editing.
			if(TYPE_FILES == getItemViewType(position)){
				final ViewHolder finalHolder;
				if (convertView == null) {
					finalHolder = new ViewHolder();
					convertView = View.inflate(AddAnnualAssessmentActivity.this,
							R.layout.item_fujian, null);
					finalHolder.mylv = (MyListView) convertView.findViewById(R.id.mylv);
					finalHolder.label = (TextView) convertView.findViewById(R.id.tv_lable);
					finalHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_fujian);
					convertView.setTag(finalHolder);
				}else {
					finalHolder = (ViewHolder) convertView.getTag();
				}
				finalHolder.label.setText(datasBean.label);
				finalHolder.ivIcon.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						toAttachmentActivity();
					}
				});
				if(isHaveAction){
					finalHolder.ivIcon.setVisibility(View.VISIBLE);
				}else {
					finalHolder.ivIcon.setVisibility(View.GONE);
				}
				FujianAdapter mfujianAdapter = new FujianAdapter(datasBean.items);
				finalHolder.mylv.setAdapter(mfujianAdapter);
				mfujianAdapter.notifyDataSetChanged();
			}

			return convertView;
		}

	}

	/**
	 * Recycled EditTexts keep their old watcher in their own tag, so it is removed first;
	 * otherwise typing would also overwrite the previous item's value. Filters and input type are
	 * reset before setText so a length limit left by another row cannot cut this row's text. The
	 * text is set before the new watcher is added, so binding does not write back.
	 */
	private void setTextChangedListener(final EditText et,final BaseChartData.DatasBean datasBean) {
		if (et.getTag() instanceof MyWatcher) {
			MyWatcher tag = (MyWatcher) et.getTag();
			et.removeTextChangedListener(tag);
		}
		et.setFilters(new InputFilter[0]);
		et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		et.setText(datasBean.value);
		et.setHint(datasBean.placeholder);
		et.setSelection(et.getText().length());
		BaseChartData.DatasBean.VerifyBean verifyBean = datasBean.verify;
		if (verifyBean != null) {
			// verify.length becomes a hard cap. For example, a length of 20 stops input at 20
			// characters. A "phone" type switches to a numeric keyboard.
			int length = verifyBean.length;
			InputFilter.LengthFilter lf = new InputFilter.LengthFilter(length);
			InputFilter[] filters = new InputFilter[1];
			filters[0] = lf;
			et.setFilters(filters);

			if("text".equals(verifyBean.type)){
				et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			}
			if("phone".equals(verifyBean.type)){
				et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			}
			if("textarea".equals(verifyBean.type)){
				et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			}

		}
		MyWatcher myWatcher = new MyWatcher(et, datasBean);

		et.addTextChangedListener(myWatcher);
		// Stored on the EditText itself, not on the row view that holds the ViewHolder, so the two
		// tags do not collide.
		et.setTag(myWatcher);
	}
	/**
	 * Copies the full text into the bound item's value after every change; submit later reads that
	 * value.
	 */
	private class MyWatcher implements TextWatcher {
		private final EditText etStuname;
		private final BaseChartData.DatasBean item;

		public MyWatcher(EditText etStuname, BaseChartData.DatasBean item) {
			super();
			this.etStuname = etStuname;
			this.item = item;
		}

		public void afterTextChanged(Editable s) {
			this.item.value = s.toString();
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	/**
	 * Holds the union of fields across row layouts; each branch fills only the ones its layout
	 * has.
	 */
	class ViewHolder{
		TextView label;
		TextView name;
		EditText et;
		ImageView ivLabel;
		ImageView ivIcon;
		RadioGroup rp_radiobutton;
		MyListView mylv;
	}


	/**
	 * Lists attachment names. getCount rebuilds imgurls from the value of every item, including
	 * empty ones, so a row's position is also its index in the viewer. For example, tapping the
	 * third name opens the viewer at index 2.
	 */
	private class FujianAdapter extends BaseAdapter{
		List<BaseChartData.DatasBean> lists ;
		ArrayList<String> imgurls;
		public FujianAdapter(List<BaseChartData.DatasBean> lists){
			this.lists = lists;
		}

		@Override
		public int getCount() {
			imgurls = new ArrayList<>();
			if (lists != null && lists.size() > 0) {
				for (BaseChartData.DatasBean list : lists) {
					imgurls.add(list.value);
				}
			}
			return lists== null ? 0 : lists.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			BaseChartData.DatasBean bean = lists.get(position);
			// Rows are inflated fresh on every call rather than recycled.
			convertView = View.inflate(AddAnnualAssessmentActivity.this,
					R.layout.item_itemfujian, null);
			TextView tv_icon = (TextView) convertView.findViewById(R.id.title);
			tv_icon.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
			tv_icon.getPaint().setAntiAlias(true);//抗锯齿
			tv_icon.setText(bean.name);
			// Items with no value show their name but open nothing.
			if (!TextUtils.isEmpty(bean.value)) {
				tv_icon.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						BigImageShowActivity.startActivity(AddAnnualAssessmentActivity.this,imgurls,position);
					}
				});
			}
			return convertView;
		}
	}


	/**
	 * Read-only label and value pairs for a group item's children, inflated fresh for each row.
	 */
	private class GroupAdapter extends BaseAdapter{
		List<BaseChartData.DatasBean> lists ;
		public GroupAdapter(List<BaseChartData.DatasBean> lists){
			this.lists = lists;
		}
		@Override
		public int getCount() {
			return lists== null ? 0 : lists.size();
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
			BaseChartData.DatasBean bean = lists.get(position);
			convertView = View.inflate(AddAnnualAssessmentActivity.this,
					R.layout.item_groupitem, null);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			TextView value = (TextView) convertView.findViewById(R.id.value);
			title.setText(bean.label);
			value.setText(bean.value);
			return convertView;
		}
	}
	/**
	 * Dismisses the year dialog so its window does not outlive the activity, for example when
	 * tv_dismiss finishes the activity while the dialog is showing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (yeardialog != null) {
			yeardialog.dismiss();
		}
	}
}
