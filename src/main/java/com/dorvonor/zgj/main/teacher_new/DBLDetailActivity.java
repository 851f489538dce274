/*
 * Shows the detail of one record fetched from the server and, while the record still awaits audit,
 * lets the user approve or reject it. onCreate binds the views first. initdata then reads the
 * identifiers from the extras, decides whether the approve/reject bar is visible and requests the
 * detail with a GET. onClick sends the verdict for recFlow with a POST and closes the screen once
 * the server answers.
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
import com.dorvonor.zgj.main.teacher_new.bean.DBLEntity;

public class DBLDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView jibingname, zhuyuannum, type,jieguo,zhilianway,zongheway,bingrenName;

    private RelativeLayout group;

   private TextView tongguo,tvCancel;
    /**
     * Filled from the extras in initdata; recFlow is reused by both verdict requests in onClick.
     */
    private String recType;
    private String recFlow;
    private String cataFlow, resultFlow, auditId, statusId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbldetail);
        initview();
        initdata();
    }

    private void initdata() {

        Bundle bundle = getIntent().getExtras();
        recType = bundle.getString("recType");
        recFlow = bundle.getString("recFlow");
        cataFlow = bundle.getString("cataFlow");
        resultFlow = bundle.getString("resultFlow");
        statusId = bundle.getString("statusId");
        auditId = bundle.getString("auditId");
        // The action bar appears only when auditId is exactly "notAudit"; a missing auditId (null)
        // hides it.
        if ("notAudit".equals(auditId)) {
            group.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);
        }
        // The extras are inserted with String.format, so a missing extra becomes the literal text
        // "null" in the query. The request is tagged with this activity.
        OkGo.<DBLEntity>get(String.format("https://apps.server.example:8000/jszyapp/res/jszy/teacher/resRecDeatil?userFlow=%s&recType=%s&recFlow=%s&cataFlow=%s&resultFlow=%s", app.getUserInfoEntity().getUserFlow(), recType, recFlow, cataFlow, resultFlow)).tag(this)
        .execute(new SimpleJsonCallBack<DBLEntity>() {
            @Override
            public void onSuccess(Response<DBLEntity> response) {
                // Only this success callback writes to the views; values is read from the response
                // body without any further checks.
                DBLEntity.ValuesBean values = response.body().getValues();

                jibingname.setText(values.getDiseaseName());
                zhuyuannum.setText(values.getHospitalNumbers());
                type.setText(values.getType());
                jieguo.setText(values.getResult());
                zhilianway.setText(values.getTreatmentWay());
                zongheway.setText(values.getComprehensiveWay());
                bingrenName.setText(values.diseasePersonName);
            }
        });
    }

    private void initview() {
        TextView titleTv = findViewById(R.id.title);
        titleTv.setText("");
        jibingname = findViewById(R.id.jibingname);

        zhuyuannum = findViewById(R.id.zhuyuannum);
        type = findViewById(R.id.type);
        jieguo = findViewById(R.id.result);
        zhilianway = findViewById(R.id.zhilianway);
        zongheway = findViewById(R.id.zongheway);
        bingrenName=findViewById(R.id.bingrenName);
        tongguo = findViewById(R.id.tongguo_tv);
        tvCancel = findViewById(R.id.cancel_tv);
        tongguo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // group must be bound here because initdata runs after initview and sets its visibility.
        group=findViewById(R.id.group);
    }

    /**
     * Both buttons post the same request with the current userFlow and recFlow and differ only in
     * statusId: "N" for cancel_tv and "Y" for tongguo_tv. The screen finishes and shows a toast
     * only inside the success callback; nothing here closes it otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                HttpParams params1 = new HttpParams();
                params1.put("userFlow", app.getUserInfoEntity().getUserFlow());
                params1.put("statusId", "N");
                params1.put("recFlow", recFlow);
                OkGo.<BaseData>post("https://apps.server.example:8000/jszyapp/res/jszy/teacher/oneAudit").tag(this).params(params1)
                    .execute(new SimpleJsonCallBack<BaseData>() {
                        @Override
                        public void onSuccess(Response<BaseData> response) {
                            finish();
                            Toast.makeText(DBLDetailActivity.this, "没通过审核!", Toast.LENGTH_SHORT).show();
                        }
                    });
                break;
            case R.id.tongguo_tv:
                HttpParams params = new HttpParams();
                params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                params.put("statusId", "Y");
                params.put("recFlow", recFlow);
                OkGo.<BaseData>post("https://apps.server.example:8000/jszyapp/res/jszy/teacher/oneAudit").tag(this).params(params)
                    .execute(new SimpleJsonCallBack<BaseData>() {
                        @Override
                        public void onSuccess(Response<BaseData> response) {
                            finish();
                            Toast.makeText(DBLDetailActivity.this, "审核通过!", Toast.LENGTH_SHORT).show();
                        }
                    });
                break;
        }
    }
}
