/*
 * Read-only summary of four activity counts passed in by the launching screen as a serialized
 * HuoDongEntity under "huodong". Each count is shown with the suffix " 次", falling back to "0 次"
 * when empty, and the back view simply finishes.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.main.teacher_new.bean.HuoDongEntity;

public class HuoDongActivity extends BaseActivity {

    private TextView vReturn;
    private TextView vTitle;
    private HuoDongEntity entity;
    private TextView vChaFang;
    private TextView vTaoLun;
    private TextView vJiangZuo;
    private TextView vSiWang;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong);

        initView();
    }

    private void initView() {
        vTitle = (TextView) findViewById(R.id.title);
        vReturn = (TextView) findViewById(R.id.back);
        vChaFang = (TextView) findViewById(R.id.chafang_tv);
        vTaoLun = (TextView) findViewById(R.id.taolun_tv);
        vJiangZuo = (TextView) findViewById(R.id.jiangzuo_tv);
        vSiWang = (TextView) findViewById(R.id.siwang_tv);
        // The title view is hidden on this screen.
        vTitle.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // The caller must supply the "huodong" extra; the getters below are called on it without a
        // null check.
        entity = (HuoDongEntity) intent.getSerializableExtra("huodong");
        // Each of the four blocks follows the same rule: a non-empty value such as "3" becomes "3
        // 次", while null or "" becomes "0 次".
        if (!TextUtils.isEmpty(entity.getCfvalues())) {
            vChaFang.setText(entity.getCfvalues().toString() + " 次");
        } else {
            vChaFang.setText("0 次");
        }
        if (!TextUtils.isEmpty(entity.getYnvalues())) {
            vTaoLun.setText(entity.getYnvalues().toString() + " 次");
        } else {
            vTaoLun.setText("0 次");
        }
        if (!TextUtils.isEmpty(entity.getXsvalues())) {
            vJiangZuo.setText(entity.getXsvalues().toString() + " 次");
        } else {
            vJiangZuo.setText("0 次");
        }
        if (!TextUtils.isEmpty(entity.getSwvalues())) {
            vSiWang.setText(entity.getSwvalues().toString() + " 次");
        } else {
            vSiWang.setText("0 次");
        }
        // Leaves without returning a result, since this screen only displays values.
        vReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
