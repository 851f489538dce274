/*
 * Loads one of the four assessment tables into a list and lets a teacher submit its filled-in
 * values. initdata picks one of two GET endpoints from the flag extra, keeps the response in
 * object and hands it to NewCKRvAdapter; the submit button is hidden when the response has no
 * action. On submit, the adapter's field map is checked for blank required values and for a
 * failing theory score. It is then posted to saveData together with the user, record type, record
 * and result flows.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.main.teacher_new.bean.NewCKdata;
import com.dorvonor.zgj.view.DialogUtil;
import com.dorvonor.zgj.view.RecyclerViewDivider;

import java.util.Map;

public class CKFormActivity extends BaseActivity implements View.OnClickListener {
    //！！！！"试卷总分"！！！！
    public static int theoreMax = 25;
    private RecyclerView rv;
    //4张表的对象
    private NewCKdata object;
    private NewCKRvAdapter adapter;
    private TextView tijiao;
    // 上个页面传递过来的参数
    private String recType, cataFlow, dataFlow, doctorFlow, funcFlow, funcTypeId, deptFlow, title, recFlow, flag, resultFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newckform);
        initview();
        initdata();
    }

    private void initdata() {
        Bundle bundle = getIntent().getExtras();
        recType = bundle.getString("recType");
        resultFlow = bundle.getString("resultFlow");
        recFlow = bundle.getString("recFlow");
        title = bundle.getString("title");
        flag = bundle.getString("flag");
        deptFlow = bundle.getString ( "deptFlow" );
        funcTypeId = bundle.getString("funcTypeId");
        funcFlow = bundle.getString("funcFlow");
        doctorFlow = bundle.getString("doctorFlow");
        dataFlow = bundle.getString("dataFlow");
        cataFlow = bundle.getString("cataFlow");
        ((TextView) findViewById(R.id.title)).setText(title);
        // A flag equal to student selects viewData with the doctor and department ids; any other
        // flag, null included, selects viewFourTable. String.format writes a null extra as the
        // text null, and replace strips every occurrence, so doctorFlow=null& goes out as
        // doctorFlow=&.
        OkGo.<NewCKdata>get(("student".equals(flag) ? String.format("https://apps.training-portal.example:8000/jszyapp/res/jszy/viewData?userFlow=%s&roleId=%s&doctorFlow=%s&deptFlow=%s&funcTypeId=%s&funcFlow=%s&dataFlow=%s&cataFlow=%s", app.getUserInfoEntity().getUserFlow(), app.getUserInfoEntity().getRoleId(), doctorFlow, deptFlow, funcTypeId, funcFlow, dataFlow, cataFlow) : String.format("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/viewFourTable?userFlow=%s&recType=%s&recFlow=%s&resultFlow=%s", app.getUserInfoEntity().getUserFlow(), recType, recFlow, resultFlow)).replace("null",""))
                .tag(this)
                .execute(new SimpleJsonCallBack<NewCKdata>() {

                    @Override
                    public void onSuccess(Response<NewCKdata> response) {
                        object = response.body();
                        // With no action in the response the submit button is hidden, so nothing
                        // can be submitted from this screen.
                        if (object.getAction() == null) {
                            tijiao.setVisibility(View.GONE);
                        }
                        // setDatas swaps in the whole response, and notifyDataSetChanged rebinds
                        // every row.
                        adapter.setDatas(object);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    private void initview() {
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // object is still null here because no response has arrived yet.
        adapter = new NewCKRvAdapter(object, this);
        rv.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        rv.setAdapter(adapter);
        tijiao = (TextView) findViewById(R.id.tijiao);
        tijiao.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tijiao:
                // Field values keyed by parameter name; every key is later sent as a POST
                // parameter.
                Map<String, String> data = adapter.getData();
                Log.i("tijiao", adapter.getData().toString());
                for (String key : data.keySet()) {
                    System.out.println("Key = " + key);
                    // Every key except opinion, theoreticalCfg and passScore must be non-empty.
                    // The first blank key in the map's iteration order stops submission with a
                    // toast.
                    if (!key.equals("opinion") && !key.equals("theoreticalCfg") && !key.equals("passScore") && TextUtils.isEmpty(data.get(key))) {
                        Log.e("test", "未填写：" + key);
                        Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //该参数用于拿到理论考试是否合格
                    if (key.equals("theoreticalCfg") && "Y".equals(data.get("theoreticalCfg")) && !TextUtils.isEmpty(data.get("passScore")) && !TextUtils.isEmpty(data.get("theoryAssessment")) && Double.valueOf(data.get("passScore")) * theoreMax > Double.valueOf(data.get("theoryAssessment"))) {
                        DialogUtil.shoTipDialog(this, "提示", "学员理论成绩不合格，无法出科，请通知学员重新参加出科考试"
                                , "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        return;
                    }

                }
                // Reached only when every key has passed both checks; the fixed parameters are
                // added before the adapter's fields.
                HttpParams params = new HttpParams();
                params.put("userFlow", app.getUserInfoEntity().getUserFlow(), new boolean[0]);
                params.put("recTypeId", recType, new boolean[0]);
                params.put("recFlow", recFlow, new boolean[0]);
                params.put("resultFlow", resultFlow, new boolean[0]);
                // Every map entry is sent, including opinion and the score fields that the checks
                // above let through empty.
                for (String key : data.keySet()) {
                    params.put(key, data.get(key), new boolean[0]);
                }
                Log.i("upload", params.toString());
                OkGo.<BaseData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/saveData")
                        .tag(this)
                        .params(params)
                        .execute(new SimpleJsonCallBack<BaseData>() {
                            @Override
                            public void onSuccess(Response<BaseData> response) {
                                // The screen closes only on success, so a failed post leaves the
                                // entered values in place.
                                Toast.makeText(CKFormActivity.this, "提交成功!", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                break;
        }
    }

}
