/*
 * Runs the resit application screen. On load it fetches the signed-in user's enrolment record and
 * a list of specialties, then fills read-only fields. It either shows the already chosen specialty
 * as text or offers a spinner to pick one. The fetched doctor record is held in a field as shared
 * state: spinner picks write into it, and submit posts its fields with the two checkbox choices.
 * Submit therefore needs that fetch to have succeeded first, and a successful submit closes the
 * screen.
 */
package com.dorvonor.zgj.main.student.apply.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.ToastUtil;
import com.dorvonor.zgj.app.util.Utils;
import com.dorvonor.zgj.base.BaseNewActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.ExamAgainEntity;
import com.dorvonor.zgj.main.student.apply.adapter.SpinnerTypeAdapter;

import java.util.List;

public class ExamAgainActivity extends BaseNewActivity {
    /**
     * The view fields are package-private because the companion binding class assigns them when
     * ButterKnife.bind runs in onCreate.
     */
    TextView tvTitle;
    TextView username;
    TextView signupYear;
    TextView cretTypeName;
    TextView idNo;
    TextView sessionNumber;
    TextView trainingYears;
    TextView orgName;
    TextView trainingTypeName;
    TextView trainingSpeName;
    Spinner changeSpeNameSpinner;
    CheckBox theoryCheckBox;
    CheckBox skillCheckBox;

    private ProgressDialog mProgressDialog;
    /**
     * Doctor record from the last successful fetch; it supplies every value sent on submit, and
     * spinner picks update its specialty id and name.
     */
    private ExamAgainEntity.DoctorBean bean;
    private RelativeLayout view;

    /**
     * Shows the stored specialty when no change is needed, and is hidden when the spinner is
     * offered instead.
     */
    TextView changeSpeNameTv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_again;
    }

    @Override
    protected void initViews() {
        // The dialog is created here and shown in initData, so this method has to run before
        // initData.
        mProgressDialog = Utils.createDialog(ExamAgainActivity.this, "加载中");
    }

    @Override
    protected void init() {

    }
    @Override
    protected void initData() {
        // The dialog is dismissed in onSuccess or onError.
        mProgressDialog.show();
        tvTitle.setText("补考申请");
        // The request is tagged with the activity so pending calls can be cancelled by tag.
        OkGo.<ExamAgainEntity>get("https://apps.training.example:8000/jszyapp/res/jszy/signUp")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<ExamAgainEntity>() {
                    @Override
                    public void onSuccess(Response<ExamAgainEntity> response) {
                        mProgressDialog.dismiss();
                        bean = response.body().doctor;
                        // A needChange of N hides the spinner and shows the stored name as text;
                        // any other value, null included, hides the text and keeps the spinner.
                        // Comparing from the literal side keeps a null value from throwing.
                        if("N".equals(response.body().needChange)){
                            changeSpeNameSpinner.setVisibility(View.GONE);
                            changeSpeNameTv.setText(bean.changeSpeName);
                        }else {
                            changeSpeNameTv.setVisibility(View.GONE);
                        }
                        // The spinner adapter is built from this same list, so a spinner position
                        // is also an index into it.
                        List<ExamAgainEntity.SpesBean> spesBeans = response.body().spes;
                        username.setText(bean.userName);
                        signupYear.setText(bean.signupYear);
                        cretTypeName.setText(bean.cretTypeName);
                        idNo.setText(bean.idNo);
                        sessionNumber.setText(bean.sessionNumber);
                        trainingYears.setText(bean.trainingYears);
                        orgName.setText(bean.orgName);
                        trainingTypeName.setText(bean.trainingTypeName);
                        trainingSpeName.setText(bean.trainingSpeName);

                        SpinnerTypeAdapter adapter = new SpinnerTypeAdapter(ExamAgainActivity.this, response.body().spes);
                        changeSpeNameSpinner.setAdapter(adapter);
                        // Each pick copies the chosen item's id and name into the record,
                        // replacing the values loaded from the server; submit then sends them.
                        changeSpeNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                bean.changeSpeId = spesBeans.get(position).changeSpeId;
                                bean.changeSpeName = spesBeans.get(position).changeSpeName;
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }

                    @Override
                    public void onError(Response<ExamAgainEntity> response) {
                        // The base callback's error handling runs first, then the dialog is closed
                        // so the loading state does not stay on screen.
                        super.onError(response);
                        mProgressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the companion binding, which fills the view fields and wires the back and
        // submit views to onViewClicked.
        ButterKnife.bind(ExamAgainActivity.this);
    }

    /**
     * One click handler for back and submit, chosen by view id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Posts the record's fields plus the chosen specialty. A checked box sends Theory or Skill
        // and an unchecked one sends an empty string, so with only theory checked this sends
        // theory=Theory and an empty skill.
        OkGo.<BaseData>post("https://apps.training.example:8000/jszyapp/res/jszy/saveSignUp")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("signupYear", bean.signupYear)
                .params("sessionNumber", bean.sessionNumber)
                .params("trainingYears", bean.trainingYears)
                .params("orgFlow", bean.orgFlow)
                .params("orgName", bean.orgName)
                .params("trainingTypeId", bean.trainingTypeId)
                .params("trainingTypeName", bean.trainingTypeName)
                .params("trainingSpeId", bean.trainingSpeId)
                .params("trainingSpeName", bean.trainingSpeName)
                .params("changeSpeId", bean.changeSpeId)
                .params("changeSpeName", bean.changeSpeName)
                .params("theory",theoryCheckBox.isChecked()?"Theory":"")
                .params("skill",skillCheckBox.isChecked()?"Skill":"")
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        // Only success is handled here; if the post fails, the screen stays open.
                        ToastUtil.showToast("提交成功!");
                        onBackPressed();
                    }
                });
    }
}
