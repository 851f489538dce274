/*
 * Loads a teacher's score sheet for a student's rotation summary over HTTP, shows the student's
 * self ratings and lets the teacher enter check scores and three two-choice answers before posting
 * them back. initdata reads the intent extras, fetches the form and copies its values into the
 * shared static map, then fills the labels and locks every field that already has a value. Each of
 * the eight digit-only inputs has a TextWatcher that caps its value, writes it into the same map
 * and recomputes the total, and the radio groups write their choice there too. On submit,
 * checkData requires the check scores, the total and the three answers, then every map entry is
 * posted and the activity closes on success.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.main.teacher_new.bean.FormBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, and the submit button is the only view it registers for.
 */
public class NewXJActitity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so entries outlive this activity and are shared by every instance. Each response
     * blanks every earlier entry before loading its own values, so a key it does not return is
     * left empty.
     */
    private static final Map<String, String> valuemap=new HashMap<>();
    /**
     * The eight teacher check-score inputs. Each maps to one Check key in valuemap and has its own
     * upper bound.
     */
    private EditText jianchi;
    private EditText zuzhi;
    private EditText tuanjie;
    private EditText zhengzhi;
    private EditText lvxing;
    private EditText zhiye;
    private EditText jishu;
    private EditText yewu;
    private int zongfenInt;
    /**
     * Last value parsed by each input's watcher. All eight are summed into the total on every
     * accepted edit, and each starts at 0, so untouched fields add nothing.
     */
    private int jianchiInt;
    private int lvxingInt;
    private int zhengzhiInt;
    private int yewuInt;
    private int tuanjieInt;
    private int jishuInt;
    private int zhiyeInt;
    private int zuzhiInt;
    /**
     * Shows the running sum of the eight ints. A server-supplied total overwrites it on load.
     */
    private TextView zongfen;
    private List<FormBean.InputsBean> inputs;
    /**
     * Server values keyed by input id, copied into valuemap in initdata.
     */
    private List<FormBean.ValuesBean> values;
    /**
     * Read-only labels for the student's self ratings. They are only set from the response and
     * never read back.
     */
    private TextView tvjianchi;
    private TextView tvzuhzi;
    private TextView tvtuanjie;
    private TextView tvZhengzhi;
    private TextView tvLvxing;
    private TextView tvZhiye;
    private TextView tvJishu;
    private TextView tvYwu;
    private TextView tvZONGfEN;
    private TextView submit;
    private RadioGroup shifuRP;
    private RadioGroup caozuorp;
    private RadioGroup gongzuoRp;
    /**
     * In each pair the first button stands for "有" and the second for "无", both in the listeners
     * and when values are loaded.
     */
    private RadioButton shigubt1;
    private RadioButton shigubt2;
    private RadioButton chacuobt1;
    private RadioButton chacuobt2;
    private RadioButton gongzuobt1;
    private RadioButton gongzuobt2;
    /**
     * Request identifiers taken from the intent. They go into the GET query string and again as
     * POST parameters.
     */
    private String recType;
    private String resultFlow;
    private String recFlow;
    private RadioGroup tongyiRp;
    /**
     * Only ever set from the response. tongyiRp has no listener, so isAgree is never written by
     * the user.
     */
    private RadioButton tongyibt1;
    private RadioButton tonyibt2;
    /**
     * Hidden when the response carries no isAgree value.
     */
    private LinearLayout tongyill;
    /**
     * Holds the submit area. It is hidden when the student has not submitted or the response has
     * no action.
     */
    private LinearLayout ll;
    private String afterSumStatusId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newxjform);
        // initview must run first, because the response callback writes into the views it binds.
        initview();
        initdata();
    }

    private void initdata() {
        // Expects the launching intent to carry extras. Each string may still be absent and then
        // reads as null.
        Bundle extras = getIntent().getExtras();
        recType = extras.getString("recType");
        resultFlow = extras.getString("resultFlow");
        recFlow = extras.getString("recFlow");
        afterSumStatusId = extras.getString("afterSumStatusId");
        // The literal is compared against the extra, so a missing status counts as submitted and
        // leaves ll visible.
        if (!"notSumbit".equals(afterSumStatusId)){
            ll.setVisibility(View.VISIBLE);
        }else {
            ll.setVisibility(View.GONE);
            Toast.makeText(this, "学生还未填写出科小结!", Toast.LENGTH_SHORT).show();
        }
        // Four values are formatted into the query. tag(this) marks the request so OkGo can cancel
        // it by this activity.
        GetRequest<FormBean> formGet = OkGo.<FormBean>get(String.format("https://apps.example:8000/jszyapp/res/jszy/teacher/viewFourTable?userFlow=%s&recType=%s&recFlow=%s&resultFlow=%s",
                app.getUserInfoEntity().getUserFlow(), recType, recFlow, resultFlow)).tag(this);
        formGet.execute(new SimpleJsonCallBack<FormBean>() {
            @Override
            public void onSuccess(Response<FormBean> response) {
                inputs = response.body().getInputs();
                values = response.body().getValues();
                // Combined with the check above, ll stays visible only when the student has
                // submitted and the form has an action.
                if (response.body().getAction() == null) {
                    //查看页面
                    ll.setVisibility(View.GONE);
                }
                for (Map.Entry<String, String> entry : valuemap.entrySet()) {
                    entry.setValue("");
                }
                // If an input id appears more than once, the later value overwrites the earlier
                // one.
                for (FormBean.ValuesBean valuesBean : values) {
                    valuemap.put(valuesBean.getInputId(), valuesBean.getValue());
                }
                // Each lookup calls isEmpty on the result, so every key read here must come from
                // this response or be a blank left by an earlier one. An empty value leaves the
                // label's layout text in place.
                if (!valuemap.get("basicSelfratingBranch").isEmpty()) {
                    tvjianchi.setText(valuemap.get("basicSelfratingBranch"));
                }
                if (!valuemap.get("disciplineSelfratingBranch").isEmpty()) {
                    tvzuhzi.setText(valuemap.get("disciplineSelfratingBranch"));
                }
                if (!valuemap.get("uniteSelfratingBranch").isEmpty()) {
                    tvtuanjie.setText(valuemap.get("uniteSelfratingBranch"));
                }
                if (!valuemap.get("activitySelfratingBranch").isEmpty()) {
                    tvZhengzhi.setText(valuemap.get("activitySelfratingBranch"));
                }
                if (!valuemap.get("attendanceSelfratingBranch").isEmpty()) {
                    tvLvxing.setText(valuemap.get("attendanceSelfratingBranch"));
                }
                if (!valuemap.get("attitudeSelfratingBranch").isEmpty()) {
                    tvZhiye.setText(valuemap.get("attitudeSelfratingBranch"));
                }
                if (!valuemap.get("technologySelfratingBranch").isEmpty()) {
                    tvJishu.setText(valuemap.get("technologySelfratingBranch"));
                }
                if (!valuemap.get("studySelfratingBranch").isEmpty()) {
                    tvYwu.setText(valuemap.get("studySelfratingBranch"));
                }
                if (!valuemap.get("selfratingBranchThetotalscore").isEmpty()) {
                    tvZONGfEN.setText(valuemap.get("selfratingBranchThetotalscore"));
                }
                // setText runs the field's TextWatcher, which also updates the matching int, the
                // map entry and the running total. The field is then disabled so a stored score
                // cannot be edited.
                if (!valuemap.get("basicCheckBranch").isEmpty()) {
                    jianchi.setText(valuemap.get("basicCheckBranch"));
                    jianchi.setEnabled(false);
                }
                if (!valuemap.get("disciplineCheckBranch").isEmpty()) {
                    zuzhi.setText(valuemap.get("disciplineCheckBranch"));
                    zuzhi.setEnabled(false);
                }
                if (!valuemap.get("uniteCheckBranch").isEmpty()) {
                    tuanjie.setText(valuemap.get("uniteCheckBranch"));
                    tuanjie.setEnabled(false);
                }
                if (!valuemap.get("activityCheckBranch").isEmpty()) {
                    zhengzhi.setText(valuemap.get("activityCheckBranch"));
                    zhengzhi.setEnabled(false);
                }
                if (!valuemap.get("attendanceCheckBranch").isEmpty()) {
                    lvxing.setText(valuemap.get("attendanceCheckBranch"));
                    lvxing.setEnabled(false);
                }
                if (!valuemap.get("attitudeCheckBranch").isEmpty()) {
                    zhiye.setText(valuemap.get("attitudeCheckBranch"));
                    zhiye.setEnabled(false);
                }
                if (!valuemap.get("technologyCheckBranch").isEmpty()) {
                    jishu.setText(valuemap.get("technologyCheckBranch"));
                    jishu.setEnabled(false);
                }
                if (!valuemap.get("studyCheckBranch").isEmpty()) {
                    yewu.setText(valuemap.get("studyCheckBranch"));
                    yewu.setEnabled(false);
                }
                // Runs after the eight fields have been set, so the server's total replaces the
                // sum the watchers just computed.
                if (!valuemap.get("checkBranchThetotalscore").isEmpty()) {
                    zongfen.setText(valuemap.get("checkBranchThetotalscore"));
                    zongfen.setEnabled(false);
                }
                // Both buttons are disabled before checking, and any value other than "有" checks
                // the second one. If that changes the selection, the group listener rewrites the
                // key as "无".
                if (!valuemap.get("accident").isEmpty()) {
                    shigubt1.setEnabled(false);
                    shigubt2.setEnabled(false);
                    if (valuemap.get("accident").equals("有")) {
                        shigubt1.setChecked(true);
                    } else {
                        shigubt2.setChecked(true);
                    }
                }
                if (!valuemap.get("error").isEmpty()) {
                    chacuobt1.setEnabled(false);
                    chacuobt2.setEnabled(false);
                    if (valuemap.get("error").equals("有")) {
                        chacuobt1.setChecked(true);
                    } else {
                        chacuobt2.setChecked(true);
                    }
                }
                if (!valuemap.get("wrong").isEmpty()) {
                    gongzuobt1.setEnabled(false);
                    gongzuobt2.setEnabled(false);
                    if (valuemap.get("wrong").equals("有")) {
                        gongzuobt1.setChecked(true);
                    } else {
                        gongzuobt2.setChecked(true);
                    }
                }
                // isAgree is compared with "Y", not "有". When it is empty, the whole agree row is
                // hidden instead of left selectable.
                if (!valuemap.get("isAgree").isEmpty()) {
                    tongyibt1.setEnabled(false);
                    tonyibt2.setEnabled(false);
                    if (valuemap.get("isAgree").equals("Y")) {
                        tongyibt1.setChecked(true);
                    } else {
                        tonyibt2.setChecked(true);
                    }
                } else {

                    tongyill.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Binds the views and attaches the listeners. The watchers use zongfen, which is bound further
     * down, but they run only on later text changes, after this method has finished.
     */
    private void initview() {
        tongyill = (LinearLayout) findViewById(R.id.tongyill);
        ll = (LinearLayout) findViewById(R.id.ll);
        jianchi = (EditText) findViewById(R.id.jianchi);
        zuzhi = (EditText) findViewById(R.id.zuzhi);
        tuanjie = (EditText) findViewById(R.id.tuanjie);
        zhengzhi = (EditText) findViewById(R.id.zhengzhi);
        lvxing = (EditText) findViewById(R.id.lvxing);
        zhiye = (EditText) findViewById(R.id.zhiye);
        jishu = (EditText) findViewById(R.id.jishu);
        yewu = (EditText) findViewById(R.id.yewu);
        // Unsigned whole numbers only, so neither a minus sign nor a decimal point can be typed.
        jianchi.setKeyListener(new DigitsKeyListener(false, false));
        zuzhi.setKeyListener(new DigitsKeyListener(false, false));
        tuanjie.setKeyListener(new DigitsKeyListener(false, false));
        zhengzhi.setKeyListener(new DigitsKeyListener(false, false));
        lvxing.setKeyListener(new DigitsKeyListener(false, false));
        zhiye.setKeyListener(new DigitsKeyListener(false, false));
        jishu.setKeyListener(new DigitsKeyListener(false, false));
        yewu.setKeyListener(new DigitsKeyListener(false, false));
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("出科小结");
        ImageView isaerch = (ImageView) findViewById(R.id.iv_search);
        isaerch.setVisibility(View.GONE);

        // Every score watcher follows this pattern. beforeTextChanged saves the current text, and
        // onTextChanged reads empty as "0", parses it and checks it against the cap, here 20. Past
        // the cap, setText(oldStr) re-enters the watcher, which parses the old text and restores
        // the int and total. For example, "15" followed by a typed "9" gives 159, which is over
        // 20, so the field goes back to 15.
        jianchi.addTextChangedListener(new TextWatcher() {
            String oldStr;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldStr = jianchi.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String curr = s.toString();
                // Clearing the field stores "0", not an empty value, so checkData accepts a
                // cleared field as scored.
                if (curr.equals("")) {
                    curr = "0";
                }

                jianchiInt = Integer.parseInt(curr);
                if (jianchiInt > 20) {
                    jianchi.setText(oldStr);
                    Toast.makeText(NewXJActitity.this, "输入值最大不超过20!", Toast.LENGTH_SHORT).show();
                } else {
                    valuemap.put("basicCheckBranch", curr);
                    // The caps are 20, 10, 7, 8, 20, 20, 10 and 5, so the total can reach at most
                    // 100. For example, 20+10+7+8+20+20+10+5 = 100. The map gets the same sum as a
                    // string so it is posted with the scores.
                    zongfen.setText(""+(jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt));
                    valuemap.put("checkBranchThetotalscore", jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt+"");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Same pattern as above, with a cap of 10, stored under disciplineCheckBranch.
        zuzhi.addTextChangedListener(new TextWatcher() {
            String oldStr;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldStr = zuzhi.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String curr = s.toString();
                if (curr.equals("")) {
                    curr = "0";
                }

                zuzhiInt = Integer.parseInt(curr);
                if (zuzhiInt > 10) {
                    zuzhi.setText(oldStr);
                    Toast.makeText(NewXJActitity.this, "输入值最大不超过10!", Toast.LENGTH_SHORT).show();
                } else {
                    valuemap.put("disciplineCheckBranch", curr);
                    zongfen.setText(""+(jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt));
                    valuemap.put("checkBranchThetotalscore", jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt+"");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Same pattern, with a cap of 7, stored under uniteCheckBranch.
        tuanjie.addTextChangedListener(new TextWatcher() {
            String oldStr;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldStr = tuanjie.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String curr = s.toString();
                if (curr.equals("")) {
                    curr = "0";
                }

                tuanjieInt = Integer.parseInt(curr);
                if (tuanjieInt > 7) {
                    tuanjie.setText(oldStr);
                    Toast.makeText(NewXJActitity.this, "输入值最大不超过7!", Toast.LENGTH_SHORT).show();
                } else {
                    valuemap.put("uniteCheckBranch", curr);
                    zongfen.setText(""+(jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt));
                    valuemap.put("checkBranchThetotalscore", jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt+"");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Same pattern, with a cap of 8, stored under activityCheckBranch.
        zhengzhi.addTextChangedListener(new TextWatcher() {
            String oldStr;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldStr = zhengzhi.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String curr = s.toString();
                if (curr.equals("")) {
                    curr = "0";
                }

                zhengzhiInt = Integer.parseInt(curr);
                if (zhengzhiInt > 8) {
                    zhengzhi.setText(oldStr);
                    Toast.makeText(NewXJActitity.this, "输入值最大不超过8!", Toast.LENGTH_SHORT).show();
                } else {
                    valuemap.put("activityCheckBranch", curr);
                    zongfen.setText(""+(jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt));
                    valuemap.put("checkBranchThetotalscore", jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt+"");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Same pattern, with a cap of 20, stored under attendanceCheckBranch.
        lvxing.addTextChangedListener(new TextWatcher() {
            String oldStr;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldStr = lvxing.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String curr = s.toString();
                if (curr.equals("")) {
                    curr = "0";
                }

                lvxingInt = Integer.parseInt(curr);
                if (lvxingInt > 20) {
                    lvxing.setText(oldStr);
                    Toast.makeText(NewXJActitity.this, "输入值最大不超过20!", Toast.LENGTH_SHORT).show();
                } else {
                    valuemap.put("attendanceCheckBranch", curr);
                    zongfen.setText(""+(jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt));
                    valuemap.put("checkBranchThetotalscore", jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt+"");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Same pattern, with a cap of 20, stored under attitudeCheckBranch.
        zhiye.addTextChangedListener(new TextWatcher() {
            String oldStr;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldStr = zhiye.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String curr = s.toString();
                if (curr.equals("")) {
                    curr = "0";
                }

                zhiyeInt = Integer.parseInt(curr);
                if (zhiyeInt > 20) {
                    zhiye.setText(oldStr);
                    Toast.makeText(NewXJActitity.this, "输入值最大不超过20!", Toast.LENGTH_SHORT).show();
                } else {
                    valuemap.put("attitudeCheckBranch", curr);
                    zongfen.setText(""+(jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt));
                    valuemap.put("checkBranchThetotalscore", jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt+"");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Same pattern, with a cap of 10, stored under technologyCheckBranch.
        jishu.addTextChangedListener(new TextWatcher() {
            String oldStr;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldStr = jishu.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String curr = s.toString();
                if (curr.equals("")) {
                    curr = "0";
                }

                jishuInt = Integer.parseInt(curr);
                if (jishuInt > 10) {
                    jishu.setText(oldStr);
                    Toast.makeText(NewXJActitity.this, "输入值最大不超过10!", Toast.LENGTH_SHORT).show();
                } else {
                    valuemap.put("technologyCheckBranch", curr);
                    zongfen.setText(""+(jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt));
                    valuemap.put("checkBranchThetotalscore", jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt+"");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Same pattern, with a cap of 5, stored under studyCheckBranch. At most 5, this field is
        // the smallest part of the 100-point total.
        yewu.addTextChangedListener(new TextWatcher() {
            String oldStr;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldStr = yewu.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String curr = s.toString();
                if (curr.equals("")) {
                    curr = "0";
                }

                yewuInt = Integer.parseInt(curr);
                if (yewuInt > 5) {
                    yewu.setText(oldStr);
                    Toast.makeText(NewXJActitity.this, "输入值最大不超过5!", Toast.LENGTH_SHORT).show();
                } else {
                    valuemap.put("studyCheckBranch", curr);
                    zongfen.setText(""+(jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt));
                    valuemap.put("checkBranchThetotalscore", jianchiInt+zuzhiInt+tuanjieInt+zhengzhiInt+lvxingInt+zhiyeInt+jishuInt+yewuInt+"");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Must be bound before any text change, since every watcher writes the total here.
        zongfen = (TextView) findViewById(R.id.zongfen);


        tvjianchi = (TextView) findViewById(R.id.tv_jianchi);
        tvzuhzi = (TextView) findViewById(R.id.tv_zuzhi);
        tvtuanjie = (TextView) findViewById(R.id.tv_tuanjie);
        tvZhengzhi = (TextView) findViewById(R.id.tv_zhengzhi);
        tvLvxing = (TextView) findViewById(R.id.tv_lvxing);
        tvZhiye = (TextView) findViewById(R.id.tv_zhiye);
        tvJishu = (TextView) findViewById(R.id.tv_jishu);
        tvYwu = (TextView) findViewById(R.id.tv_yewu);
        tvZONGfEN = (TextView) findViewById(R.id.tv_zongfen);
        submit = (TextView) findViewById(R.id.submit_tv);
        // Submission happens only through this button, via onClick.
        submit.setOnClickListener(this);
        shifuRP = (RadioGroup) findViewById(R.id.shigurp);
        caozuorp = (RadioGroup) findViewById(R.id.chacuorp);
        gongzuoRp = (RadioGroup) findViewById(R.id.gongzuorp);
        tongyiRp = (RadioGroup) findViewById(R.id.tongyirp);
        // Each group writes its answer straight into the map, so checkData sees a choice as soon
        // as it is made. An id from outside the pair changes nothing.
        shifuRP.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.shigubt1) {
                    valuemap.put("accident", "有");
                }
                if (checkedId == R.id.shigubt2) {
                    valuemap.put("accident", "无");
                }
            }
        });
        caozuorp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.chacuobt1) {
                    valuemap.put("error", "有");
                }
                if (checkedId == R.id.chacuobt2) {
                    valuemap.put("error", "无");
                }
            }
        });
        gongzuoRp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gongzuobt1) {
                    valuemap.put("wrong", "有");
                }
                if (checkedId == R.id.gongzuobt2) {
                    valuemap.put("wrong", "无");
                }
            }
        });
        // No listener is set on this group, so its buttons only show the loaded isAgree value.
        tongyiRp.setEnabled(false);

        // The buttons are looked up after the group listeners are attached. Only the loading code
        // uses these fields.
        shigubt1= (RadioButton) findViewById(R.id.shigubt1);
        shigubt2= (RadioButton) findViewById(R.id.shigubt2);
        chacuobt1= (RadioButton) findViewById(R.id.chacuobt1);
        chacuobt2= (RadioButton) findViewById(R.id.chacuobt2);
        gongzuobt1= (RadioButton) findViewById(R.id.gongzuobt1);
        gongzuobt2= (RadioButton) findViewById(R.id.gongzuobt2);
        tongyibt1= (RadioButton) findViewById(R.id.tonyibt1);
        tonyibt2= (RadioButton) findViewById(R.id.tongyibt2);
    }
    @Override
    public void onClick(View v) {

        // The submit view is the only id handled, so clicks from any other view do nothing.
        if (v.getId() == R.id.submit_tv) {
            // Nothing is sent unless checkData passes, and it shows its own toast when it fails.
            if (checkData()){
                // The fixed identifiers are put first. The map entries follow and would replace
                // any of these four keys if the map held them.
                HttpParams params = new HttpParams();
                params.put("userFlow",app.getUserInfoEntity().getUserFlow());
                params.put("recTypeId",recType);
                params.put("recFlow",recFlow);
                params.put("resultFlow",resultFlow);

                // Every entry in the static map is sent, including self ratings, isAgree and
                // keys left blank from an earlier form. The sent set is wider than the keys
                // checkData requires.
                for (String key: valuemap.keySet()
                     ) {
                    params.put(key,valuemap.get(key));
                }

                // Logs every parameter before sending.
                Log.i("upload",params.toString());
                // Posts to the save endpoint, tagged with this activity like the load request.
                PostRequest<BaseData> baseDataPostRequest = OkGo.<BaseData>post("https://apps.example:8000/jszyapp/res/jszy/teacher/saveData").tag(this).params(params);
                baseDataPostRequest.execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        // Only this success path shows the confirmation and closes the screen.
                        Toast.makeText(NewXJActitity.this, "提交成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        }

    }

    /**
     * Checks the keys in a fixed order and stops at the first missing one, with the same toast for
     * every case. TextUtils.isEmpty treats a never-set key (null) and a blanked one ("") alike, so
     * keys cleared by a newer response fail until they are filled again.
     */
    private boolean checkData() {
        Log.i("xjmap",valuemap.toString());
        if (TextUtils.isEmpty(valuemap.get("basicCheckBranch"))){
            Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(valuemap.get("disciplineCheckBranch"))){
            Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(valuemap.get("uniteCheckBranch"))){
            Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(valuemap.get("activityCheckBranch"))){
            Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(valuemap.get("attendanceCheckBranch"))){
            Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(valuemap.get("attitudeCheckBranch"))){
            Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(valuemap.get("technologyCheckBranch"))){
            Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(valuemap.get("studyCheckBranch"))){
            Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Each accepted score edit writes this key, so it is set once any watcher has run or the
        // server has supplied a total.
        if (TextUtils.isEmpty(valuemap.get("checkBranchThetotalscore"))){
            Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The three answers need a radio choice or a loaded value. isAgree and the self ratings
        // are not checked here.
        if (TextUtils.isEmpty(valuemap.get("accident"))){
            Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(valuemap.get("error"))){
            Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(valuemap.get("wrong"))){
            Toast.makeText(this, "信息尚未完善!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Reached only when all twelve keys checked above hold non-empty values.
        return true;
    }
}
