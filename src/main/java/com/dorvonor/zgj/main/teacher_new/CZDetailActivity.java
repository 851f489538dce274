/*
 * Shows a short record detail (disease, hospital number, type, admission date and patient) and
 * offers pass or reject when the caller marks the record as not yet audited. It uses the same
 * detail GET and audit POST as BZDetailActivity but parses the response into CzCommonEntity.
 * initdata reads the ids from the intent and fetches the detail, and each button posts an audit
 * for recFlow, then closes the screen on success.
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
import com.dorvonor.zgj.main.teacher_new.bean.CzCommonEntity;

public class CZDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Display fields filled by the detail callback; tvTongguo is the pass button and title is only
     * cleared.
     */
    private TextView jibingname, zhuyuannum, type, date, bingrenName, title,tvTongguo;
    /**
     * Only recFlow is used again after the detail request, by both audit posts.
     */
    private String resultFlow, recFlow, recType, cataFlow;
    private RelativeLayout group;
    private TextView tvCancel;
    private String auditId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_czdetail);
        initview();
        // initview must run first, because initdata changes group's visibility and its callback
        // fills the text views.
        initdata();
    }

    private void initdata() {
        // There is no null check on the bundle, so the caller must always pass extras.
        Bundle b = getIntent().getExtras();
        recType = b.getString("recType");
        recFlow = b.getString("recFlow");
        cataFlow = b.getString("cataFlow");
        resultFlow = b.getString("resultFlow");
        auditId = b.getString ( "auditId" );
        // Only the exact string notAudit shows the action group; a missing extra hides it.
        if("notAudit".equals(auditId)){
            group.setVisibility(View.VISIBLE);
        }else {
            group.setVisibility(View.GONE);
        }
        // Same endpoint and parameter order as the detail GET in BZDetailActivity; a null id
        // becomes the text null in the query.
        OkGo.<CzCommonEntity>get(String.format("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/resRecDeatil?userFlow=%s&recType=%s&recFlow=%s&cataFlow=%s&resultFlow=%s", app.getUserInfoEntity().getUserFlow(), recType, recFlow, cataFlow, resultFlow))
                .tag(this)
                .execute(new SimpleJsonCallBack<CzCommonEntity>() {

                    @Override
                    public void onSuccess(Response<CzCommonEntity> response) {
                        // The response is expected to carry a values object; each value is copied
                        // into its view as is.
                        CzCommonEntity.ValuesBean baseData = response.body().getValues();
                        jibingname.setText(baseData.getDiseaseName());
                        zhuyuannum.setText(baseData.getHospitalNumbers());
                        type.setText(baseData.getType());
                        date.setText(baseData.getInHosDate());
                        // patientName is read directly as a field of ValuesBean, not through a
                        // getter.
                        bingrenName.setText(baseData.patientName);
                    }
                });
    }

    private void initview() {
        title = (TextView) findViewById(R.id.title);
        title.setText("");
        jibingname = (TextView) findViewById(R.id.jibingname);
        zhuyuannum = (TextView) findViewById(R.id.zhuyuanhao);
        type = (TextView) findViewById(R.id.type);
        date = (TextView) findViewById(R.id.date);
        bingrenName = (TextView) findViewById(R.id.bingrenName);
        tvTongguo = (TextView) findViewById(R.id.tongguo_tv);
        group = (RelativeLayout) findViewById(R.id.group);
        tvCancel = (TextView) findViewById(R.id.cancel_tv);
        // Both buttons route to onClick, which switches on the view id.
        tvTongguo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tongguo_tv:
                // statusId Y marks the record as passed. recFlow alone identifies it, and the
                // other ids are not sent.
                HttpParams params = new HttpParams();
                params.put("userFlow", app.getUserInfoEntity().getUserFlow(), new boolean[0]);
                params.put("statusId", "Y", new boolean[0]);
                params.put("recFlow", recFlow,new boolean[0]);
                OkGo.<BaseData>post ( "https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/oneAudit" )
                        .tag ( this )
                        .params ( params )
                        .execute ( new SimpleJsonCallBack<BaseData> () {

                            @Override
                            public void onSuccess(Response<BaseData> response) {
                                finish ();
                                Toast.makeText ( CZDetailActivity.this,"审核通过!",Toast.LENGTH_SHORT ).show ();
                            }

                        } );
                break;
            case R.id.cancel_tv:
                // Reject sends the same request to the same endpoint with statusId N.
                HttpParams params1 = new HttpParams();
                params1.put("userFlow", app.getUserInfoEntity().getUserFlow(), new boolean[0]);
                params1.put("statusId", "N", new boolean[0]);
                params1.put("recFlow", recFlow,new boolean[0]);
                OkGo.<BaseData>post ( "https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/oneAudit" )
                        .tag ( this )
                        .params ( params1 )
                        .execute ( new SimpleJsonCallBack<BaseData> () {

                            @Override
                            public void onSuccess(Response<BaseData> response) {
                                // Only success is handled in this callback: the screen closes and
                                // a rejection toast is shown.
                                finish ();
                                Toast.makeText ( CZDetailActivity.this,"没通过审核!",Toast.LENGTH_SHORT ).show ();
                            }

                        } );
                break;
        }
    }
}
