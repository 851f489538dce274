/*
 * Shows the detail of one surgery-type record opened from the record list and lets the teacher
 * pass or reject it. initData reads the extras sent by the list screen, shows the pass/reject
 * group only for records marked "notAudit", then fetches the detail and fills six labels. Each
 * button posts oneAudit with the record's recFlow and statusId "Y" or "N", then closes the screen
 * on success, and the list reloads in its onResume.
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
import com.dorvonor.zgj.base.BaseNewActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.main.teacher_new.bean.SSCommonEntity;

//导师-评鉴-----------手术
public class SSDetailActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Labels filled from the detail response.
     */
    private TextView ssName, date, zhushou, zhuyuannum, kaohezhe, bingrenName;
    /**
     * Container of the pass and reject buttons, shown only for unaudited records.
     */
    private RelativeLayout group;
    private TextView tvTongguo, tvCancel;

    /**
     * Values from the launching Intent; recFlow identifies the record for both the detail request
     * and the audit post.
     */
    private String recType;
    private String recFlow;
    private String cataFlow;
    private String auditId;
    private String resultFlow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ssdetail;
    }

    @Override
    protected void initViews() {
        TextView titleView = (TextView) findViewById(R.id.title);
        // The title view is cleared to an empty string.
        titleView.setText("");
        ssName = (TextView) findViewById(R.id.ssname);
        date = (TextView) findViewById(R.id.date);
        zhushou = (TextView) findViewById(R.id.zhushou);
        zhuyuannum = (TextView) findViewById(R.id.zhuyuannum);
        kaohezhe = (TextView) findViewById(R.id.kaohezhe);
        bingrenName = (TextView) findViewById(R.id.bingrenName);
        group = (RelativeLayout) findViewById(R.id.group);
        tvTongguo = (TextView) findViewById(R.id.tongguo_tv);
        tvCancel = (TextView) findViewById(R.id.cancel_tv);
        tvTongguo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Requires the Intent to carry extras and initViews to have bound group and the labels,
        // since both are used below.
        Bundle extras = getIntent().getExtras();
        recType = extras.getString("recType");//类型
        recFlow = extras.getString("recFlow");//病例ID
        cataFlow = extras.getString("cataFlow");
        resultFlow = extras.getString("resultFlow");
        auditId = extras.getString("auditId");//审核标识
        //如果是未审核 显示这两个按钮
        if ("notAudit".equals(auditId)) {
            group.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);
        }
        //请求数据
        final String url = String.format("https://apps.service.example:8000/jszyapp/res/jszy/teacher/resRecDeatil?userFlow=%s&recType=%s&" +
                        "recFlow=%s&cataFlow=%s&resultFlow=%s",
                app.getUserInfoEntity().getUserFlow(), recType, recFlow, cataFlow, resultFlow);

        // The current user's flow is sent with the record's type, flows and result flow; the
        // response's values object fills the labels.
        OkGo.<SSCommonEntity>get(url).tag(this).execute(new SimpleJsonCallBack<SSCommonEntity>() {
            @Override
            public void onSuccess(Response<SSCommonEntity> response) {
                SSCommonEntity.ValuesBean values = response.body().getValues();
                ssName.setText(values.getSkillName());
                date.setText(values.getDate());
                zhushou.setText(values.getAssistant());
                zhuyuannum.setText(values.getStatus());
                kaohezhe.setText(values.getAssessment());
                // patientName is read as a field of ValuesBean, while the other values come from
                // getters.
                bingrenName.setText(values.patientName);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons send the same request except for statusId, "Y" to pass and "N" to reject,
        // and show different toast text.
        switch (v.getId()) {
            case R.id.tongguo_tv:
                final HttpParams params = new HttpParams();
                params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                params.put("statusId", "Y");
                params.put("recFlow", recFlow);
                OkGo.<BaseData>post("https://apps.service.example:8000/jszyapp/res/jszy/teacher/oneAudit").tag(this).params(params)
                        .execute(new SimpleJsonCallBack<BaseData>() {
                            @Override
                            public void onSuccess(Response<BaseData> response) {
                                // Closing returns to the record list, whose onResume reloads page
                                // one so the audited record's new state shows.
                                SSDetailActivity.this.finish();
                                Toast.makeText(SSDetailActivity.this, "审核通过!", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case R.id.cancel_tv:
                final HttpParams params1 = new HttpParams();
                params1.put("userFlow", app.getUserInfoEntity().getUserFlow());
                params1.put("statusId", "N");
                params1.put("recFlow", recFlow);
                OkGo.<BaseData>post("https://apps.service.example:8000/jszyapp/res/jszy/teacher/oneAudit").tag(this).params(params1)
                        .execute(new SimpleJsonCallBack<BaseData>() {
                            @Override
                            public void onSuccess(Response<BaseData> response) {
                                SSDetailActivity.this.finish();
                                Toast.makeText(SSDetailActivity.this, "没通过审核!", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            default:
                break;
        }
    }
}
