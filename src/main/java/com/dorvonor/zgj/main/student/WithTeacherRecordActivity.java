/*
 * Shows the follow-teacher record screen: three tabbed lists, plus one dialog used both to add a
 * record and to view or edit one. add() opens the dialog blank and marks the session as an add.
 * showAddDialog fills and shows a single reused dialog, and its date and time fields open pickers
 * through TimeUtil. saveRecord validates the fields and posts them, then updates the current tab's
 * item and refreshes the other tabs. The recordFlow, isAdd and widget fields are shared state that
 * showAddDialog writes and saveRecord reads, so the dialog must have been shown before a save.
 */
package com.dorvonor.zgj.main.student;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.TimeUtil;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.fragment.student.WithTeacherRecordFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WithTeacherRecordActivity extends WithTeacherBaseActivity implements View.OnClickListener {

    private List<Fragment> fragments;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvDate;
    private EditText tvAddress;
    private View btnSave;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Key of the record in the dialog, sent as recordFlow. showAddDialog overwrites it on every
     * call, and add() passes an empty string for a new record.
     */
    private String recordFlow = "";
    Dialog dialog;
    /**
     * True from add() until the next dialog dismissal; saveRecord hands it to the fragment so a
     * new item can be told from an edited one.
     */
    private boolean isAdd;
    TimeUtil timeUtil=new TimeUtil();

    @Override
    protected void add() {
        isAdd = true;
        // Empty values with editabled true give a blank form with active pickers and a visible
        // save button.
        showAddDialog("", "", "", "", true,"");
    }

    /**
     * Inflated on first use and then reused, so each opening shows the same widgets and the
     * setText calls below replace their old text.
     */
    private View view;

    /**
     * The widgets are looked up on every call, so the fields always point at this view's children.
     * The arguments overwrite every field's text, so passing empty strings clears the form.
     */
    public void showAddDialog(String recordFlow, String date, String strattTime, String endTime, boolean editabled,String address) {
        if (view == null) {
            view = View.inflate(this, R.layout.dialog_with_teacher_record, null);
        }

        this.recordFlow = recordFlow;
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        tvEndTime= (TextView) view.findViewById(R.id.tv_end_time);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        tvAddress= (EditText)view.findViewById(R.id.tv_address);
        btnSave=view.findViewById(R.id.btn_save);
        
        tvStartTime.setText(strattTime);
        tvEndTime.setText(endTime);
        tvDate.setText(date);
        tvAddress.setText(address);


        // Only the three picker fields are switched here. The address EditText is left as it is,
        // and hiding the save button is what keeps a read-only record from being saved.
        if (editabled) {
            tvStartTime.setOnClickListener(this);
            tvEndTime.setOnClickListener(this);
            tvDate.setOnClickListener(this);
        } else {
            tvStartTime.setOnClickListener(null);
            tvEndTime.setOnClickListener(null);
            tvDate.setOnClickListener(null);
        }
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(this);
        btnSave.setOnClickListener(this);

        btnSave.setVisibility(editabled ? View.VISIBLE : View.GONE);

        // The dialog is built once with the reused view as its content; later calls only show it
        // again.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.withTeacherDialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);

            dialog.show();
        }else {
            dialog.show();
        }

        // Set on every call, replacing the previous listener, so any dismissal (close icon,
        // outside touch, back, or after a save) resets isAdd to false.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                isAdd = false;
            }
        });

    }

    @Override
    protected List<Fragment> getFragments() {
        // Tab order is All, NotAudit, Audited. onSuccess indexes this list with
        // getCurrentFragmentPos and casts the entry, so the order must match the tab positions and
        // each entry must be a WithTeacherRecordFragment.
        fragments = new ArrayList<>();
        fragments.add(WithTeacherRecordFragment.newInstance("All"));
        fragments.add(WithTeacherRecordFragment.newInstance("NotAudit"));
        fragments.add(WithTeacherRecordFragment.newInstance("Audited"));
        return fragments;
    }

    @Override
    protected String getActivityTitle() {
        return "跟师记录";
    }

    @Override
    protected String getTip() {
        return "";
    }

    @Override
    protected String getType() {
        return "";
    }

    @Override
    protected boolean isShowTip() {
        return false;
    }

    @Override
    protected boolean isWithTeacherRecord() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveRecord();
                break;
            case R.id.iv_dialog_close:
                dialog.dismiss();
                break;
            case R.id.tv_date:
                // Each picker writes its result into the clicked TextView in dateFormat or
                // timeFormat, and saveRecord later reads that text back.
                timeUtil.pickYearMonthDay(this, tvDate, dateFormat, true);
                break;
            case R.id.tv_end_time:
                timeUtil.pickHourMinute(this, tvEndTime, timeFormat, ":", true);
                break;
            case R.id.tv_start_time:
                timeUtil.pickHourMinute(this, tvStartTime, timeFormat, ":", true);
                break;
        }
    }

    private void saveRecord() {
        final String date = tvDate.getText().toString().trim();
        final String startTime = tvStartTime.getText().toString().trim();
        final String endTime = tvEndTime.getText().toString().trim();
        final String address = tvAddress.getText().toString().trim();
        final boolean adding = isAdd;

        // Date, start and end must be non-empty and are checked in that order, with only the first
        // failure shown; address is not checked and may be sent empty.
        if (TextUtils.isEmpty(date)) {
            Toast.makeText(app, "出诊日期不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            Toast.makeText(app, "出诊开始时间不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            Toast.makeText(app, "出诊结束时间不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pair is checked by TimeUtil.isTimeCorrect using the same HH:mm format the pickers
        // write; when it returns false a toast is shown and no request is sent.
        if (!TimeUtil.isTimeCorrect(startTime, endTime, timeFormat)) {
            Toast.makeText(app, "出诊开始时间应小于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }

        HttpParams params = new HttpParams();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        // Empty for a new record; for an edit it carries the key given to showAddDialog.
        params.put("recordFlow", recordFlow);
        params.put("discipleDate", date);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("address",address);

        // The request is tagged with this activity. onSuccess does not inspect the response body
        // before treating the save as done.
        OkGo.<BaseData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/saveFollowTeacherRecord")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        Toast.makeText(WithTeacherRecordActivity.this, "保存成功!", Toast.LENGTH_SHORT).show();
                        // The fragment on the selected tab receives the saved values directly,
                        // while the other tabs are reloaded through refreshOtherFragment.
                        int currentFragmentPos = getCurrentFragmentPos();
                        final WithTeacherRecordFragment withTeacherRecordFragment = (WithTeacherRecordFragment) fragments.get(currentFragmentPos);
                        withTeacherRecordFragment.refreshCurrentEditItem(date, startTime, endTime, adding,address);
                        refreshOtherFragment();
                        // isAdd was captured when the save started, so the dismiss listener
                        // clearing it does not affect this result.
                        dialog.dismiss();
                    }
                });

    }

}
