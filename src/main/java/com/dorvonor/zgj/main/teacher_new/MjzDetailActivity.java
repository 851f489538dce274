/*
 * Shows one record's details to a teacher and lets the teacher approve or reject it. onCreate runs
 * initview first and then initdata. initdata reads record ids from the intent extras and shows the
 * approve/reject bar only when auditId is "notAudit". It then sends a GET with the user flow and
 * those ids and fills the text views from the MZJEntity values when the call succeeds. The two
 * buttons post to the same audit endpoint with statusId "Y" or "N" plus recFlow, then close the
 * screen and show a toast on success. Every request is tagged with this activity.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;

public class MjzDetailActivity extends BaseActivity implements View.OnClickListener {


    private TextView binglitype;
    private TextView techersign;
    private TextView tongguo;
    private TextView bingrenName;
    private RelativeLayout group;
    private TextView jibingname;
    private TextView lici;
    private TextView date;
    private TextView tvCancel;
    /**
     * These ids are filled in initdata from the intent extras. recFlow is used again by both audit
     * requests in onClick.
     */
    private String recType;
    private String recFlow;
    private String cataFlow;
    private String resultFlow;
    private String statusId;
    private String auditId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mzjdetail);
        initview();
        // The order matters: initdata sets group's visibility and the response callback writes to
        // the text views, so initview must have bound them first.
        initdata();

    }

    private void initdata() {
        // Extras are read without a null check, so the starting intent must carry a bundle.
        Bundle bundle = getIntent().getExtras();
        recType = bundle.getString("recType");
        recFlow = bundle.getString("recFlow");
        cataFlow = bundle.getString("cataFlow");
        resultFlow = bundle.getString("resultFlow");
        statusId = bundle.getString("statusId");
        auditId = bundle.getString("auditId");
        // Calling equals on the literal makes a missing auditId fall into the else branch and hide
        // the bar, without throwing.
        if ("notAudit".equals(auditId)) {
            group.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);
        }

        // The %s slots are filled in order: userFlow, recType, recFlow, cataFlow, resultFlow.
        // String.format writes a missing (null) extra as the text "null".
        String url = String.format("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/resRecDeatil?userFlow=%s&recType=%s&recFlow=%s&cataFlow=%s&resultFlow=%s", app.getUserInfoEntity().getUserFlow(), recType, recFlow, cataFlow, resultFlow);

        OkGo.<MZJEntity>get(url)
                .tag(this)
                .execute(new SimpleJsonCallBack<MZJEntity>() {
                    @Override
                    public void onSuccess(Response<MZJEntity> response) {
                        // Views are filled only in onSuccess; on any other outcome they keep their
                        // layout text. patientName is read as a field directly, while the other
                        // values come through getters.
                        MZJEntity.ValuesBean valuesBean = response.body().getValues();
                        binglitype.setText(valuesBean.getCaseX());
                        jibingname.setText(valuesBean.getDiseaseName());
                        lici.setText(valuesBean.getCases());
                        date.setText(valuesBean.getDate());
                        techersign.setText(valuesBean.getTeacherSignature());
                        bingrenName.setText(valuesBean.patientName);
                    }
                });
    }

    private void initview() {

        TextView title = findViewById(R.id.title);
        // The shared title bar is left blank on this screen.
        title.setText("");
        binglitype = findViewById(R.id.binglitype);
        jibingname = findViewById(R.id.jibingname);
        lici = findViewById(R.id.lici);
        date = findViewById(R.id.date);
        techersign = findViewById(R.id.techersign);
        bingrenName = findViewById(R.id.bingrenName);
        tongguo = findViewById(R.id.tongguo_tv);
        tvCancel = findViewById(R.id.cancel_tv);
        tongguo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // group is bound last, but still before initdata sets its visibility.
        group = findViewById(R.id.group);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tongguo_tv:

                // Approval sends statusId "Y" with the current user and recFlow. The rejection
                // branch below differs only in sending "N" and showing a different toast.
                HttpParams httpParams = new HttpParams();
                httpParams.put("userFlow", app.getUserInfoEntity().getUserFlow());
                httpParams.put("statusId", "Y");
                httpParams.put("recFlow", recFlow);

                OkGo.<BaseData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/oneAudit")
                        .tag(this)
                        .params(httpParams)
                        .execute(new SimpleJsonCallBack<BaseData>() {
                            @Override
                            public void onSuccess(Response<BaseData> response) {

                                // finish() is called first and the toast is shown after it, so the
                                // screen closes only after the server reports success. A failed
                                // request leaves the user on this screen.
                                finish();
                                Toast.makeText(MjzDetailActivity.this, "审核通过!", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case R.id.cancel_tv:
                // The parameters match the approval branch, except that statusId is "N".
                HttpParams httpParams1 = new HttpParams();
                httpParams1.put("userFlow", app.getUserInfoEntity().getUserFlow());
                httpParams1.put("statusId", "N");
                httpParams1.put("recFlow", recFlow);

                OkGo.<BaseData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/oneAudit")
                        .tag(this)
                        .params(httpParams1)
                        .execute(new SimpleJsonCallBack<BaseData>() {
                            @Override
                            public void onSuccess(Response<BaseData> response) {

                                finish();
                                Toast.makeText(MjzDetailActivity.this, "没通过审核!", Toast.LENGTH_SHORT).show();
                            }
                        });

                break;
        }
    }
}
