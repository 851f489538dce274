/*
 * Loads one assessment form's saved field values from the server, shows the header fields, lets
 * each tappable row open a sub-screen seeded from those values, and posts the whole set back on
 * submit. All state meets in valuesEntity, a list of inputId/value pairs that starts empty and is
 * replaced when the load answers. Rows opened for a result (KaoQinActivity, TeamActivity,
 * LinChuangActivity, TestActivity) cache what they send and copy the returned fields back into
 * valuesEntity in onActivityResult. ZhiBiaoActivity and HuoDongActivity rows rebuild their data on
 * every tap and return nothing. Submitting runs setData, then checkData, then submit, in that
 * order.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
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
import com.dorvonor.zgj.main.teacher_new.bean.GroupData;
import com.dorvonor.zgj.main.teacher_new.bean.HuoDongEntity;
import com.dorvonor.zgj.main.teacher_new.bean.KaoQinData;
import com.dorvonor.zgj.main.teacher_new.bean.LinChunagEntity;
import com.dorvonor.zgj.main.teacher_new.bean.OutEntity;
import com.dorvonor.zgj.main.teacher_new.bean.StudentEntity;
import com.dorvonor.zgj.main.teacher_new.bean.YiDeEntity;
import com.dorvonor.zgj.main.teacher_new.bean.ZhiBiaoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the click listener itself, so a single switch on view id in onClick routes all eight
 * rows that initView registers.
 */
