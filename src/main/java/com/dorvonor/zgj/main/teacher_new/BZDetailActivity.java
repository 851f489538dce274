/*
 * Shows one record's detail to a teacher and, when the caller marks it as not yet audited, lets
 * the teacher pass or reject it. initdata reads the record ids from the intent, sets the action
 * group's visibility and fetches the detail with a GET. The response callback copies each value
 * into its text view. Each of the two buttons POSTs an audit for the same recFlow, with statusId Y
 * or N, and closes the screen when the post succeeds.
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
import com.dorvonor.zgj.main.teacher_new.bean.BzCommonEntity;

public class BZDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Text views filled from the detail response; tongguo is the pass button, not a display field.
     */
    private TextView type, zhengduantype, zhuangtai, date, tvNum, tvName, bingzhongname, zhiliaoway, binglitype, beizhu, jilu,tongguo;
    private RelativeLayout group;
    /**
     * Ids read from the intent extras. recFlow is reused by both audit posts, while the other
     * three only go into the detail URL.
     */
    private String resultFlow, recFlow, recType, cataFlow;
    private String auditId;
    private TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bzdetail);
        // Order matters: initdata changes group's visibility and the callback writes into the text
        // views, so the views must be bound first.
        initview();
        initdata();
    }

    private void initdata() {
        // getExtras gives null when the intent carries no extras, so the caller must always supply
        // them; a single missing key only yields a null string.
        Bundle b = getIntent().getExtras();
        recType = b.getString("recType");
        recFlow = b.getString("recFlow");
        cataFlow = b.getString("cataFlow");
        resultFlow = b.getString("resultFlow");
         auditId = b.getString ( "auditId" );
            // Only the exact value notAudit shows the action group; null or any other value hides
            // it.
            if("notAudit".equals(auditId)){
                group.setVisibility(View.VISIBLE);
        }else {
                group.setVisibility(View.GONE);
        }
        // String.format writes a null id as the text null in the query. The tag lets requests be
        // cancelled by this activity as a key.
        OkGo.<BzCommonEntity>get(String.format("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/resRecDeatil?userFlow=%s&recType=%s&recFlow=%s&cataFlow=%s&resultFlow=%s", app.getUserInfoEntity().getUserFlow(), recType, recFlow, cataFlow, resultFlow))
                .tag(this)
                .execute(new SimpleJsonCallBack<BzCommonEntity>() {

                    @Override
                    public void onSuccess(Response<BzCommonEntity> response) {
                        // The response is expected to carry a values object; each getter's string
                        // goes unchanged into its matching view.
                        BzCommonEntity.BzValuesBean baseData = response.body().getValues();
                        bingzhongname.setText(baseData.getDiseaseName());
                        tvName.setText(baseData.getPatientName());
                        tvNum.setText(baseData.getCaseNo());
                        zhiliaoway.setText(baseData.getTreatMeasure());
                        type.setText(baseData.getRecType());
                        date.setText(baseData.getInHosDate());
                        zhuangtai.setText(baseData.getRecStatus());
                        binglitype.setText(baseData.getCaseType());
                        zhengduantype.setText(baseData.getDiagnosisType());
                        beizhu.setText(baseData.getRemark());
                        jilu.setText(baseData.getRecord());

                    }
                });
    }

    private void initview() {
        ((TextView) findViewById(R.id.title)).setText("");
        tvName = findViewById(R.id.personname_tv);
        tvNum = findViewById(R.id.personnum_tv);
        bingzhongname = findViewById(R.id.bingzhongname);
        zhiliaoway = findViewById(R.id.zhiliaoway);
        type = findViewById(R.id.type);
        date = findViewById(R.id.date);
        zhuangtai = findViewById(R.id.zhuangtai);
        binglitype = findViewById(R.id.binglitype);
        zhengduantype = findViewById(R.id.zhengduantype);
        beizhu = findViewById(R.id.beizhu);
        jilu = findViewById(R.id.jilu);
        // group is the container whose visibility initdata sets from auditId.
        group = (RelativeLayout) findViewById(R.id.group);
        tongguo = (TextView) findViewById(R.id.tongguo_tv);
        tvCancel = (TextView) findViewById(R.id.cancel_tv);
        // Both buttons share this activity as their listener; onClick tells them apart by view id.
        tongguo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tongguo_tv:
                // Pass: statusId Y with the user flow and recFlow. The empty boolean array fills
                // the varargs of put, leaving the library's default behaviour.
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
                                // Only success is handled in this callback: the screen closes and
                                // a pass toast is shown.
                                finish ();
                                Toast.makeText ( BZDetailActivity.this,"审核通过!",Toast.LENGTH_SHORT ).show ();
                            }

                        } );
                break;
            case R.id.cancel_tv:
                // Reject repeats the pass request on the same endpoint and record, with statusId
                // N.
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
                                finish ();
                                Toast.makeText ( BZDetailActivity.this,"没通过审核!",Toast.LENGTH_SHORT ).show ();
                            }

                        } );
                break;
        }
    }
}
