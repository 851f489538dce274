/*
 * Runs a form screen that adds, edits or deletes one rotation department record for the signed-in
 * student. Intent extras seed the field values, and a fixed six-row list shows the standard
 * department, rotation department, department head, teacher, start date and end date. The picker
 * rows open ChargeListActivity with request codes 1 to 4, and onActivityResult writes the chosen
 * names and flows back into the fields and row views. Save posts to a modify or an add endpoint
 * depending on isEdit, and delete posts after a confirmation dialog; each success sets RESULT_OK
 * and finishes. Flags from the app object and the intent decide whether the whole form is locked
 * (unEdited) or only the department and date pickers (partUnEdited).
 */
package com.dorvonor.zgj.main.student;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.AlignTextUtil;
import com.dorvonor.zgj.app.util.Utils;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ChargeActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.save_btn)
    Button mSaveBtn;
    @BindView(R.id.delete_btn)
    Button mDeleteBtn;


    /**
     * These row views are assigned in ActivityAdapter.getView, so they stay null until the list
     * has built that row; save and onActivityResult dereference them.
     */
    private EditText editText;
    private TextView editText_startdate;
    private TextView editText_endDate;
    private EditText editText_standard;
    private ActivityAdapter activityAdapter;
    private EditText et_headName;
    private EditText et_teacherName;

    private String deptHeadName;
    private String teacherName;


    /**
     * Starts from the intent, is replaced by picker results, and is reset to "" whenever either
     * department changes; it is sent as teacherUserFlow.
     */
    private String teacherFlow;
    /**
     * Follows the same life as teacherFlow and is sent as headUserFlow.
     */
    private String deptHeadFlow;



    private String schStartDate;
    private String schEndDate;
    private String standardDeptName;
    private String standardDeptFlow;
    private String standardDeptId;
    private String schDeptName;
    private String schDeptFlow;
    private String subDeptName;//二级科室名称
    private String subDeptFlow;
    private String deptFlow;
    private String deptName;//科室
    /**
     * A non-empty value selects edit mode: the delete button is shown and save calls the modify
     * endpoint with deptFlow.
     */
    private String isEdit;
    private boolean isExternal;
    private boolean manualRotationFlag;
    private boolean isInBySelfFlag; //App是否可以自己输入轮转科室

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        activityAdapter = new ActivityAdapter(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
        // Comparing with "Y" as the receiver makes a null flag from the app count as false.
        manualRotationFlag = "Y".equals(app.getManualRotationFlag());
        isInBySelfFlag = "Y".equals(app.getIsInBySelfFlag());
        // Here && binds tighter than ||, so the form is fully locked when the record is external
        // without self-input, when there is neither manual rotation nor self-input, or when isOut
        // is set. For example, isExternal true with isInBySelfFlag false locks it. This check must
        // follow initView, which reads isExternal and isOut from the intent.
        if (isExternal && !isInBySelfFlag || (!manualRotationFlag && !isInBySelfFlag) || isOut) {
            unEdited();
        }

        // This is the same condition as partUnEdited, so in that mode only delete is hidden; the
        // save button and the head and teacher rows stay usable.
        if (isExternal && isInBySelfFlag || (!manualRotationFlag && isInBySelfFlag)) {
            mDeleteBtn.setVisibility(View.GONE);
        }

    }


    /**
     * Set from the intent extra "isOut" in initView, defaulting to false.
     */
    private boolean isOut;

    /**
     * Hides both buttons and shows up_view with a listener that returns true for every touch, so
     * up_view consumes all touch events. Where it lies over the form, nothing below it can be
     * touched.
     */
    private void unEdited() {
        mDeleteBtn.setVisibility(View.GONE);
        mSaveBtn.setVisibility(View.GONE);

        View view = findViewById(R.id.up_view);
        view.setVisibility(View.VISIBLE);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Missing string extras come back as null, and the two boolean extras default to false.
     */
    private void initView() {
        Intent intent = getIntent();
        teacherFlow = intent.getStringExtra("teacherFlow");
        teacherName = intent.getStringExtra("teacherName");

        deptHeadFlow = intent.getStringExtra("deptHeadFlow");
        deptHeadName = intent.getStringExtra("deptHeadName");

        schDeptFlow = intent.getStringExtra("schDeptFlow");
        schDeptName = intent.getStringExtra("schDeptName");

        standardDeptName =  intent.getStringExtra("standardDeptName");
        standardDeptFlow = intent.getStringExtra("standardDeptFlow");
        standardDeptId = intent.getStringExtra("standardDeptId");


        schStartDate = intent.getStringExtra("schStartDate");
        schEndDate = intent.getStringExtra("schEndDate");
        deptFlow = intent.getStringExtra("deptFlow");
        deptName = intent.getStringExtra("deptName");
        isEdit = intent.getStringExtra("isEdit");
        isExternal = intent.getBooleanExtra("isExternal", false);
        isOut = intent.getBooleanExtra("isOut", false);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("轮转科室");
        // In edit mode delete is shown here, but onCreate runs afterwards and can hide it again,
        // so those later checks win.
        if (!TextUtils.isEmpty(isEdit)) {
            mDeleteBtn.setVisibility(View.VISIBLE);
        }
        mListView.setAdapter(activityAdapter);
        mSaveBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Each getView call inflates a new row and ignores convertView. It also stores the row's input
     * view in an activity field, so those fields always point at the most recently built copy of
     * each row.
     */
    private class ActivityAdapter extends BaseAdapter {
        Context mContext;

        public ActivityAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // The six positions are fixed: 0 is the standard department, 1 the rotation
            // department, 2 the department head, 3 the teacher, 4 the start date and 5 the end
            // date.
            return 6;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_text, null);
                editText = (EditText) convertView.findViewById(R.id.edittext);
                TextView name_txt = (TextView) convertView.findViewById(R.id.name_txt);
                name_txt.setText("标准科室：");
                editText.setHint("请选择科室名称");
                // The listener below takes every touch, so the field cannot be typed into; it only
                // opens the picker (a disabled field would not pass touches to the listener).
                if (!TextUtils.isEmpty(standardDeptName))
                    editText.setText(standardDeptName);
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // In the partly locked mode the touch is consumed without opening the
                        // picker.
                        if (partUnEdited()) {
                            return true;
                        }
                        int action = motionEvent.getAction();
                        switch (action) {
                            // Only ACTION_DOWN opens the picker, so one touch starts one activity;
                            // the move and up events are still consumed.
                            case MotionEvent.ACTION_DOWN:
                                Intent intent = new Intent(ChargeActivity.this, ChargeListActivity.class);
                                intent.putExtra("standardDeptFlow",standardDeptFlow);
                                intent.putExtra("title", "科室名称");
                                // Request code 1 is handled in onActivityResult, which also clears
                                // the head and teacher choices.
                                startActivityForResult(intent, 1);
                                break;
                        }
                        return true;
                    }
                });
            }
            if (position == 1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_text, null);
                editText_standard = (EditText) convertView.findViewById(R.id.edittext);
                TextView name_txt = (TextView) convertView.findViewById(R.id.name_txt);
                name_txt.setText("轮转科室：");
                editText_standard.setHint("请选择科室名称");
                editText_standard.setEnabled(true);
                if (!TextUtils.isEmpty(schDeptName))
                    editText_standard.setText(schDeptName);
                // When subDeptName is set it overrides the rotation department name shown.
                if (!TextUtils.isEmpty(subDeptName)) {
                    editText_standard.setText(subDeptName);
                }
                editText_standard.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (partUnEdited()) {
                            return true;
                        }
                        int action = motionEvent.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                    Intent intent = new Intent(ChargeActivity.this, ChargeListActivity.class);
                                    intent.putExtra("title", "科室名称");
                                    intent.putExtra("standardDeptId",standardDeptId);
                                    // Passes the standardDeptId of the chosen standard department.
                                    // Request code 4 is handled in onActivityResult.
                                    startActivityForResult(intent, 4);
                                break;
                        }
                        return true;
                    }
                });
            } else if (position == 4) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_date, null);
                editText_startdate = (TextView) convertView.findViewById(R.id.edittext);
                TextView name_txt = (TextView) convertView.findViewById(R.id.name_txt);
                name_txt.setText("开始时间：");
                editText_startdate.setHint("请输入开始时间");
                editText_startdate.setEnabled(true);
                if (!TextUtils.isEmpty(schStartDate))
                    editText_startdate.setText(schStartDate);
                // This Calendar belongs to the row and is captured by the click listener, so after
                // a pick the dialog reopens on the last chosen date.
                final Calendar cal = Calendar.getInstance(Locale.getDefault());
                final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                if (!TextUtils.isEmpty(schStartDate))
                    editText_startdate.setText(schStartDate);
                // With no start date the picker opens on today. A date that does not parse also
                // leaves cal at the current time, because getInstance already returned now.
                if (TextUtils.isEmpty(schStartDate))
                    cal.setTimeInMillis(System.currentTimeMillis());
                else
                    try {
                        cal.setTime(df.parse(schStartDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                // The dialog opens on the year, month and day currently held in cal.
                editText_startdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (partUnEdited()) {
                            return;
                        }
                        new DatePickerDialog(ChargeActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                // DatePicker months are 0-based like Calendar.MONTH, so month goes
                                // in unchanged. Month index 0 prints as "01" through "yyyy-MM-dd".
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH, month);
                                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // Writes the picked date back as text; save later reads this text,
                                // not schStartDate.
                                String formatted = df.format(cal.getTime());
                                editText_startdate.setText(formatted);
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                                cal.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
            } else if (position == 5) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_date, null);
                editText_endDate = (TextView) convertView.findViewById(R.id.edittext);
                TextView name_txt = (TextView) convertView.findViewById(R.id.name_txt);
                name_txt.setText("结束时间：");
                editText_endDate.setHint("请输入结束时间");
                editText_endDate.setEnabled(true);
                if (!TextUtils.isEmpty(schEndDate))
                    editText_endDate.setText(schEndDate);
                // Mirrors the start-date row: a per-row Calendar seeded from schEndDate, or from
                // now when the date is empty or does not parse.
                final Calendar cal = Calendar.getInstance(Locale.getDefault());
                final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                if (!TextUtils.isEmpty(schEndDate))
                    editText_endDate.setText(schEndDate);
                if (TextUtils.isEmpty(schEndDate))
                    cal.setTimeInMillis(System.currentTimeMillis());
                else
                    try {
                        cal.setTime(df.parse(schEndDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                // Opens the date dialog on the last chosen end date unless the form is in the
                // partly locked mode.
                editText_endDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (partUnEdited()) {
                            return;
                        }
                        new DatePickerDialog(ChargeActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH, month);
                                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String formatted = df.format(cal.getTime());
                                // The formatted end date goes only into the text view, which save
                                // reads.
                                editText_endDate.setText(formatted);
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                                cal.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
            } else if (position == 2) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_text, null);
                et_headName = (EditText) convertView.findViewById(R.id.edittext);
                TextView name_txt = (TextView) convertView.findViewById(R.id.name_txt);
                name_txt.setText(AlignTextUtil.alignStrWithColon("科主任", 4));
                // A null deptHeadName leaves the field empty.
                et_headName.setText(deptHeadName);
                et_headName.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                // The head picker needs a rotation department flow. Without one
                                // the user sees a toast and the field is disabled until a
                                // department is picked again with request code 1 or 4.
                                if (schDeptFlow != null) {
                                    Intent intent = new Intent(ChargeActivity.this, ChargeListActivity.class);
                                    intent.putExtra("deptFlow", deptFlow);
                                    intent.putExtra("schDeptFlow", schDeptFlow);
                                    // The value of this extra is the literal text "deptHeadFlow",
                                    // not the stored flow.
                                    intent.putExtra("deptHeadFlow", "deptHeadFlow");
                                    intent.putExtra("title", "科主任名称");
                                    // Request code 2 returns the head's flow and name.
                                    startActivityForResult(intent, 2);
                                } else {
                                    Toast.makeText(getApplicationContext(), "请填写计划科室和标准科室", Toast.LENGTH_SHORT).show();
                                    et_headName.setEnabled(false);
                                }
                                break;
                        }
                        // Returning false, unlike rows 0 and 1, lets the EditText also handle the
                        // touch itself.
                        return false;
                    }
                });
            } else if (position == 3) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.input_text, null);
                et_teacherName = (EditText) convertView.findViewById(R.id.edittext);
                TextView name_txt = (TextView) convertView.findViewById(R.id.name_txt);
                name_txt.setText("带教老师：");
                et_teacherName.setText(teacherName);
                et_teacherName.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                // Uses the same guard as the head row: no schDeptFlow means a
                                // toast and a disabled field.
                                if (schDeptFlow != null) {
                                    Intent intent = new Intent(ChargeActivity.this, ChargeListActivity.class);
                                    intent.putExtra("deptFlow", deptFlow);
                                    intent.putExtra("schDeptFlow", schDeptFlow);
                                    // The extra carries the literal text "teacherFlow" rather than
                                    // the stored teacherFlow.
                                    intent.putExtra("teacherFlow", "teacherFlow");
                                    intent.putExtra("title", "老师名称");
                                    // Request code 3 returns the teacher's flow and name.
                                    startActivityForResult(intent, 3);
                                } else {
                                    Toast.makeText(getApplicationContext(), "请填写计划科室和标准科室", Toast.LENGTH_SHORT).show();
                                    et_teacherName.setEnabled(false);
                                }
                                break;
                        }
                        // The event is not consumed, so the field still receives the touch.
                        return false;
                    }
                });
            }
            // getCount is 6, so every requested position matches one of the branches above.
            return convertView;
        }

    }

    /**
     * Shows a confirmation dialog first; only confirming posts userFlow and deptFlow to the delete
     * endpoint.
     */
    private void delete() {
        Utils.createAlertDialog(ChargeActivity.this, "提示", "您确定删除吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HttpParams params = new HttpParams();
                // With true as the third argument, put replaces any earlier value stored under the
                // same key.
                params.put("userFlow", app.getUserInfoEntity().getUserFlow(), true);
                params.put("deptFlow", deptFlow, true);

                ((PostRequest) OkGo.post("https://apps.example:8000/jszyapp/res/jszy/student/deleteRotationDept")
                        .tag(this)
                        .params(params)
                ).execute(new SimpleJsonCallBack<BaseData>() {

                    // Only the success path is overridden here; it reports success to the caller
                    // with RESULT_OK and closes the screen.
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        Toast.makeText(ChargeActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                        setResult(RESULT_OK);
                        finish();

                    }
                });
            }
        }, null).show();
    }

    /**
     * Both branches send the same fields, and only the edit branch adds deptFlow to identify the
     * record being changed. The dates are read from the date rows' text, so those rows must
     * already be built.
     */
    private void save() {
        //编辑
        if (!TextUtils.isEmpty(isEdit)) {
            HttpParams params = new HttpParams();
            params.put("userFlow", app.getUserInfoEntity().getUserFlow(), true);
            params.put("standardDeptFlow", standardDeptFlow, true);
            params.put("schDeptFlow", schDeptFlow, true);
            // Trimmed text from the date view, so a date picked in the dialog is sent even though
            // schStartDate was never updated.
            params.put("schStartDate", editText_startdate.getText().toString().trim(), true);
            params.put("schEndDate", editText_endDate.getText().toString().trim(), true);
            params.put("teacherUserFlow", teacherFlow, true);
            params.put("headUserFlow", deptHeadFlow, true);
            params.put("deptFlow", deptFlow, true);
            // Logs the request parameters serialized with the inherited gson.
            Log.d(TAG, "params:" + gson.toJson(params));
            ((PostRequest) OkGo.post("https://apps.example:8000/jszyapp/res/jszy/student/modRotationDept")
                    .tag(this)
                    .params(params)
            ).execute(new SimpleJsonCallBack<BaseData>() {

                @Override
                public void onSuccess(Response<BaseData> response) {
                    Toast.makeText(ChargeActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK);
                    finish();

                }
            });

        } else { //保存
            // An empty or null isEdit lands here and creates a new record without deptFlow.
            HttpParams params = new HttpParams();
            params.put("userFlow", app.getUserInfoEntity().getUserFlow(), true);
            params.put("standardDeptFlow", standardDeptFlow, true);
            params.put("schDeptFlow", schDeptFlow, true);
            params.put("schStartDate", editText_startdate.getText().toString().trim(), true);
            params.put("schEndDate", editText_endDate.getText().toString().trim(), true);
            params.put("teacherUserFlow", teacherFlow, true);
            params.put("headUserFlow", deptHeadFlow, true);
            // Logs the add request's parameters before sending.
            Log.d(TAG, "params:" + gson.toJson(params));
            ((PostRequest) OkGo.post("https://apps.example:8000/jszyapp/res/jszy/student/addRotationDept")
                    .tag(this)
                    .params(params)
            ).execute(new SimpleJsonCallBack<BaseData>() {

                @Override
                public void onSuccess(Response<BaseData> response) {
                    Toast.makeText(ChargeActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                    // RESULT_OK tells the opener that a record was added.
                    setResult(RESULT_OK);
                    finish();

                }
            });

        }

    }

    /**
     * The result code is not checked; each branch only requires a non-null data intent, and a
     * picker that returns without one changes nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new standard department invalidates the head and teacher picks. Their flows and texts
        // are cleared, and the fields are re-enabled in case the missing-department guard disabled
        // them.
        if (requestCode == 1 && data != null) {
            standardDeptFlow = data.getStringExtra("standardDeptFlow");
            standardDeptName = data.getStringExtra("standardDeptName");
            standardDeptId = data.getStringExtra("standardDeptId");
            // Depends on row 0 having been built so that editText is not null.
            editText.setText(standardDeptName);
            teacherFlow = "";
            deptHeadFlow = "";
            et_headName.setText("");
            et_headName.setEnabled(true);
            et_teacherName.setText("");
            et_teacherName.setEnabled(true);
        }
        // Only the head fields change; the other selections are left as they are.
        if (requestCode == 2 && data != null) {
            deptHeadFlow = data.getStringExtra("deptHeadFlow");
            deptHeadName = data.getStringExtra("deptHeadName");
            et_headName.setText(deptHeadName);
        }

        // Stores the picked teacher so that save sends it as teacherUserFlow.
        if (requestCode == 3 && data != null) {
            teacherFlow = data.getStringExtra("teacherFlow");
            teacherName = data.getStringExtra("teacherName");
            et_teacherName.setText(teacherName);
        }
        // A new rotation department clears the head and teacher selections in the same way as
        // request code 1, and its schDeptFlow now enables the head and teacher pickers.
        if (requestCode == 4 && data != null) {
            schDeptName = data.getStringExtra("schDeptName");
            schDeptFlow = data.getStringExtra("schDeptFlow");
            editText_standard.setText(schDeptName);
            teacherFlow = "";
            deptHeadFlow = "";
            et_headName.setText("");
            et_teacherName.setText("");
            et_headName.setEnabled(true);
            et_teacherName.setEnabled(true);
        }

    }

    /**
     * Both buttons are wired to this method by ChargeActivity_ViewBinding, which switches on the
     * clicked view's id.
     */
    @OnClick({R.id.save_btn, R.id.delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                save();
                break;
            case R.id.delete_btn:
                delete();
                break;
        }
    }

    /**
     * True when self-input is allowed and the record is either external or has no manual rotation.
     * For example, isExternal false, manualRotationFlag false and isInBySelfFlag true give true.
     * Only the rows 0, 1, 4 and 5 listeners check it.
     */
    private boolean partUnEdited() {
        return  (isExternal && isInBySelfFlag)
                || (!manualRotationFlag && isInBySelfFlag);
    }

}
