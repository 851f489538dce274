/*
 * Shows the graduation application menu. initData loads the student's main status; its callback
 * stores the current year and adjusts card visibility from the allow-apply flag. onViewClicked
 * opens the first-exam screen with that year as the "currYear" extra, or opens the resubmission,
 * record or query screen.
 */
package com.dorvonor.zgj.main.student.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseNewActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.MainNewEntity;
import com.dorvonor.zgj.main.student.graduation.activity.GraduationQueryActivity;

public class GraduationApplyActivity extends BaseNewActivity {


    TextView tvTitle;
    /**
     * The card fields are used only to change visibility. Clicks are bound to separate ids such as
     * exam_first and exam_again.
     */
    CardView examFirstCard;
    CardView examAgainCard;
    CardView examRecordCard;
    /**
     * Null until the status response arrives. A first-exam click before then passes a null extra.
     */
    private String currYear;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_again_main;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("结业申请");

    }

    @Override
    protected void initData() {
        String url = "https://apps.provider.example:8000/jszyapp/res/jszy/mainNew";
        OkGo.<MainNewEntity>get(url)
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<MainNewEntity>() {
                    @Override
                    public void onSuccess(Response<MainNewEntity> response) {
                        MainNewEntity data = response.body();
                        MainNewEntity.DatasBean bean = data.datas;
                        String isAllowApply = bean.isAllowApply;
                        currYear = bean.currYear;
                        // "Y" shows the first-exam card and "N" hides the resubmission card. Any
                        // other value, including null, leaves both cards as the layout declares
                        // them.
                        if("Y".equals(isAllowApply)){
                            examFirstCard.setVisibility(View.VISIBLE);
                        }
                        if("N".equals(isAllowApply)){
                            examAgainCard.setVisibility(View.GONE);
                        }
                    }
                });
        
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the card fields and the five click ids through
        // GraduationApplyActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.exam_first:
                // FirstExamActivity reads this year as applyYear and sends it on submit.
                Intent intent = new Intent(this,FirstExamActivity.class);
                intent.putExtra("currYear", currYear);
                startActivity(intent);
                break;
            case R.id.exam_again:
                startActivity(new Intent(this,ExamAgainActivity.class));
                break;
            case R.id.exam_record:
                startActivity(new Intent(this, ExamRecordActivity.class));
                break;
            case R.id.exam_query_card:
                startActivity(new Intent(this, GraduationQueryActivity.class));
                break;
        }
    }
}
