/*
 * Shows the details of one activity record: title, article title, teaching, lecture title and
 * assessment. They are fetched from the resRecDeatil endpoint using identifiers from the launching
 * intent. When auditId is "notAudit", a bar with pass and reject buttons is shown. Either button
 * posts recFlow to the oneAudit endpoint, with statusId "Y" for pass or "N" for reject, and closes
 * the screen once the server answers successfully. initview must run before initdata, because
 * initdata sets the bar's visibility and its callback writes to the text views.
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
import com.dorvonor.zgj.main.teacher_new.bean.HdCommonEntity;

/**
 * 活动详情
 */
public class HDDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The record type, together with the flow identifiers below, is copied from the intent extras
     * in initdata.
     */
    private String recType;
    private String auditId;
    private String resultFlow;
    private String cataFlow;
    private String recFlow;
    private TextView tvHdName;
    private TextView tvHdContent;
    private TextView tvHdPerson;
    private TextView tvHdTime;
    private RelativeLayout group;
    private TextView tongguo;
    private TextView tvCancel;
    private TextView timu;
    private TextView wenzhangtitle;
    private TextView jiaoxue;
    private TextView jiangzuotimu;
    private TextView kaohezhe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hddetail);
        initview();
        // The detail request starts only after every view has been looked up, since its callback
        // writes straight into them.
        initdata();
    }

    private void initview() {

        TextView title = (TextView) findViewById(R.id.title);
        // The header title is cleared; this screen shows no title text.
        title.setText("");
        timu = (TextView) findViewById(R.id.timu);
        wenzhangtitle = (TextView) findViewById(R.id.wenzhangtitle);
        jiaoxue = (TextView) findViewById(R.id.jiaoxue);
        jiangzuotimu = (TextView) findViewById(R.id.jiangzuotimu);
        kaohezhe = (TextView) findViewById(R.id.kaohezhe);
        group = (RelativeLayout) findViewById(R.id.group);
        tongguo = (TextView) findViewById(R.id.tongguo_tv);
        tvCancel = (TextView) findViewById(R.id.cancel_tv);
        tongguo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void initdata() {

        Bundle bd = getIntent().getExtras();
        recType = bd.getString("recType");
        recFlow = bd.getString("recFlow");
        cataFlow = bd.getString("cataFlow");
        resultFlow = bd.getString("resultFlow");
        auditId = bd.getString("auditId");
        // Only the exact value "notAudit" shows the audit buttons; any other value, including a
        // missing one, hides them.
        if ("notAudit".equals(auditId)) {
            group.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);
        }
        String url = String.format("https://apps.training.example:8000/jszyapp/res/jszy/teacher/resRecDeatil?userFlow=%s&recType=%s&recFlow=%s&cataFlow=%s&resultFlow=%s",
                app.getUserInfoEntity().getUserFlow(), recType, recFlow, cataFlow, resultFlow);
        OkGo.<HdCommonEntity> get(url).tag(this).execute(new SimpleJsonCallBack<HdCommonEntity>() {
            @Override
            public void onSuccess(Response<HdCommonEntity> response) {

                // Each of the five text views is filled from one field of the response's values
                // object.
                HdCommonEntity.ValuesBean values = response.body().getValues();
                timu.setText(values.getTitle());
                wenzhangtitle.setText(values.getArticleTitle());
                jiaoxue.setText(values.getTeaching());
                jiangzuotimu.setText(values.getLectureTitle());
                kaohezhe.setText(values.getAssessment());
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Pass and reject send the same request to the same endpoint; they differ only in statusId
        // and in the toast text.
        switch (view.getId()) {
            case R.id.tongguo_tv:
                HttpParams params = new HttpParams();
                params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                // "Y" marks the record as approved; the reject branch below sends "N".
                params.put("statusId", "Y");
                params.put("recFlow", recFlow);
                String url2 = "https://apps.training.example:8000/jszyapp/res/jszy/teacher/oneAudit";
                OkGo.<BaseData> post(url2).tag(HDDetailActivity.this).params(params).execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        // The screen closes only from onSuccess, so it stays open while the
                        // request is in flight.
                        finish();
                        Toast.makeText(HDDetailActivity.this, "审核通过!", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.cancel_tv:
                HttpParams params1 = new HttpParams();
                params1.put("userFlow", app.getUserInfoEntity().getUserFlow());
                // "N" records the rejection for the same recFlow.
                params1.put("statusId", "N");
                params1.put("recFlow", recFlow);
                String url1 = "https://apps.training.example:8000/jszyapp/res/jszy/teacher/oneAudit";
                OkGo.<BaseData> post(url1).tag(HDDetailActivity.this).params(params1).execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        // As with approval, the screen closes only after the server answers
                        // successfully, and a short toast confirms the result.
                        finish();
                        Toast.makeText(HDDetailActivity.this, "没通过审核!", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}