public class FormActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: Requestcode
     * for KaoQinActivity, Requestcodeyi for TeamActivity, Requestcodelin for LinChuangActivity and
     * Requestcodeout for TestActivity. They only need to differ from one another.
     */
    public static final int Requestcode = 1;
    public static final int Requestcodelin = 3;
    public static final int Requestcodeout = 4;
    public static final int Requestcodeyi = 2;
    /**
     * Value views (common_text inside each include row) that the load callback fills. The matching
     * fields ending in Text are the label views (common_textleft) of the same rows, whose captions
     * initView sets.
     */
    private TextView vName;
    private TextView vGrade;
    private TextView vProfessional;
    private TextView vRoomname;
    private TextView vTimeBegain;
    private TextView vTimeEnd;
    private TextView vNameText;
    private TextView vGradeText;
    private TextView vProfessionalText;
    private TextView vRoomnameText;
    private TextView vTimeBegainText;
    private TextView vTeacherSignText;
    private TextView vSignDate;
    private TextView vTeacherSign;
    /**
     * Captions (common_tv) of the rows that open sub-screens.
     */
    private TextView vGkaoqin;
    private TextView vGsituation;
    private TextView vGteamEvaluate;
    private TextView vGallEvaluate;
    private TextView vGCompagin;
    private TextView vGOutTest;
    private TextView vTitle;
    /**
     * Whole include rows, used as click targets so a tap anywhere on a row opens its sub-screen.
     */
    private View vHuoDong;
    private View vKaoQin;
    private View vTest;
    private View vTeam;
    private View vZhiBiao;
    private View vAllReiew;
    private View vDataPick;
    private String da;
    private TextView vDatapickText;
    private TextView vDatapick;
    private TextView vSubmit;
    private RadioGroup vPingJia;//所在科室考核小组总体评价
    private Intent intent;
    private StudentEntity entity;//学员信息
    private GroupData oneData;
    /**
     * Attendance values held at fixed positions 0 to 4 (attendance, leave, sickLeave, materLeave,
     * absenteeism). onActivityResult reads them back by the same positions.
     */
    List<KaoQinData> kdata;
    /**
     * Rebuilt from valuesEntity on every tap of its row, so it never carries state between
     * openings.
     */
    private List<ZhiBiaoEntity> zdata;
    /**
     * yientity, linentity and outentity are built on the first tap of their row and then kept. A
     * result from the sub-screen replaces them. huoentity, by contrast, is rebuilt on every tap.
     */
    private YiDeEntity yientity;
    private HuoDongEntity huoentity;
    private LinChunagEntity linentity;
    private OutEntity outentity;
    /**
     * Today's date, captured once in initView and used only as the date picker's starting date.
     * month is zero-based, as Calendar.MONTH returns it.
     */
    private int year;
    private int day;
    private int month;

    /**
     * Taken from the starting intent's extras. All three go into the load query and are sent again
     * as parameters on submit.
     */
    private String recType;
    private String resultFlow;
    private String recFlow;

    /**
     * Starts as an empty list, so a tap before the load answers finds size 0 and every copy loop
     * does nothing. The onSuccess callback replaces it with the server's list, and all later edits
     * write into its elements.
     */
    private List<FormBean.ValuesBean> valuesEntity = new ArrayList<>();
    private List<FormBean.InputsBean> inputEntity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because the load callback writes into the views that
        // initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckform);
        initView();
        initData();
    }

    /**
     * Finds the views, sets the fixed captions, records today's date and registers this activity
     * as the click listener for every tappable row.
     */
    private void initView() {
        vTitle = (TextView) findViewById(R.id.title);
        // The rows reuse one layout, so the inner ids common_text, common_textleft and common_tv
        // repeat. Looking each one up under its include's id picks the right copy.
        vName = (TextView) findViewById(R.id.name_include).findViewById(R.id.common_text);
        vGrade = (TextView) findViewById(R.id.grade_include).findViewById(R.id.common_text);
        vProfessional = (TextView) findViewById(R.id.professional_include).findViewById(R.id.common_text);
        vRoomname = (TextView) findViewById(R.id.roomname_include).findViewById(R.id.common_text);
        vTimeBegain = (TextView) findViewById(R.id.begain_text);
        vTimeBegainText = (TextView) findViewById(R.id.begain_texttime);
        vNameText = (TextView) findViewById(R.id.name_include).findViewById(R.id.common_textleft);
        vGradeText = (TextView) findViewById(R.id.grade_include).findViewById(R.id.common_textleft);
        vProfessionalText = (TextView) findViewById(R.id.professional_include).findViewById(R.id.common_textleft);
        vRoomnameText = (TextView) findViewById(R.id.roomname_include).findViewById(R.id.common_textleft);
        vTeacherSignText = (TextView) findViewById(R.id.teachersign_include).findViewById(R.id.common_textleft);
        vTimeEnd = (TextView) findViewById(R.id.end_text2);
        vTeacherSign = (TextView) findViewById(R.id.teachersign_include).findViewById(R.id.common_text);
        vGkaoqin = (TextView) findViewById(R.id.kaoqin_include).findViewById(R.id.common_tv);
        vGsituation = (TextView) findViewById(R.id.zhibiao_include).findViewById(R.id.common_tv);
        vGteamEvaluate = (TextView) findViewById(R.id.team_include).findViewById(R.id.common_tv);
        vGallEvaluate = (TextView) findViewById(R.id.allreview_include).findViewById(R.id.common_tv);
        vGCompagin = (TextView) findViewById(R.id.huodong_include).findViewById(R.id.common_tv);
        vGOutTest = (TextView) findViewById(R.id.test_include).findViewById(R.id.common_tv);
        vDatapick = (TextView) findViewById(R.id.datapick_include).findViewById(R.id.common_text);
        vDatapickText = (TextView) findViewById(R.id.datapick_include).findViewById(R.id.common_textleft);
        vKaoQin = findViewById(R.id.kaoqin_include);
        vZhiBiao = findViewById(R.id.zhibiao_include);
        vTeam = findViewById(R.id.team_include);
        vAllReiew = findViewById(R.id.allreview_include);
        vHuoDong = findViewById(R.id.huodong_include);
        vTest = findViewById(R.id.test_include);
        vDataPick = findViewById(R.id.datapick_include);
        vPingJia = (RadioGroup) findViewById(R.id.pingjia_group);
        vSubmit = (TextView) findViewById(R.id.submit_tv);


        vTitle.setText("出科考核表");
        //初始化数据
        intent = getIntent();
        entity = (StudentEntity) intent.getSerializableExtra("user");

        //设置时间默认
        final Calendar c = Calendar.getInstance();
        // These fields are not updated when a date is picked, so the dialog always opens on the
        // day the screen was created.
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // Each of these ids has a case in onClick. A row without a listener here would never reach
        // its case.
        vKaoQin.setOnClickListener(this);
        vZhiBiao.setOnClickListener(this);
        vTeam.setOnClickListener(this);
        vAllReiew.setOnClickListener(this);
        vHuoDong.setOnClickListener(this);
        vTest.setOnClickListener(this);
        vSubmit.setOnClickListener(this);
        vDataPick.setOnClickListener(this);

        vNameText.setText("学员姓名：");
        vGradeText.setText("年     级: ");
        vProfessionalText.setText("专     业：");
        vTimeBegainText.setText("轮转时间：");
        vRoomnameText.setText("轮转科室名称：");
        vTeacherSignText.setText("带教老师签名：");

        vDatapickText.setText("签名日期：");

        vGkaoqin.setText("考勤");
        vGsituation.setText("临床实践指标完成情况");
        vGteamEvaluate.setText("医德医风人际沟通团队合作评价");
        vGallEvaluate.setText("临床综合能力评价");
        vGCompagin.setText("参加各种形式活动");
        vGOutTest.setText("出科考核:");

    }

    /**
     * Requires the extras recType, resultFlow and recFlow. The load replaces valuesEntity
     * asynchronously.
     */
    protected void initData() {
        Bundle b = getIntent().getExtras(); //得到传过来的bundle
        recType = b.getString("recType");
        resultFlow = b.getString("resultFlow");
        recFlow = b.getString("recFlow");


        // The current user's flow and the three extras fill the four %s slots in order. A null
        // extra is formatted as the text "null".
        String url = String.format("https://apps.hospital.example:8000/jszyapp/res/jszy/teacher/viewFourTable?userFlow=%s&recType=%s&recFlow=%s&resultFlow=%s",
                app.getUserInfoEntity().getUserFlow(), recType, recFlow, resultFlow);

        // Tagging the request with this activity ties it to the screen in OkGo's bookkeeping.
        GetRequest<FormBean> request = OkGo.<FormBean>get(url).tag(this);
        request.execute(new SimpleJsonCallBack<FormBean>() {

            @Override
            public void onSuccess(Response<FormBean> response) {
                // From here on, every sub-screen entity built on a tap reads this list. Edits from
                // returned results are written into its elements, not into a copy.
                valuesEntity = response.body().getValues();
                inputEntity = response.body().getInputs();

                // Each element is matched by inputId against the header fields. An inputId that
                // matches none of them is left for the row sub-screens and for submit.
                for (int i = 0; i < valuesEntity.size(); i++) {
                    if (valuesEntity.get(i).getInputId().equals("name")) {
                        vName.setText(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("sessional")) {
                        vGrade.setText(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("trainMajor")) {
                        vProfessional.setText(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("deptName")) {
                        vRoomname.setText(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("cycleTimeQ")) {
                        // Appending "至" makes the start and end fields read as a range, so a start
                        // value X shows as "X至" beside the end value.
                        vTimeBegain.setText(valuesEntity.get(i).getValue() + "至");
                    }
                    if (valuesEntity.get(i).getInputId().equals("cycleTimeH")) {
                        vTimeEnd.setText(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("teacherSign")) {
                        vTeacherSign.setText(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("teacherDate")) {
                        // Shows the saved signing date in the date row. setData later reads this
                        // text back into the teacherDate element.
                        vDatapick.setText(valuesEntity.get(i).getValue());
                    }
                    // An empty value leaves the group unchecked. "0" checks the second button, and
                    // any other non-empty value, for example "1", checks the first. setData
                    // applies the reverse mapping.
                    if (valuesEntity.get(i).getInputId().equals("szkskhxzztpj") && !TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                        if (valuesEntity.get(i).getValue().equals("0")) {
                            ((RadioButton) vPingJia.getChildAt(1)).setChecked(true);//否
                        } else {
                            ((RadioButton) vPingJia.getChildAt(0)).setChecked(true);//是
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each row case builds or reuses the data for its section and starts the matching
        // sub-screen. The date case opens a picker, and the submit case runs the three submit
        // steps.
        switch (v.getId()) {
            case R.id.kaoqin_include:
                Intent kintent = new Intent();
                kintent.setClass(FormActivity.this, KaoQinActivity.class);

                // Built only once and then kept, so values edited in KaoQinActivity and returned
                // in kdata survive reopening the screen. Before the load finishes there is nothing
                // to edit, so the tap opens nothing.
                if (valuesEntity.isEmpty()) {
                    break;
                }
                if (kdata == null) {
                    kdata = new ArrayList<>();

                    // Each add at index n needs n entries already in the list. The five inputIds
                    // must therefore appear in valuesEntity in this order, or List.add throws
                    // IndexOutOfBoundsException.
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("attendance")) {
                            KaoQinData entity = new KaoQinData();
                            entity.setInputid("attendance");
                            entity.setValue(valuesEntity.get(i).getValue());
                            kdata.add(0, entity);
                        }
                        if (valuesEntity.get(i).getInputId().equals("leave")) {
                            KaoQinData entity = new KaoQinData();
                            entity.setInputid("leave");
                            entity.setValue(valuesEntity.get(i).getValue());
                            kdata.add(1, entity);
                        }
                        if (valuesEntity.get(i).getInputId().equals("sickLeave")) {
                            KaoQinData entity = new KaoQinData();
                            entity.setInputid("sickLeave");
                            entity.setValue(valuesEntity.get(i).getValue());
                            kdata.add(2, entity);
                        }
                        if (valuesEntity.get(i).getInputId().equals("materLeave")) {
                            KaoQinData entity = new KaoQinData();
                            entity.setInputid("materLeave");
                            entity.setValue(valuesEntity.get(i).getValue());
                            kdata.add(3, entity);
                        }
                        if (valuesEntity.get(i).getInputId().equals("absenteeism")) {
                            KaoQinData entity = new KaoQinData();
                            entity.setInputid("absenteeism");
                            entity.setValue(valuesEntity.get(i).getValue());
                            kdata.add(4, entity);
                        }
                    }
                }

                Bundle kbundle = new Bundle();
                // Sent under the key "kaoqin". The edited list comes back under "result" and is
                // handled in the Requestcode branch of onActivityResult.
                kbundle.putSerializable("kaoqin", (Serializable) kdata);
                kintent.putExtras(kbundle);
                startActivityForResult(kintent, Requestcode);
                break;
            case R.id.zhibiao_include:
                // Rebuilt on every tap from the latest valuesEntity. Before the load, this yields
                // four entities with no values set.
                zdata = new ArrayList<>();
                ZhiBiaoEntity zentity = new ZhiBiaoEntity();
                ZhiBiaoEntity zentity1 = new ZhiBiaoEntity();
                ZhiBiaoEntity zentity2 = new ZhiBiaoEntity();
                ZhiBiaoEntity zentity3 = new ZhiBiaoEntity();


                // Each of the four entities takes three values whose inputIds share a prefix (bls,
                // bzs, czs, sss). For example, "blsywc" sets ying, "blsyjwc" sets yi and "blswcbl"
                // sets wan on the first entity.
                for (int i = 0; i < valuesEntity.size(); i++) {
                    if (valuesEntity.get(i).getInputId().equals("blsywc")) {
                        zentity.setYing(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("blsyjwc")) {
                        zentity.setYi(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("blswcbl")) {
                        zentity.setWan(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("bzsywc")) {
                        zentity1.setYing(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("bzsyjwc")) {
                        zentity1.setYi(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("bzswcbl")) {
                        zentity1.setWan(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("czsywc")) {
                        zentity2.setYing(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("czsyjwc")) {
                        zentity2.setYi(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("czswcbl")) {
                        zentity2.setWan(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("sssywc")) {
                        zentity3.setYing(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("sssyjwc")) {
                        zentity3.setYi(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("ssswcbl")) {
                        zentity3.setWan(valuesEntity.get(i).getValue());
                    }
                }

                // List order follows the prefixes bls, bzs, czs, sss, so ZhiBiaoActivity receives
                // them in that order.
                zdata.add(zentity);
                zdata.add(zentity1);
                zdata.add(zentity2);
                zdata.add(zentity3);

                Intent zintent = new Intent();
                zintent.setClass(FormActivity.this, ZhiBiaoActivity.class);
                Bundle zbundle = new Bundle();
                zbundle.putSerializable("zhibiao", (Serializable) zdata);
                zintent.putExtras(zbundle);
                // Started without a request code, so nothing comes back and these values are never
                // written into valuesEntity.
                startActivity(zintent);
                break;
            case R.id.team_include:
                Intent tintent = new Intent();
                tintent.setClass(FormActivity.this, TeamActivity.class);
                // Built once from five inputIds and then reused. After TeamActivity returns, the
                // cached entity is the returned one, so reopening the row shows the edited values.
                if (yientity == null) {
                    yientity = new YiDeEntity();
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("zsgjflfg")) {
                            yientity.setZsvalues(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("lxgwzz")) {
                            yientity.setLxvalues(valuesEntity.get(i).getValue());
                        }

                        if (valuesEntity.get(i).getInputId().equals("ybrwzx")) {
                            yientity.setYivalues(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("rjgtbdnl")) {
                            yientity.setRjvalues(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("tjxzjsxm")) {
                            yientity.setTjvalues(valuesEntity.get(i).getValue());
                        }
                    }
                }
                Bundle tbundle = new Bundle();
                tbundle.putSerializable("yide", yientity);
                tintent.putExtras(tbundle);
                // The reply is handled in the Requestcodeyi branch, which writes the same five
                // inputIds back into valuesEntity.
                startActivityForResult(tintent, Requestcodeyi);
                break;
            case R.id.allreview_include:
                // Cached in the same way as yientity. The five inputIds map to the entity's
                // setters as written here, and the Requestcodelin branch reverses that mapping
                // exactly.
                if (linentity == null) {
                    linentity = new LinChunagEntity();
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("jbllzwcd")) {
                            linentity.setZsValues(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("njbjnzwcd")) {
                            linentity.setJnValues(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("lcswnl")) {
                            linentity.setSwValues(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("lczlnl")) {
                            linentity.setZlValues(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("jjclnl")) {
                            linentity.setWzValues(valuesEntity.get(i).getValue());
                        }
                    }
                }

                Intent lintent = new Intent();
                lintent.setClass(FormActivity.this, LinChuangActivity.class);
                Bundle lbundle = new Bundle();
                lbundle.putSerializable("linchuang", linentity);
                lintent.putExtras(lbundle);
                startActivityForResult(lintent, Requestcodelin);
                break;
            case R.id.huodong_include:
                // Recreated on every tap from four inputIds. The row opens with startActivity, so
                // any edits made on the HuoDongActivity screen do not return here.
                huoentity = new HuoDongEntity();

                for (int i = 0; i < valuesEntity.size(); i++) {
                    if (valuesEntity.get(i).getInputId().equals("jxcb")) {
                        huoentity.setCfvalues(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("nwzbltl")) {
                        huoentity.setYnvalues(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("xsjz")) {
                        huoentity.setXsvalues(valuesEntity.get(i).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("swbltl")) {
                        huoentity.setSwvalues(valuesEntity.get(i).getValue());
                    }
                }

                Intent hintent = new Intent();
                hintent.setClass(FormActivity.this, HuoDongActivity.class);
                Bundle hbundle = new Bundle();
                hbundle.putSerializable("huodong", huoentity);
                hintent.putExtras(hbundle);
                startActivity(hintent);
                break;
            case R.id.test_include:
                // Covers the theory result, skill name, score and two examiner fields. After a
                // result, the Requestcodeout branch copies all five back into valuesEntity.
                if (outentity == null) {
                    outentity = new OutEntity();
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("theoreResult")) {
                            outentity.setChengji(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("skillName")) {
                            outentity.setJineng(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("score")) {
                            outentity.setDefen(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("examiner1")) {
                            outentity.setKaoguan1(valuesEntity.get(i).getValue());
                        }
                        if (valuesEntity.get(i).getInputId().equals("examiner2")) {
                            outentity.setKaoguan2(valuesEntity.get(i).getValue());
                        }
                    }
                }
                Intent outintent = new Intent();
                outintent.setClass(FormActivity.this, TestActivity.class);
                Bundle outbundle = new Bundle();
                outbundle.putSerializable("out", outentity);
                outintent.putExtras(outbundle);
                startActivityForResult(outintent, Requestcodeout);
                break;
            case R.id.datapick_include:
                // The onDateSet parameters shadow the fields year, month and day, so picking a
                // date changes only the text of vDatapick, not the picker's next starting date.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {// 日期选择结束后的回调
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1. Parts are not
                        // zero-padded, so monthOfYear 0 with dayOfMonth 5 gives the parts "1" and
                        // "5".
                        vDatapick.setText(String.format("%d-%d-%d", year, (monthOfYear + 1), dayOfMonth));
                    }

                }, year, month, day).show();
                break;
            case R.id.submit_tv://提交
                // setData copies the radio choice and the date text into valuesEntity first, so
                // checkData sees them. checkData must pass before anything is posted.
                setData();
                if (checkData()) {
                    submit();
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Requestcode:
                // No data means the sub-screen closed without a result, and valuesEntity is then
                // left as it is.
                if (data != null) {
                    Bundle b = data.getExtras();
                    // This replaces the list that was sent, so positions 0 to 4 must hold the same
                    // fields in the returned list as in the one built in onClick.
                    kdata = (List<KaoQinData>) b.getSerializable("result");
                } else {
                    break;
                }

                // Reads kdata by the same fixed positions used when it was built. For example, the
                // element whose inputId is "leave" takes kdata.get(1).
                for (int i = 0; i < valuesEntity.size(); i++) {
                    if (valuesEntity.get(i).getInputId().equals("attendance")) {
                        valuesEntity.get(i).setValue(kdata.get(0).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("leave")) {
                        valuesEntity.get(i).setValue(kdata.get(1).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("sickLeave")) {
                        valuesEntity.get(i).setValue(kdata.get(2).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("materLeave")) {
                        valuesEntity.get(i).setValue(kdata.get(3).getValue());
                    }
                    if (valuesEntity.get(i).getInputId().equals("absenteeism")) {
                        valuesEntity.get(i).setValue(kdata.get(4).getValue());
                    }
                }
                break;
            case Requestcodeyi:

                // With no data, the sub-screen returned nothing. The break leaves both yientity
                // and valuesEntity unchanged, and the same holds in the two branches below.
                if (data != null) {
                    Bundle b = data.getExtras();
                    yientity = (YiDeEntity) b.get("result");
                } else {
                    break;
                }

                // Writes the five TeamActivity fields back, mirroring the mapping used when
                // yientity was first built in onClick.
                for (int i = 0; i < valuesEntity.size(); i++) {
                    if (valuesEntity.get(i).getInputId().equals("zsgjflfg")) {
                        valuesEntity.get(i).setValue(yientity.getZsvalues());
                    }
                    if (valuesEntity.get(i).getInputId().equals("lxgwzz")) {
                        valuesEntity.get(i).setValue(yientity.getLxvalues());
                    }
                    if (valuesEntity.get(i).getInputId().equals("ybrwzx")) {
                        valuesEntity.get(i).setValue(yientity.getYivalues());
                    }
                    if (valuesEntity.get(i).getInputId().equals("rjgtbdnl")) {
                        valuesEntity.get(i).setValue(yientity.getRjvalues());
                    }
                    if (valuesEntity.get(i).getInputId().equals("tjxzjsxm")) {
                        valuesEntity.get(i).setValue(yientity.getTjvalues());
                    }
                }
                break;
            case Requestcodelin:

                if (data != null) {
                    Bundle b = data.getExtras();
                    linentity = (LinChunagEntity) b.get("result");
                } else {
                    break;
                }

                // Reverses the onClick mapping for the LinChuangActivity fields. For example, the
                // element with inputId "jjclnl" takes getWzValues.
                for (int i = 0; i < valuesEntity.size(); i++) {
                    if (valuesEntity.get(i).getInputId().equals("jbllzwcd")) {
                        valuesEntity.get(i).setValue(linentity.getZsValues());
                    }
                    if (valuesEntity.get(i).getInputId().equals("njbjnzwcd")) {
                        valuesEntity.get(i).setValue(linentity.getJnValues());
                    }
                    if (valuesEntity.get(i).getInputId().equals("lcswnl")) {
                        valuesEntity.get(i).setValue(linentity.getSwValues());
                    }
                    if (valuesEntity.get(i).getInputId().equals("lczlnl")) {
                        valuesEntity.get(i).setValue(linentity.getZlValues());
                    }
                    if (valuesEntity.get(i).getInputId().equals("jjclnl")) {
                        valuesEntity.get(i).setValue(linentity.getWzValues());
                    }
                }

                break;
            case Requestcodeout:

                if (data != null) {
                    Bundle b = data.getExtras();
                    outentity = (OutEntity) b.get("result");
                } else {
                    break;
                }

                // Copies all five exam fields back, including both examiner names, although
                // checkData does not require the examiner names.
                for (int i = 0; i < valuesEntity.size(); i++) {
                    if (valuesEntity.get(i).getInputId().equals("theoreResult")) {
                        valuesEntity.get(i).setValue(outentity.getChengji());
                    }
                    if (valuesEntity.get(i).getInputId().equals("skillName")) {
                        valuesEntity.get(i).setValue(outentity.getJineng());
                    }
                    if (valuesEntity.get(i).getInputId().equals("score")) {
                        valuesEntity.get(i).setValue(outentity.getDefen());
                    }
                    if (valuesEntity.get(i).getInputId().equals("examiner1")) {
                        valuesEntity.get(i).setValue(outentity.getKaoguan1());
                    }
                    if (valuesEntity.get(i).getInputId().equals("examiner2")) {
                        valuesEntity.get(i).setValue(outentity.getKaoguan2());
                    }
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the four identifying parameters, then one parameter for every valuesEntity element. On
     * success it shows a toast and closes the screen.
     */
    private void submit() {
        HttpParams params = new HttpParams();
        // The empty boolean array passes no replace flag to HttpParams.put, leaving the library's
        // default behaviour.
        params.put("userFlow", app.getUserInfoEntity().getUserFlow(), new boolean[0]);
        params.put("recTypeId", recType, new boolean[0]);//表的id
        params.put("recFlow", recFlow, new boolean[0]);
        params.put("resultFlow", resultFlow, new boolean[0]);

        // Sends every element, including header fields and sections only shown read-only, with
        // each value as it currently stands in the list.
        for (int i = 0; i < valuesEntity.size(); i++) {
            params.put(valuesEntity.get(i).getInputId(), valuesEntity.get(i).getValue(), new boolean[0]);
        }
        Log.i("upload", params.toString());

        // Only success is handled here. Any other outcome is left to SimpleJsonCallBack, and the
        // screen stays open.
        PostRequest<BaseData> request = OkGo.<BaseData>post("https://apps.hospital.example:8000/jszyapp/res/jszy/teacher/saveData").tag(this);
        request.params(params);
        request.execute(new SimpleJsonCallBack<BaseData>() {
            @Override
            public void onSuccess(Response<BaseData> response) {
                Toast.makeText(FormActivity.this, "提交成功!", Toast.LENGTH_SHORT).show();
                // Closing the screen only after a successful response keeps the form and its edits
                // on screen if the post fails.
                FormActivity.this.finish();
            }
        });
    }

    //数据赋值
    private void setData() {
        // Every child of the group is cast to RadioButton. If no button is checked, the evaluation
        // element keeps its loaded value, and an empty value is then caught by checkData.
        for (int i = 0; i < vPingJia.getChildCount(); i++) {
            RadioButton child = (RadioButton) vPingJia.getChildAt(i);
            if (child.isChecked()) {
                for (int j = 0; j < valuesEntity.size(); j++) {
                    if (valuesEntity.get(j).getInputId().toString().equals("szkskhxzztpj")) {
                        // The first button stores "1" and any other checked button stores "0", the
                        // reverse of the mapping applied when the form loads.
                        if (i == 0) {
                            valuesEntity.get(j).setValue("1");
                        } else {
                            valuesEntity.get(j).setValue("0");
                        }
                    }
                }
            }
        }
        for (int k = 0; k < valuesEntity.size(); k++) {
            if (valuesEntity.get(k).getInputId().equals("teacherDate")) {
                // vDatapick holds either the loaded date or the one picked in the dialog. Any
                // "签名日期：" caption in the text is removed before it is stored.
                valuesEntity.get(k).setValue(vDatapick.getText().toString().replace("签名日期：", "").toString());
            }
        }
    }

    /**
     * Walks valuesEntity in server order and stops at the first listed inputId whose value is
     * empty, showing that section's message. The list's order, not this chain's order, decides
     * which message appears. Fields not named here, such as the ZhiBiaoActivity, HuoDongActivity
     * and examiner fields, may stay empty.
     */
    private boolean checkData() {
        for (int i = 0; i < valuesEntity.size(); i++) {
            if (valuesEntity.get(i).getInputId().equals("attendance") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善全勤信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("leave") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善事假信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("sickLeave") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善病假信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("materLeave") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善产假信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("absenteeism") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善旷工信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("zsgjflfg") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善医德医风人际沟通团队合作评价信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("lxgwzz") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善医德医风人际沟通团队合作评价信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("ybrwzx") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善医德医风人际沟通团队合作评价信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("rjgtbdnl") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善医德医风人际沟通团队合作评价信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("tjxzjsxm") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善医德医风人际沟通团队合作评价信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("jbllzwcd") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善临床综合能力评价信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("njbjnzwcd") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善临床综合能力评价信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("lcswnl") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善临床综合能力评价信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("lczlnl") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善临床综合能力评价信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("jjclnl") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善临床综合能力评价信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("theoreResult") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善出科考核信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("skillName") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善出科考核信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("score") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善出科考核信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("szkskhxzztpj") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善所在科室考核小组总体评价信息", Toast.LENGTH_SHORT).show();
                return false;
            } else if (valuesEntity.get(i).getInputId().equals("teacherDate") && TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                Toast.makeText(this, "请完善签名日期信息", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Also reached when valuesEntity is still empty because the load has not answered. In that
        // case submit posts only the four identifying parameters.
        return true;
    }
}
