/*
 * Creates a new feedback entry with the same layout as the edit screen, optionally prefilled from
 * the fankui extra. It posts the trimmed text with the user's key and closes after the request
 * succeeds.
 */
package com.dorvonor.zgj.main.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;

public class ZengjiaFanhuiActivity extends BaseActivity implements View.OnClickListener {

    private EditText etFankui;
    private TextView tvFabiao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zengjiafankui);
        initview();
    }

    private void initview() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("意见反馈");

        etFankui = (EditText) findViewById(R.id.et_fankui);
        String fankui = getIntent().getStringExtra("fankui");
        if (fankui != null) {
            etFankui.setText(fankui);
        }


        // Unlike on the edit screen, the button keeps the label from the layout.
        tvFabiao = (TextView) findViewById(R.id.tv_fabiao);

        tvFabiao.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        String neirong = etFankui.getText().toString().trim();
        // Whitespace-only text trims to empty and is rejected with a toast, so no request is sent.
        if (TextUtils.isEmpty(neirong)) {
            Toast.makeText(ZengjiaFanhuiActivity.this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the user key and the content are sent; the edit screen also sends
        // trainingOpinionFlow to the same endpoint.
        HttpParams params = new HttpParams();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("opinionUserContent", neirong);

        OkGo.<BaseData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/saveOpinions")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    // Success here means the request completed; the body's resultId is not checked
                    // before the toast and finish().
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        Toast.makeText(ZengjiaFanhuiActivity.this, "反馈成功!", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }
}
