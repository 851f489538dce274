/*
 * Lets the user edit a feedback entry. The text field is filled from the fankui extra, and the
 * button posts the trimmed text together with the entry key from the traingFlow extra. The
 * activity closes only when the server answers with resultId 200; otherwise it stays open and
 * shows the server's resultType text or a failure message.
 */
package com.dorvonor.zgj.main.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;

import java.util.HashMap;
import java.util.Map;

public class XiuGaiFankuiActivity extends BaseActivity implements View.OnClickListener{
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

        etFankui=(EditText)findViewById(R.id.et_fankui);
        // The prefill is optional; without the extra the field keeps the layout's content.
        String fankui=getIntent().getStringExtra("fankui");
        if (fankui!=null){
            etFankui.setText(fankui);
        }


        tvFabiao=(TextView)findViewById(R.id.tv_fabiao);
        // This screen shares its layout with the new-feedback screen, so the button label is
        // replaced with a save label here.
        tvFabiao.setText("保存");

        tvFabiao.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        String neirong=etFankui.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected before any request is made.
        if (TextUtils.isEmpty(neirong)) {
            Toast.makeText(XiuGaiFankuiActivity.this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Read at click time; if the extra is absent, null is put as trainingOpinionFlow.
        String traingFlow=getIntent().getStringExtra("traingFlow");

        final Map<String,String> params=new HashMap<>();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow());
        params.put("trainingOpinionFlow", traingFlow);
        params.put("opinionUserContent", neirong);

        OkGo.<BaseData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/saveOpinions")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<BaseData>() {

                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        BaseData baseData = response.body();
                        // A non-200 resultId shows the server's resultType message, and a null
                        // body shows a generic failure toast. In both cases the screen stays open
                        // for another try.
                        if (baseData != null && baseData.getResultId() == 200) {
                            Toast.makeText(XiuGaiFankuiActivity.this, "修改成功!", Toast.LENGTH_LONG).show();
                            finish();
                        }else if (baseData != null){
                            Toast.makeText(XiuGaiFankuiActivity.this, baseData.getResultType(), Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(XiuGaiFankuiActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }
}
