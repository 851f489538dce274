package com.dorvonor.zgj.main.teacher_new;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.main.teacher_new.bean.ZhiBiaoEntity;

import java.util.List;

/**
 * Read-only view of the clinical practice targets passed in as the "zhibiao" list: rows bls, bzs,
 * czs and sss, each with the due count (ying), the done count (yi) and the completion rate (wan).
 * An empty or null value shows as "0".
 */
public class ZhiBiaoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_biao);

        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText("临床实践指标完成情况");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Row i of the list fills row i of the table, in FormActivity's order bls, bzs, czs, sss.
        int[][] ids = {
                {R.id.bls_ying_tv, R.id.bls_yi_tv, R.id.bls_wan_tv},
                {R.id.bzs_ying_tv, R.id.bzs_yi_tv, R.id.bzs_wan_tv},
                {R.id.czs_ying_tv, R.id.czs_yi_tv, R.id.czs_wan_tv},
                {R.id.sss_ying_tv, R.id.sss_yi_tv, R.id.sss_wan_tv}};
        List<ZhiBiaoEntity> zdata = (List<ZhiBiaoEntity>) getIntent().getSerializableExtra("zhibiao");
        for (int i = 0; i < ids.length && i < zdata.size(); i++) {
            ZhiBiaoEntity entity = zdata.get(i);
            setValue(ids[i][0], entity.getYing());
            setValue(ids[i][1], entity.getYi());
            setValue(ids[i][2], entity.getWan());
        }
    }

    private void setValue(int id, String value) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(value) ? "0" : value);
    }
}
