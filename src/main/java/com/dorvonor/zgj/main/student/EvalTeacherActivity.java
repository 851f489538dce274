/*
 * Loads a server-defined form for one record, shows it as a list of input rows, and sends the
 * user's entries back as a save or a delete. onCreate reads the record keys from the Intent;
 * viewData then requests the field definitions and stored values. Its response fills dataList (one
 * InputEntity per row) and dataMap (current values keyed by input id), shows the save and delete
 * buttons the server offers, and decides whether rows are editable. The inner adapter builds a row
 * per input type and writes each edit into both the entity and dataMap. save() checks those values
 * and posts them; delete() asks for confirmation and sends a request; each closes the screen with
 * RESULT_OK on success.
 */
package com.dorvonor.zgj.main.student;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.DateTimePickDialogUtil;
import com.dorvonor.zgj.app.util.Utils;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.CategoryProgressEntity;
import com.dorvonor.zgj.bean.student.HeadEntity;
import com.dorvonor.zgj.bean.student.InputEntity;
import com.dorvonor.zgj.bean.student.InputListData;
import com.dorvonor.zgj.bean.student.OptionsEntity;
import com.dorvonor.zgj.bean.student.ValueEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EvalTeacherActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.mListView)
	ListView mListView;

	@BindView(R.id.save_btn)
	Button mSaveBtn;
	@BindView(R.id.delete_btn)
	Button mDeleteBtn;
	@BindView(R.id.op_layer)
	LinearLayout opLayerLinearLayout;

	private ActivityAdapter activityAdapter;

	private String url;
	/**
	 * Field definitions, one per list row. It starts empty so getCount is 0 until the view
	 * response replaces the list.
	 */
	private List<InputEntity> dataList = new ArrayList();
	private List<ValueEntity> listEntity;
	/**
	 * Current value of each field, keyed by input id. Text, date and select rows store a String,
	 * checkbox rows store a String[], and values loaded from the server may hold the entity's
	 * getValues() result instead.
	 */
	private Map<String, Object> dataMap = new HashMap();
	private List<Map<String, String>> list = new ArrayList();
	private List<HeadEntity> headList = new ArrayList();
	private Map<String, String> dataListEntity;
	private String deptFlow;
	private String dataFlow = "";
	private String funcTypeId;
	private String funcFlow;
	private String cataFlow;
	private String doctorFlow;
	private boolean save;
	private boolean del;
	/**
	 * Read by getView for each row's enabled state. onCreate sets it false right after starting
	 * the request; onSuccess may later set it true when the server offers a save action.
	 */
	private Boolean canEdit;
	private List<String> listStr = new ArrayList();
	private String subtitle;
	/**
	 * Form config id taken from the view response. save() sends it only when funcTypeId is empty.
	 */
	private String cfgFlow;
	protected CategoryProgressEntity categoryProgressEntity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		ButterKnife.bind(this);

		// Created before initView because initView attaches it to the ListView.
		activityAdapter = new ActivityAdapter(this);
		// Keeps the soft keyboard closed when the screen opens, even though rows contain
		// EditTexts.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// initView must run first: viewData builds its URL from the fields initView reads from the
		// Intent.
		initView();
		viewData();
		canEdit = false;
	}

	private void initView() {
		Intent intent = getIntent();
		// A missing extra leaves the field null; the request URLs later turn such values into
		// empty parameters.
		doctorFlow = intent.getStringExtra("doctorFlow");
		deptFlow = intent.getStringExtra("deptFlow");
		dataFlow = intent.getStringExtra("dataFlow");
		funcFlow = intent.getStringExtra("funcFlow");
		funcTypeId = intent.getStringExtra("funcTypeId");
		cataFlow = intent.getStringExtra("cataFlow");

		save = intent.getBooleanExtra("save", false);
		del = intent.getBooleanExtra("del", false);
		String title = intent.getStringExtra("title");
		subtitle = intent.getStringExtra("subtitle");

		tvTitle.setText(title);
		// Only the bar is shown here; the buttons inside it become visible when the view response
		// names a save or delete action.
		opLayerLinearLayout.setVisibility(View.VISIBLE);

		mListView.setAdapter(activityAdapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's up arrow behaves like the back key; returning true marks the item as
		// handled.
		if (id == android.R.id.home) {
			Log.d(TAG, "back clicked!");
			onBackPressed();

			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Delete is confirmed first: only the dialog's positive button sends the request, and the null
	 * listener on the other button just closes the dialog. On success a toast is shown, RESULT_OK
	 * is set and the activity finishes.
	 */
	private void delete() {
		HttpParams params = new HttpParams();
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		params.put("deptFlow", deptFlow);
		params.put("doctorFlow", doctorFlow);
		params.put("roleId", app.getUserInfoEntity().getRoleId());
		params.put("funcTypeId", funcTypeId);
		params.put("funcFlow", funcFlow);
		params.put("dataFlow", dataFlow);
		Utils.createAlertDialog(this, "提示", "您确定删除吗?",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The values go into the query string through String.format, and a null
						// written as "null" is then turned into an empty value, as in viewData.
						OkGo.<BaseData> get(String.format(
								"https://apps.host.example:8000/jszyapp"
										+ "/res/jszy/delData?"
										+ "userFlow=%s&deptFlow=%s&funcTypeId=%s&dataFlow=%s&roleId=%s&doctorFlow=%s&funcFlow=%s",
								app.getUserInfoEntity().getUserFlow(), deptFlow,
								funcTypeId, dataFlow, app.getUserInfoEntity()
										.getRoleId(), doctorFlow, funcFlow).replace("null", ""))
								.tag(this).execute(
										new SimpleJsonCallBack<BaseData>() {

											@Override
											public void onSuccess(
													Response<BaseData> response) {
												Toast.makeText(
														EvalTeacherActivity.this,
														"删除成功",
														Toast.LENGTH_LONG)
														.show();
												setResult(RESULT_OK);
												finish();
											}
										});
					}

				}, null).show();
	}

	/**
	 * Builds the form parameters, applies the cross-field rules and the required-field check, then
	 * posts. Any failed check shows a toast and returns before a request is sent.
	 */
	private void save() {
		HttpParams params = new HttpParams();
		params.put("userFlow", app.getUserInfoEntity().getUserFlow());
		params.put("deptFlow", deptFlow);
		params.put("doctorFlow", doctorFlow);
		// With no funcTypeId from the Intent, the subtitle picks TeacherGrade or DeptGrade with
		// fixed type and role values. These match the choices viewData made when loading, so the
		// save goes to the same form it read.
		if (TextUtils.isEmpty(funcTypeId)) {
			if (subtitle.equals("评价老师")) {
				params.put("funcFlow", "TeacherGrade");
				params.put("funcTypeId", "dataInput11");
				params.put("roleId", "Student");
				params.put("cfgFlow", cfgFlow);
			} else {
				params.put("funcFlow", "DeptGrade");
				params.put("funcTypeId", "dataInput11");
				params.put("roleId", "Student");
				params.put("cfgFlow", cfgFlow);
			}

		} else {
			// Otherwise the Intent's function values and the logged-in user's role are sent.
			params.put("funcFlow", funcFlow);
			params.put("funcTypeId", funcTypeId);
			params.put("roleId", app.getUserInfoEntity().getRoleId());
		}
		params.put("dataFlow", dataFlow);
		params.put("cataFlow", cataFlow);
		// A skill_result of "0" requires a non-empty fail_reason. The comparison is against a
		// String, so an array value never matches.
		if (dataMap.get("skill_result")!= null && "0".equals(dataMap.get("skill_result"))) {
			if (dataMap.get("fail_reason") == null || TextUtils.isEmpty(dataMap.get("fail_reason").toString())) {
				Toast.makeText(EvalTeacherActivity.this, "失败原因不能为空!",
						Toast.LENGTH_LONG).show();
				return;
			}
		}
		// Likewise a disease_isRescue of "1" requires a non-empty disease_treatStep.
		if (dataMap.get("disease_isRescue")!=null && "1".equals(dataMap.get("disease_isRescue"))) {
			if (dataMap.get("disease_treatStep") == null || TextUtils.isEmpty(dataMap.get("disease_treatStep").toString())) {
				Toast.makeText(EvalTeacherActivity.this, "转归情况不能为空!",
						Toast.LENGTH_LONG).show();
				return;
			}
		}

		// Checkbox fields send the entity's selected ids, each wrapped in quotes before gson
		// serializes the list; ids A and B become the JSON ["\"A\"","\"B\""].
		for (InputEntity entity : dataList) {
			if (entity.getInputType().toLowerCase().equals("checkbox")) {
				List<String> values = entity.getValues();
				List<String> list = new ArrayList();

				for (int n = 0; n < values.size(); n++)

					list.add("\"" + values.get(n) + "\"");
				params.put(entity.getInputId(), gson.toJson(list));
			} else {
				String value;
				// Other fields are read from dataMap as a String, so a field never loaded or
				// touched sends null.
				entity.setValue((String) dataMap.get(entity.getInputId()));
				value = entity.getValue();
				// The first required field left empty stops the save with a toast naming its
				// label.
				if (entity.getRequired()&& TextUtils.isEmpty(value)) {
					Toast.makeText(this, entity.getLabel() + "不能为空!",
							Toast.LENGTH_LONG).show();
					return;
				}
				params.put(entity.getInputId(), value);
			}
		}

		Log.d(TAG, "params:" + gson.toJson(params));
		// Success is handled like delete: a toast, RESULT_OK, then finish.
		OkGo.<BaseData> post("https://apps.host.example:8000/jszyapp" + "/res/jszy/saveData")
				.tag(this).params(params).execute(new SimpleJsonCallBack<BaseData>() {
					@Override
					public void onSuccess(Response<BaseData> response) {
						Toast.makeText(EvalTeacherActivity.this, "保存成功",
								Toast.LENGTH_LONG).show();
						setResult(RESULT_OK);
						finish();
					}
				});
	}

	/**
	 * ButterKnife routes both buttons here by view id.
	 */
	@OnClick({ R.id.delete_btn, R.id.save_btn })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.delete_btn:
			delete();
			break;
		case R.id.save_btn:
			save();
			break;
		default:
			break;
		}
	}

	/**
	 * Requests the form definition and stored values for the current record, then fills the screen
	 * from the response.
	 */
	private void viewData() {
		// With a funcTypeId the query uses the Intent's values and the user's role; without one,
		// the subtitle picks between two fixed function sets with the Student role, mirroring
		// save().
		if (!TextUtils.isEmpty(funcTypeId)) {
			url = String
					.format("https://apps.host.example:8000/jszyapp"
							+ "/res/jszy/viewData"
							+ "?userFlow=%s&roleId=%s&doctorFlow=%s&deptFlow=%s&funcTypeId=%s&funcFlow=%s&dataFlow=%s&cataFlow=%s",
							app.getUserInfoEntity().getUserFlow(), app
									.getUserInfoEntity().getRoleId(),
							doctorFlow, deptFlow, funcTypeId, funcFlow,
							dataFlow, cataFlow);
		} else {
			if (subtitle.equals("评价老师")) {
				url = String
						.format("https://apps.host.example:8000/jszyapp"
								+ "/res/jszy/viewData?"
								+ "userFlow=%s&roleId=%s&doctorFlow=%s&deptFlow=%s&funcTypeId=%s"
								+ "&funcFlow=%s&dataFlow=%s&cataFlow=%s",
								app.getUserInfoEntity().getUserFlow(),
								"Student", doctorFlow, deptFlow, "dataInput11",
								"TeacherGrade", dataFlow, cataFlow);
			} else {
				url = String
						.format("https://apps.host.example:8000/jszyapp"
								+ "/res/jszy/viewData?"
								+ "userFlow=%s&roleId=%s&doctorFlow=%s&deptFlow=%s&funcTypeId=%s"
								+ "&funcFlow=%s&dataFlow=%s&cataFlow=%s",
								app.getUserInfoEntity().getUserFlow(),
								"Student", doctorFlow, deptFlow, "dataInput11",
								"DeptGrade", dataFlow, cataFlow);
			}
		}
		// String.format writes a null argument as "null", so deptFlow null first gives
		// "deptFlow=null&", which this turns into "deptFlow=&".
		url = url.replace("null", "");
		OkGo.<InputListData> get(url).tag(this).execute(new SimpleJsonCallBack<InputListData>() {

			@Override
			public void onSuccess(Response<InputListData> response) {
				InputListData itemValueDataList = response.body();
				// A non-empty save label shows the save button with that text and turns editing
				// on; a non-empty del label shows the delete button.
				if (itemValueDataList.getAction() != null) {
					if (!TextUtils.isEmpty(itemValueDataList.getAction()
							.getSave())) {
						canEdit = true;
						mSaveBtn.setVisibility(View.VISIBLE);
						mSaveBtn.setText(itemValueDataList.getAction().getSave());
					}
					if (!TextUtils.isEmpty(itemValueDataList.getAction()
							.getDel())) {
						mDeleteBtn.setVisibility(View.VISIBLE);
						mDeleteBtn.setText(itemValueDataList.getAction().getDel());
					}
				}
				cfgFlow = itemValueDataList.getCfgFlow();
				Log.e("test", "获取的cfgFlow: " + cfgFlow);
				dataList = itemValueDataList.getInputs();
				listEntity = itemValueDataList.getValues();
				// Each stored value goes into dataMap under its input id, taking the single value
				// when present and the value list otherwise.
				if (itemValueDataList.getValues() != null
						&& itemValueDataList.getValues().size() > 0) {
					for (ValueEntity entity : itemValueDataList.getValues()) {
						dataMap.put(
								entity.getInputId(),
								entity.getValue() == null ? entity.getValues()
										: entity.getValue());
					}
				}
				// Rows are rebuilt from the new dataList, dataMap and canEdit, so this must come
				// after all three are set.
				activityAdapter.notifyDataSetChanged();
			}

		});
	}

	/**
	 * The lifecycle callbacks below only log before calling the superclass.
	 */
	@Override
	public void onRestart() {
		Log.d(TAG, "onRestart()");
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

		// The adapter reference is dropped once the activity is destroyed.
		activityAdapter = null;
	}

	/**
	 * Returns true without inflating anything, so the menu has no items; the up arrow is still
	 * handled in onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Row adapter over dataList. Each getView call inflates a new row instead of reusing the
	 * recycled view, and every editable row writes its changes into both the InputEntity and
	 * dataMap.
	 */
	private class ActivityAdapter extends BaseAdapter {
		Context mContext;
		private String valueTemp;

		public ActivityAdapter(Context mContext) {
			this.mContext = mContext;
		}

		public int getCount() {
			return dataList.size();
		}

		public Object getItem(int i) {
			return dataList.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		/**
		 * Picks the row layout from the lowercased input type, fills it from dataMap and attaches
		 * listeners. A type not handled below returns the view it was given.
		 */
		public View getView(final int index, View view, ViewGroup viewGroup) {
			View mView = view;

			final InputEntity inputEntity = dataList.get(index);
			String type = inputEntity.getInputType().toLowerCase();

			// A null placeholder becomes an empty hint.
			String placeholder = inputEntity.getPlaceholder();
			if (placeholder == null || placeholder.equals("")) {
				placeholder = "";
			}

			// "combox" uses the same single-line layout as "text"; "textarea" gets the multi-line
			// layout.
			if (type.equals("text") || type.equals("textarea")
					|| type.equals("combox")) {
				final InputEntity.VerifyEntity verify = inputEntity.getVerify();
				if (type.equals("text") || type.equals("combox")) {
					mView = LayoutInflater.from(mContext).inflate(
							R.layout.input_text, null);
				} else {
					mView = LayoutInflater.from(mContext).inflate(
							R.layout.input_textarea, null);
				}
				((TextView) mView.findViewById(R.id.name_txt)).setText(
						inputEntity.getLabel() + " : ");
				final EditText editText = (EditText) mView
						.findViewById(R.id.edittext);
				editText.setHint(placeholder);
				editText.setEnabled(canEdit);
				// A verify type of "int" limits keys to digits plus a decimal point; the watcher
				// below then rejects the point.
				if (verify != null) {
					String verifyType = verify.getType().toLowerCase();
					if (!TextUtils.isEmpty(verifyType)) {
						if (verifyType.equalsIgnoreCase("int"))
							editText.setKeyListener(new DigitsKeyListener(
									false, true));
					}
				}

				// beforeTextChanged saves the old text; onTextChanged validates and stores the new
				// text. With max 100, typing 5 after "10" gives "105", which is over 100, so the
				// text goes back to "10" with a toast. The setText call runs the watcher again
				// with the old text, which passes and is stored.
				editText.addTextChangedListener(new TextWatcher() {
					private String oldStr;

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// 这个before参数就是被替换的文本的长度
						// count === 0 删除字符
						// count === n 当s.length()！===1 就是粘贴
						// count === 1 当before ===0 就是输入一个字符
						Editable editable = editText.getText();

						int len = editable.length();
						if (verify != null) {
							// max is parsed from the verify rule on every change, only when a
							// verify rule exists.
							int max = Integer.parseInt(verify.getMax());

							if (!TextUtils.isEmpty(editable.toString())) {
								if (editable.toString().contains(".")) {
									editText.setText(oldStr);
									editable = editText.getText();
									// 新字符串的长度
									Selection.setSelection(editable,
											editable.length());
									return;
								}

								else if (TextUtils.isDigitsOnly(editable) && Integer.parseInt(editable.toString()) > max) {
									editText.setText(oldStr);
									Toast.makeText(EvalTeacherActivity.this,
											"输入的最大值为" + max, Toast.LENGTH_SHORT)
											.show();
									editable = editText.getText();
									// 新字符串的长度
									Selection.setSelection(editable,
											editable.length());
								}
							}

						}
						// Every accepted change goes to both the entity and dataMap; a rejected
						// '.' returns above without storing.
						inputEntity.setValue(editText.getText().toString());
						dataMap.put(inputEntity.getInputId(), editText
								.getText().toString());
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						oldStr = editText.getText().toString();
					}

					@Override
					public void afterTextChanged(Editable editable) {
					}
				});

				// The stored value is set after the watcher is attached, so it passes through the
				// same checks and is written back to dataMap.
				if (dataMap.containsKey(inputEntity.getInputId())) {
					editText.setText((String) dataMap.get(inputEntity.getInputId()));
					inputEntity.setValue((String) dataMap.get(inputEntity.getInputId()));
				}
			} else if (type.equals("date")) {
				mView = LayoutInflater.from(mContext).inflate(
						R.layout.input_date, null);
				((TextView) mView.findViewById(R.id.name_txt)).setText(
						inputEntity.getLabel() + " : ");
				final TextView editText = (TextView) mView
						.findViewById(R.id.edittext);
				editText.setHint(placeholder);
				editText.setEnabled(canEdit);
				String value = "";
				if (dataMap.containsKey(inputEntity.getInputId())) {
					value = (String) dataMap.get(inputEntity.getInputId());
					editText.setText(value);
					inputEntity.setValue(value);
				}
				final Calendar cal = Calendar.getInstance(Locale.getDefault());
				final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				if (value.equals(""))
					cal.setTimeInMillis(System.currentTimeMillis());
				else
					try {
						cal.setTime(df.parse(value));
					} catch (ParseException e) {
						e.printStackTrace();
					}

				// The picker is attached only when editing is allowed.
				if (canEdit)
					editText.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							new DatePickerDialog(EvalTeacherActivity.this,
									new DatePickerDialog.OnDateSetListener() {
										@Override
										public void onDateSet(
												DatePicker datePicker, int year,
												int month, int day) {
											// DatePicker months are 0-based like Calendar.MONTH,
											// so a pick of year Y, month 0, day 5 formats as
											// "Y-01-05".
											cal.set(Calendar.YEAR, year);
											cal.set(Calendar.MONTH, month);
											cal.set(Calendar.DAY_OF_MONTH, day);
											String value = df.format(cal
													.getTime());
											dataMap.put(
													inputEntity.getInputId(),
													value);
											editText.setText(value);
											inputEntity.setValue(value);
										}
									}, cal.get(Calendar.YEAR),
									cal.get(Calendar.MONTH),
									cal.get(Calendar.DAY_OF_MONTH)).show();
						}
					});
			} else if (type.equals("datetime")) {
				mView = LayoutInflater.from(mContext).inflate(
						R.layout.input_date, null);
				((TextView) mView.findViewById(R.id.name_txt)).setText(inputEntity.getLabel() + " : ");
				final EditText editText = (EditText) mView.findViewById(R.id.edittext);
				editText.setHint(placeholder);
				editText.setEnabled(canEdit);
				String value = "";
				if (dataMap.containsKey(inputEntity.getInputId())) {
					value = (String) dataMap.get(inputEntity.getInputId());
					editText.setText(value);
					inputEntity.setValue(value);
					valueTemp = value;
				}
				if (canEdit)
					editText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DateTimePickDialogUtil dateTimePicKDialogUtil = new DateTimePickDialogUtil(
									EvalTeacherActivity.this, (String) dataMap.get(inputEntity.getInputId()), dataMap, inputEntity);
							dateTimePicKDialogUtil
									.dateTimePicKDialog(editText);
						}
					});
			} else if (type.equals("select") || type.equals("radio")) {
				mView = LayoutInflater.from(mContext).inflate(
						R.layout.input_select, null);
				((TextView) mView.findViewById(R.id.name_txt)).setText(inputEntity.getLabel() + " : ");
				Spinner spinner = (Spinner) mView.findViewById(R.id.spinner);
				spinner.setEnabled(canEdit);
				final List<OptionsEntity> options = inputEntity.getOptions();
				// A blank option is put at the front of the entity's own list. The check keeps
				// repeated getView calls from inserting it again.
				if (options != null && options.size() > 0 && !"".equals(options.get(0).getOptionDesc())) {
					options.add(0, new OptionsEntity("", ""));
				}
				String value = "";
				if (dataMap.containsKey(inputEntity.getInputId())) {
					value = (String) dataMap.get(inputEntity.getInputId());
					inputEntity.setValue(value);
				}
				if (options != null && options.size() > 0) {

					// Both the closed spinner and its dropdown show each option's description
					// through getCustomView.
					spinner.setAdapter(new ArrayAdapter<OptionsEntity>(
							EvalTeacherActivity.this, R.layout.spinner_item,
							options) {

						@Override
						public View getDropDownView(int position,
								View convertView, ViewGroup parent) {
							return getCustomView(position, convertView, parent);
						}

						@Override
						public View getView(int position, View convertView,
								ViewGroup parent) {
							return getCustomView(position, convertView, parent);
						}

						private View getCustomView(final int position,
								View convertView, ViewGroup parent) {
							View mViewDropDown = convertView;
							// A recycled row is reused; otherwise the dropdown item layout is
							// inflated.
							if (mViewDropDown == null) {
								mViewDropDown = getLayoutInflater()
										.inflate(
												R.layout.simple_spinner_dropdown_item,
												parent, false);
							}
							TextView textView = (TextView) mViewDropDown
									.findViewById(android.R.id.text1);
							textView.setText(getItem(position).getOptionDesc());
							return mViewDropDown;
						}
					});

					// Choosing an option stores its id; the leading blank option stores an empty
					// id.
					spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									OptionsEntity option = options
											.get(position);
									String optionId = option.getOptionId();
									inputEntity.setValue(optionId);
									dataMap.put(
											inputEntity.getInputId(),
											optionId);
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {
								}
							});
					// A stored value selects the first option with that id and leaves position 0
					// when none matches; with no stored value the entity takes the first option's
					// id.
					if (!value.equals("")) {
						for (int i = 0; i < options.size(); i++) {
							if (options.get(i).getOptionId()
									.equals(value)) {
								spinner.setSelection(i);
								break;
							}
						}
					} else {
						inputEntity.setValue(options.get(0).getOptionId());
					}
				}
			} else if (type.equals("checkbox")) {
				mView = LayoutInflater.from(mContext).inflate(
						R.layout.input_checkbox, null);
				((TextView) mView.findViewById(R.id.name_txt)).setText(inputEntity.getLabel() + " : ");
				LinearLayout group = (LinearLayout) mView
						.findViewById(R.id.checkboxgroup);
				List<OptionsEntity> options = inputEntity.getOptions();

				List<String> values;
				CheckBox checkBox;
				if (dataMap.containsKey(inputEntity.getInputId())) {
					values = Arrays.asList((String[]) dataMap
							.get(inputEntity.getInputId()));
					inputEntity.setValues(values);
				}
				if (options != null && options.size() > 0)
					for (final OptionsEntity option : options) {
						checkBox = new CheckBox(EvalTeacherActivity.this);
						checkBox.setText(option.getOptionDesc());
						checkBox.setTag(option.getOptionId());
						if (inputEntity.getValues().contains(
								option.getOptionId()))
							checkBox.setChecked(true);
						checkBox.setTextSize(Utils.dip2px(
								EvalTeacherActivity.this, 6));
						// Weight 1 lets the boxes share the row's width; height is 30dp.
						checkBox.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								Utils.dip2px(EvalTeacherActivity.this, 30), 1));
						group.addView(checkBox);
						checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
									@Override
									public void onCheckedChanged(
											CompoundButton buttonView,
											boolean isChecked) {

										CheckBox CheckBoxTemp = (CheckBox) buttonView;
										String value = CheckBoxTemp.getTag()
												.toString();

										List<String> values = inputEntity
												.getValues();
										// The selection is rebuilt without empty entries, then the
										// toggled id is added or removed. The result goes to the
										// entity and dataMap, and save() reads it from the entity.
										List<String> list = new ArrayList<>();
										for (int j = 0; j < values.size(); j++) {
											if (!TextUtils.isEmpty(values
													.get(j))) {
												list.add(values.get(j));
											}
										}
										if (CheckBoxTemp.isChecked()) {
											list.add(value);
										} else {
											list.remove(value);
										}
										inputEntity.setValues(list);
										dataMap.put(inputEntity.getInputId(),
												list.toArray(new String[0]));
									}
								});
						// Enabled state is set after the listener, so read-only rows still show
						// their checked options.
						checkBox.setEnabled(canEdit);
					}
			} else if (type.equals("separator")) {
				mView = LayoutInflater.from(mContext).inflate(
						R.layout.input_seperator, null);
				((TextView) mView.findViewById(R.id.name_txt))
						.setText(inputEntity.getLabel());
			} else if (type.equals("title")) {
				mView = LayoutInflater.from(mContext).inflate(
						R.layout.input_title, null);
				((TextView) mView.findViewById(R.id.name_txt))
						.setText(inputEntity.getLabel());
			} else if (type.equals("url")) {
				mView = LayoutInflater.from(mContext).inflate(
						R.layout.input_date, null);
				((TextView) mView.findViewById(R.id.name_txt)).setText(inputEntity.getLabel() + " : ");
				EditText editText = (EditText) mView.findViewById(R.id.edittext);
				editText.setText("入科教育文档");
				editText.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (!TextUtils.isEmpty(inputEntity.getPath())) {

							Intent intent = new Intent();
							intent.setClass(EvalTeacherActivity.this,
									WebViewActivity.class);
							intent.putExtra("url", inputEntity.getPath());
							startActivity(intent);
						}
					}
				});

			}
			return mView;
		}
	}

}
