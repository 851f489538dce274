/*
 * Loads one clinical-skill assessment record from the server and shows it as an editable form for
 * the teacher, using recType, recFlow and resultFlow taken from the launching intent. The list
 * valuesEntity is the state every step shares: the load callback replaces it and fills the labels,
 * text boxes and radio groups from it by inputId, each rating item is edited in
 * CommonReviewActivity and its returned GroupData is written back into the matching entry, and
 * SetData copies the on-screen inputs into it. On submit, SetData has to run before checkData so
 * that the check sees the current inputs; submit then posts every entry as a form parameter and
 * closes the screen on success. When the loaded form has no action, disable hides ll and locks the
 * inputs, and isAction tells each review screen that the form is view-only.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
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
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.main.teacher_new.bean.FormBean;
import com.dorvonor.zgj.main.teacher_new.bean.CodeData;
import com.dorvonor.zgj.main.teacher_new.bean.GroupData;
import com.dorvonor.zgj.main.teacher_new.bean.StudentEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implementing View.OnClickListener lets one onClick handle, by view id, the submit button, the
 * satisfaction row, the eleven rating buttons, the student-type row and the date row.
 */
public class ClinicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * In the student rows (name, grade, major), common_text holds the value that comes from the
     * server. In the patient rows declared next, common_text holds the fixed label and common_et
     * holds the input.
     */
    private TextView vName,vGrade,vProfessional,vStudentType,vDatapick;
    private TextView vPatientName,vAge,vPatientSituation,vAbility, vPingshen,// 评审观察时间
            vFankui,// 反馈时间
            vTeacherWords,// 教师评语
            vStudentLeveal,// 学生测评满意
            vTeacherSign,// 教师签字
            vStudentSign,//学生签字
            vType,//学员类型
            vTitle,//标题
            vSubmit;//提交
    /**
     * The eleven rating buttons act as launchers for CommonReviewActivity, not as choices in a
     * group. initView sets their text to the criterion strings one to eleven.
     */
    private RadioButton underBt,bookBt,workBt,hurtBt,abilityBt,techBt,helpBt,doBt,talkBt,profreissiolnBt,perBt;
    /**
     * Editable inputs taken from the common_et child of the same include rows. SetData reads them
     * back into valuesEntity before submit, except the student satisfaction and student sign
     * boxes.
     */
    private EditText vPatientName_et,vAge_et,vPatientSituation_et,vAbility_et, vPingshen_et,// 评审观察时间
            vFankui_et,// 反馈时间
            vTeacherWords_et,// 教师评语
            vStudentLeveal_et,// 学生测评满意
            vTeacherSign_et,// 教师签字
            vStudentSign_et;//学生签字
    private ImageView vReturn;
    /**
     * Of these, initView looks up vGroupSatisfy, which shows the text of criterion twelve.
     */
    private TextView vGroupSatisfy,//满意程度
                        vGroupUndersand,// 技能适应证分组
                        vGroupTech,// 掌握无菌技术分组
                        vGroupProfessional,// 体现专业程度分组
                        vGroupHelp,// 寻求协助分组
                        vGroupnoHurt,// 镇痛分组
                        vGroupAbility,// 掌握技能分组
                        vGroupwork,// 做好手术前准备分组
                        vGroupPerformance,// 临床操作技能整体表现
                        vGroupBook,// 签字同意分组
                        vGroupDo,// 做好关系工作分组
                        vGroupTalk;/// 与病人交流分组


    private TextView vNameText,vGradeText,vProfessionalText,vDatapickText,vStudentTypeText;//学员姓名，年级，专业等等

    /**
     * SetData reads the checked button id of each group and maps it to a fixed label string. The
     * load maps the same strings back to a checked button.
     */
    private RadioGroup vTeacherType,vPlace,vSex,vFrom,vPatientType,vSkillNum,vDegree;
    /**
     * Buttons that the load callback checks when the stored value equals their label string
     * exactly.
     */
    private RadioButton vhiger,vmidle,vchu,vBingFang,vMenZhen,vJiZhen,vShouShu,vMale,vFeMale,vMenZhenBr,vZhuYuanBr
                        ,vNew,vOld,vZero,vOneToThree,vMoreThanFour,vDi,vZhong,vGao;
    private String da1;
    /**
     * Holds the last result of each rating item's review screen. A field stays null until its
     * screen returns a matching result, and Start rebuilds a fresh GroupData from valuesEntity
     * while it is null.
     */
    private GroupData oneData,TwoData,ThreeData,FourData,FiveData,SixData,SevenData,EightData,
                    NineData,TenData,ElevenData,TweleData,studentData;
    /**
     * disable hides ll when the loaded form has no action.
     */
    private LinearLayout ll,mainll;
    /**
     * Each criterion text is used three ways: as the rating button's text, as the title passed to
     * the review screen, and as the prefix of checkData's "不能为空" toast for that item.
     */
    private String one = "对临床技能适应证、相关解剖结构的了解及操作步骤的熟练程度"
            , two = "能详细告知病人并取得同意书"
            , three = "执行临床操作前的准备工作"
            , four = "能给予病人适当的止痛和镇定"
            , five = "执行临床操作的技术能力"
            , six = "无菌技术"
            , seven = "能视需要寻求协助"
            , eight = "执行临床操作后的相关处置"
            , nine = "与病人沟通的技巧"
            , ten = "能否顾忌病人感受和专业程度"
            , eleven ="执行临床操作技能的整体表现"
      ,twelve="教师对学员测评满意程度";

    /**
     * Starts as an empty list, so clicks made before the load finishes build GroupData with no
     * values. With an empty list, checkData has nothing to reject and returns true.
     */
    private List<FormBean.ValuesBean> valuesEntity = new ArrayList<>();
    private Intent intent;
    private StudentEntity entity;
    private View vBtnStudent,vBtUnderdsand,vBtBook,vBtWork,vBtHurt,vBtAbility,vBtTech,vBtDo, vBthelp,vBtTalk,vBtProfessional,vBtPerformance,vBtvSatisfy,vDataPick;
    /**
     * Read from the intent extras in initData and reused unchanged by submit. Submit sends recType
     * under the key recTypeId.
     */
    private String recType,resultFlow,recFlow;
    /**
     * Today's date, used as the date picker's starting point. month is zero-based, as Calendar
     * returns it.
     */
    private int year,month,day;//标记时间
    /**
     * inputId keys of the twelve rating items. Start uses them to find an item's initial value,
     * and Get to write the result back. checkData matches the same strings as literals, so a
     * renamed key has to change in both places.
     */
    private String type="skillLevel";
    private String Twotype="consentForm";
    private String Threetype="readyToWork";
    private String Fourtype="painAndStabilization";
    private String Fivetype="SkillAbility";
    private String Sixtype="asepticTechnique";
    private String Seventype="seekAssistance";
    private String Eighttype="relatedDisposal";
    private String Ninetype="communicationSkills";
    private String Tentype="feelProfessionalDegree";
    private String Eleventype="overallPerformance";
    private String Tweletype="degreeSatisfaction";
    /**
     * Stays true unless the loaded form has a null action. It is passed to every review screen
     * through Start.
     */
    private boolean isAction = true;



    /**
     * initView has to run before initData, because the load callback writes into views that only
     * initView looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic);


        initView();

        initData();
    }

    /**
     * Looks up every view and sets the fixed labels and hints. Most rows are include layouts that
     * share the child ids common_text, common_textleft, common_tv and common_et, so each lookup
     * finds the include first and then the child inside it. A direct findViewById on a shared
     * child id would return the first match in the hierarchy.
     */
    private void initView() {
        ll=findViewById(R.id.ll);
        mainll=(LinearLayout)findViewById(R.id.mainll);
        //初始化数据
        //学员姓名
        vName=((TextView) findViewById(R.id.studentname_include).findViewById(R.id.common_text));
        // In these rows common_textleft is the label and common_text the value.
        vNameText=((TextView) findViewById(R.id.studentname_include).findViewById(R.id.common_textleft));
        //年级
        vGrade=((TextView) findViewById(R.id.grade_include).findViewById(R.id.common_text));
        vGradeText=((TextView) findViewById(R.id.grade_include).findViewById(R.id.common_textleft));
        //专业
        vProfessional=((TextView) findViewById(R.id.professionnal_include).findViewById(R.id.common_text));
        vProfessionalText=((TextView) findViewById(R.id.professionnal_include).findViewById(R.id.common_textleft));
        //学员类型
        vStudentType=((TextView) findViewById(R.id.student_include).findViewById(R.id.common_tv));
        // The student-type row is a different include that uses common_tv and common_tvleft
        // instead.
        vStudentTypeText=((TextView) findViewById(R.id.student_include).findViewById(R.id.common_tvleft));
        //病人姓名
        vPatientName=((TextView) findViewById(R.id.patientname_include).findViewById(R.id.common_text));
        //年龄
        vAge=((TextView) findViewById(R.id.patientage_include).findViewById(R.id.common_text));
        //病人主要诊断
        vPatientSituation=((TextView) findViewById(R.id.patientsitiution_include).findViewById(R.id.common_text));
        //操作技能
        vAbility=((TextView) findViewById(R.id.caozuo_include).findViewById(R.id.common_text));
        //评审观察时间
        vPingshen=((TextView) findViewById(R.id.pingshendata_include).findViewById(R.id.common_text));
        //反馈时间
        vFankui=((TextView) findViewById(R.id.fankuidata_include).findViewById(R.id.common_text));
        //教师评语
        vTeacherWords=((TextView) findViewById(R.id.teacherwords_include).findViewById(R.id.common_text));
        //学生测评满意程度
        vStudentLeveal=((TextView) findViewById(R.id.studentleveal_include).findViewById(R.id.common_text));
        //教师签字
        vTeacherSign=((TextView) findViewById(R.id.teachersign_include).findViewById(R.id.common_text));
        //学生签字
        vStudentSign=((TextView) findViewById(R.id.studentsign_include).findViewById(R.id.common_text));
        //评估日期
        vDatapick=((TextView) findViewById(R.id.pinggu_include).findViewById(R.id.common_text));
        // The date row's value view vDatapick is filled by the date picker and by the load.
        // SetData later reads it back as text.
        vDatapickText=((TextView) findViewById(R.id.pinggu_include).findViewById(R.id.common_textleft));

        //输入框
        //病人姓名输入框
        vPatientName_et=((EditText) findViewById(R.id.patientname_include).findViewById(R.id.common_et));
        //年龄输入框
        vAge_et=((EditText) findViewById(R.id.patientage_include).findViewById(R.id.common_et));
        //病人主要诊断输入框
        vPatientSituation_et=((EditText) findViewById(R.id.patientsitiution_include).findViewById(R.id.common_et));
        //操作技能输入框
        vAbility_et=((EditText) findViewById(R.id.caozuo_include).findViewById(R.id.common_et));
        //评审观察时间
        vPingshen_et=((EditText) findViewById(R.id.pingshendata_include).findViewById(R.id.common_et));
        //反馈时间
        vFankui_et=((EditText) findViewById(R.id.fankuidata_include).findViewById(R.id.common_et));
        //教师评语
        vTeacherWords_et=((EditText) findViewById(R.id.teacherwords_include).findViewById(R.id.common_et));
        //学生测评满意程度
        vStudentLeveal_et=((EditText) findViewById(R.id.studentleveal_include).findViewById(R.id.common_et));
        //教师签字
        vTeacherSign_et=((EditText) findViewById(R.id.teachersign_include).findViewById(R.id.common_et));
        //学生签字
        vStudentSign_et=((EditText) findViewById(R.id.studentsign_include).findViewById(R.id.common_et));

        //分组界面
        //满意程度
        vGroupSatisfy=((TextView) findViewById(R.id.satify_include).findViewById(R.id.common_tv));

        // The eleven criterion buttons. Each one's click goes to onClick, which calls Start with
        // that item's data, key, title, flags and request code.
        underBt=(RadioButton)findViewById(R.id.underbt);
        bookBt=(RadioButton)findViewById(R.id.bookbt);
        workBt=(RadioButton)findViewById(R.id.workbt);
        hurtBt=(RadioButton)findViewById(R.id.hurtbt);
        abilityBt=(RadioButton)findViewById(R.id.abilitybt);
        techBt=(RadioButton)findViewById(R.id.techbt);
        helpBt=(RadioButton)findViewById(R.id.helpbt);
        doBt=(RadioButton)findViewById(R.id.dobt);
        talkBt=(RadioButton)findViewById(R.id.talkbt);
        profreissiolnBt=(RadioButton)findViewById(R.id.professionalbt);
        perBt=(RadioButton)findViewById(R.id.performancebt);

        // The button texts come from the same strings later used as review screen titles and in
        // validation messages.
        underBt.setText(one);
        bookBt.setText(two);
        workBt.setText(three);
        hurtBt.setText(four);
        abilityBt.setText(five);
        techBt.setText(six);
        helpBt.setText(seven);
        doBt.setText(eight);
        talkBt.setText(nine);
        profreissiolnBt.setText(ten);
        perBt.setText(eleven);

        // The activity is the listener for all eleven buttons, so onClick tells them apart by view
        // id.
        underBt.setOnClickListener(this);
        bookBt.setOnClickListener(this);
        workBt.setOnClickListener(this);
        hurtBt.setOnClickListener(this);
        abilityBt.setOnClickListener(this);
        techBt.setOnClickListener(this);
        helpBt.setOnClickListener(this);
        doBt.setOnClickListener(this);
        talkBt.setOnClickListener(this);
        profreissiolnBt.setOnClickListener(this);
        perBt.setOnClickListener(this);

        //性别
        vSex=(RadioGroup)findViewById(R.id.sex_group);
        //评估地点
        vPlace=(RadioGroup)findViewById(R.id.place_group);
        //教师类型
        vTeacherType=(RadioGroup)findViewById(R.id.teachertype_group);
        //病人来源
        vFrom=(RadioGroup)findViewById(R.id.from_group);
        //病人类型
        vPatientType=(RadioGroup)findViewById(R.id.type_group);
        //评估前学员操作例数
        vSkillNum=(RadioGroup)findViewById(R.id.skillnum_group);
        //技能复杂程度
        vDegree=(RadioGroup)findViewById(R.id.Degree_group);
        //高级
        vhiger=(RadioButton)findViewById(R.id.gaoji_bt);
        // Together with vhiger and vchu, these are the teacher-type choices. Their ids are
        // compared in SetData.
        vmidle=(RadioButton) findViewById(R.id.zhongji_bt);
        vchu=(RadioButton) findViewById(R.id.chuji_bt);
        //病房
        vBingFang=(RadioButton) findViewById(R.id.bingfang_bt);
        //门诊
        vMenZhen=(RadioButton) findViewById(R.id.menzhen_bt);
        //急诊
        vJiZhen=(RadioButton) findViewById(R.id.jizhen_bt);
        //手术室
        vShouShu=(RadioButton) findViewById(R.id.shoushu_bt);
        //男
        vMale=(RadioButton) findViewById(R.id.male_bt);
        //女
        vFeMale=(RadioButton) findViewById(R.id.female_bt);
        //门诊病人
        vMenZhenBr=(RadioButton) findViewById(R.id.menzhenbr_bt);
        //住院病人
        vZhuYuanBr=(RadioButton) findViewById(R.id.zhuyuanbr_bt);
        //新病人
        vNew=(RadioButton) findViewById(R.id.newpatient_bt);
        //旧病人
        vOld=(RadioButton) findViewById(R.id.oldpatient_bt);
        //0例
        vZero=(RadioButton) findViewById(R.id.zero_bt);
        //1-3例
        vOneToThree=(RadioButton) findViewById(R.id.onetothree_bt);
        //4例以上
        vMoreThanFour=(RadioButton) findViewById(R.id.morethanfour_bt);
        //低
        vDi=(RadioButton) findViewById(R.id.didu_bt);
        //中
        vZhong=(RadioButton) findViewById(R.id.zhongdu_bt);
        //高
        vGao=(RadioButton) findViewById(R.id.gaodu_bt);
        //满意程度
        vBtvSatisfy = findViewById(R.id.satify_include);
        //学员类型
        vBtnStudent = findViewById(R.id.student_include);
        //提交按钮
        vSubmit=(TextView)findViewById(R.id.submit_tv);
        //时间选择框
        vDataPick=findViewById(R.id.pinggu_include);

        // The form title is set in code, not in the layout.
        TextView titless=(TextView) findViewById(R.id.title);
        titless.setText("临床操作技能评估量化表");

        // Only the keyboard type is restricted. Values loaded from the server are placed in these
        // boxes without any numeric check.
        vAge_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        vPingshen_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        vFankui_et.setInputType(InputType.TYPE_CLASS_NUMBER);


        // Example: in March, Calendar.MONTH gives 2. DatePickerDialog takes the same zero-based
        // month, so no adjustment is made here; the +1 happens only when the chosen date is shown
        // as text.
        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);// 获取年份
        month = ca.get(Calendar.MONTH);// 获取月份
        day = ca.get(Calendar.DATE);// 获取日


        // The date row, the satisfaction row, the student-type row and submit all route to
        // onClick.
        vDataPick.setOnClickListener(this);
        vBtvSatisfy.setOnClickListener(this);
        vBtnStudent.setOnClickListener(this);
        vSubmit.setOnClickListener(this);


        // Red marks the student's satisfaction box while it has no value. The load turns it black
        // when a value exists.
        vStudentLeveal_et.setTextColor(Color.RED);

        // Full-width spaces inside the labels keep the colons of the two-character and
        // four-character labels aligned.
        vNameText.setText("学员姓名：");
        vGradeText.setText("年　　级：");
        vProfessionalText.setText("专　　业：");
        vDatapickText.setText("评估日期：");
        vStudentTypeText.setText("学员类型：");

        vPatientName.setText("病人姓名：");
        vPatientName_et.setHint("请输入病人姓名");
        vAge.setText("年　　龄：");
        vAge_et.setHint("请输入病人年龄");
        vPatientSituation.setText("病人主要诊断：");
        vPatientSituation_et.setHint("请填写学员对病人的诊断情况");
        vAbility.setText("操作技能：");
        vAbility_et.setHint("请填写学员使用的操作技能");




        // The satisfaction row shows criterion twelve. Its value is edited through the review
        // screen, like the other rating items.
        vGroupSatisfy.setText(twelve);

        vDatapick.setHint("请填写评估时间");
        vPingshen.setText("评审观察时间：");
        vPingshen_et.setHint("请填写时间");
        vFankui.setText("指导反馈时间：");
        vFankui_et.setHint("请填写时间");
        vTeacherWords.setText("教师的评语：");
        vTeacherWords_et.setHint("请输入您对学员的评价");
        vStudentLeveal.setText("学生对此次测评满意程度：");
        vStudentLeveal_et.setHint("学生暂未填写测评满意程度");
        // The student fills in satisfaction and signs, so both boxes are disabled here. SetData
        // never reads them, so their values go up as loaded.
        vStudentLeveal_et.setEnabled(false);
        vTeacherSign.setText("教师签字：");
        vTeacherSign_et.setHint("请输入老师的姓名");
        vStudentSign.setText("学生签字：");
        vStudentSign_et.setEnabled(false);

    }

    /**
     * Needs the launching intent to carry a Bundle with recType, resultFlow and recFlow. The form
     * is filled asynchronously when the GET request returns.
     */
    protected void initData() {

        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        recType = b.getString("recType");
        resultFlow = b.getString("resultFlow");
        recFlow = b.getString("recFlow");


        // The GET query combines the logged-in user's userFlow from app with the three ids from
        // the intent. tag(this) attaches the activity as the request's tag.
        OkGo.<FormBean>get(String.format("https://server.example:8000/jszyapp/res/jszy/teacher/viewFourTable?userFlow=%s&recType=%s&recFlow=%s&resultFlow=%s",
                app.getUserInfoEntity().getUserFlow(), recType,recFlow,resultFlow)).tag(
                this).execute(new SimpleJsonCallBack<FormBean>() {
            @Override
            public void onSuccess(Response<FormBean> response) {
                // Replaces the list with the server's entries. From here on, every read and write,
                // including submit, works on these objects.
                valuesEntity = response.body().getValues();
                // A null action marks the record as view-only. isAction is cleared before the
                // loop, so review screens opened later get false.
                if(response.body().getAction()==null)
                {
                    isAction = false;
                    disable();
                }
                // Each entry is tested against every key with separate ifs, not else-if. A given
                // inputId matches at most one branch, and if an id repeats, the later entry's
                // value ends up on screen.
                for (int i=0;i<valuesEntity.size();i++)
                {
                    //  "studentName": "学员姓名",

                    //   "grade": "年级",

                    // "professional" : {"专业"},

                    //   "age": "年龄",

                    if(valuesEntity.get(i).getInputId().equals("studentName"))
                    {
                        // Name, grade and major are copied as they come, including empty values.
                        vName.setText(valuesEntity.get(i).getValue());
                    }
                    if(valuesEntity.get(i).getInputId().equals("grade"))
                    {
                        vGrade.setText(valuesEntity.get(i).getValue());
                    }
                    if(valuesEntity.get(i).getInputId().equals("professional"))
                    {
                        vProfessional.setText(valuesEntity.get(i).getValue());
                    }

                    //   "studentType": "学员类型",
                    if(valuesEntity.get(i).getInputId().equals("studentType"))
                    {
                        // An empty student type leaves the row's existing text in place instead of
                        // clearing it.
                        if(!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                            vStudentType.setText(valuesEntity.get(i).getValue());
                        }

                    }

                    //      "assessmentDate": "评估日期",
                    if(valuesEntity.get(i).getInputId().equals("assessmentDate"))
                    {
                        // The date goes straight into the text view. SetData later reads it back
                        // from there as the submitted value.
                        vDatapick.setText(valuesEntity.get(i).getValue());
                    }
                    //   "teacherType": "教师类型",
                    if(valuesEntity.get(i).getInputId().equals("teacherType"))
                    {

                        // Radio values are matched by exact string. A value that matches no label
                        // leaves the group unchecked, and because SetData only overwrites an entry
                        // when a known button is checked, that unmatched value is submitted
                        // unchanged unless the user picks a button.
                        if(!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                            if(valuesEntity.get(i).getValue().equals("高级职称"))
                            {
                                vhiger.setChecked(true);
                            }
                            if(valuesEntity.get(i).getValue().equals("中级职称"))
                            {
                                vmidle.setChecked(true);
                            }
                            if(valuesEntity.get(i).getValue().equals("初级职称"))
                            {
                                vchu.setChecked(true);
                            }
                        }

                    }
                    //   "assessmentPlace": "评估地点",
                    if(valuesEntity.get(i).getInputId().equals("assessmentPlace"))
                    {

                        // Four places are recognised, with the same exact-match rule as teacher
                        // type.
                        if(!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                            if(valuesEntity.get(i).getValue().equals("病房"))
                            {
                                vBingFang.setChecked(true);
                            }
                            if(valuesEntity.get(i).getValue().equals("门诊"))
                            {
                                vMenZhen.setChecked(true);
                            }
                            if(valuesEntity.get(i).getValue().equals("急诊"))
                            {
                                vJiZhen.setChecked(true);
                            }
                            if(valuesEntity.get(i).getValue().equals("手术室"))
                            {
                                vShouShu.setChecked(true);
                            }
                        }

                    }
                    //   "patientName": "病人姓名",
                    if(valuesEntity.get(i).getInputId().equals("patientName"))
                    {
                        // Free-text fields are copied into their edit boxes, so SetData sends back
                        // whatever the user leaves there.
                        vPatientName_et.setText(valuesEntity.get(i).getValue().toString());
                    }
                    if(valuesEntity.get(i).getInputId().equals("age"))
                    {
                        vAge_et.setText(valuesEntity.get(i).getValue().toString());
                    }
                    //      "patientDiagnosis": "病人诊断",
                    if(valuesEntity.get(i).getInputId().equals("patientDiagnosis"))
                    {
                        vPatientSituation_et.setText(valuesEntity.get(i).getValue().toString());
                    }

                    //      "operatingSkills": "操作技术",
                    if(valuesEntity.get(i).getInputId().equals("operatingSkills"))
                    {
                        vAbility_et.setText(valuesEntity.get(i).getValue().toString());
                    }
                    // Observation and feedback times load into the number-only boxes.
                    if(valuesEntity.get(i).getInputId().equals("observationTime"))
                    {
                        vPingshen_et.setText(valuesEntity.get(i).getValue().toString());
                    }
                    if(valuesEntity.get(i).getInputId().equals("feedbackTime"))
                    {
                        vFankui_et.setText(valuesEntity.get(i).getValue().toString());
                    }
                    if(valuesEntity.get(i).getInputId().equals("teacherComment"))
                    {
                        vTeacherWords_et.setText(valuesEntity.get(i).getValue().toString());
                    }

                    if(valuesEntity.get(i).getInputId().equals("sex"))
                    {
                        // Sex is matched against exactly two label strings.
                        if(!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                            if(valuesEntity.get(i).getValue().equals("男"))
                            {
                                vMale.setChecked(true);
                            }
                            if(valuesEntity.get(i).getValue().equals("女"))
                            {
                                vFeMale.setChecked(true);
                            }}
                    }
                    if(valuesEntity.get(i).getInputId().equals("patientSource"))
                    {

                        if(!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                            if(valuesEntity.get(i).getValue().equals("门诊病人"))
                            {
                                vMenZhenBr.setChecked(true);
                            }
                            if(valuesEntity.get(i).getValue().equals("住院病人"))
                            {
                                vZhuYuanBr.setChecked(true);
                            }
                        }

                    }
                    // The stored label for a returning patient is "复诊病人", and SetData writes the
                    // same string for vOld.
                    if(valuesEntity.get(i).getInputId().equals("patientSourceType"))
                    {
                        if(!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                            if(valuesEntity.get(i).getValue().equals("新病人"))
                            {
                                vNew.setChecked(true);
                            }
                            if(valuesEntity.get(i).getValue().equals("复诊病人"))
                            {
                                vOld.setChecked(true);
                            }
                        }

                    }
                    if(valuesEntity.get(i).getInputId().equals("studentSkillNum"))
                    {
                        if(!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                            // The stored value "4" selects the four-or-more button, and SetData
                            // writes "4" back for that button, so the pair round-trips.
                            if(valuesEntity.get(i).getValue().equals("0"))
                            {
                                vZero.setChecked(true);
                            }
                            if(valuesEntity.get(i).getValue().equals("1-3"))
                            {
                                vOneToThree.setChecked(true);
                            }
                            if(valuesEntity.get(i).getValue().equals("4"))
                            {
                                vMoreThanFour.setChecked(true);
                            }
                        }

                    }
                    // Complexity is matched against the three degree labels.
                    if(valuesEntity.get(i).getInputId().equals("skillComplexDegree"))
                    {
                        if(!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                            if(valuesEntity.get(i).getValue().equals("低度"))
                            {
                                vDi.setChecked(true);
                            }
                            if(valuesEntity.get(i).getValue().equals("中度"))
                            {
                                vZhong.setChecked(true);
                            }
                            if(valuesEntity.get(i).getValue().equals("高度"))
                            {
                                vGao.setChecked(true);
                            }
                        }

                    }

                    // A non-empty teacher sign fills the box. An empty one leaves the hint
                    // showing, and SetData then submits an empty string, which checkData rejects.
                    if(valuesEntity.get(i).getInputId().equals("teacherSign"))
                    {
                        if(!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                            vTeacherSign_et.setText(valuesEntity.get(i).getValue());
                        }

                    }
                    // The student sign is shown here but stays disabled and is not read back by
                    // SetData.
                    if(valuesEntity.get(i).getInputId().equals("studentSign"))
                    {
                        if(!TextUtils.isEmpty(valuesEntity.get(i).getValue())){
                            vStudentSign_et.setText(valuesEntity.get(i).getValue());
                        }

                    }

                    if(valuesEntity.get(i).getInputId().equals("studentDegreeSatisfaction"))
                    {
                        // When empty, the box shows placeholder text in the red set in initView
                        // and stays disabled. The placeholder lives only in the view; valuesEntity
                        // keeps the empty value, since SetData does not read this box.
                        if(TextUtils.isEmpty(valuesEntity.get(i).getValue()))
                        {
                            vStudentLeveal_et.setText(" 测评后学生填写意见");
                            vStudentLeveal_et.setEnabled(false);
                        }else {
                            // A stored value switches the color to black before it is shown.
                            vStudentLeveal_et.setTextColor(Color.BLACK);
                            vStudentLeveal_et.setText(valuesEntity.get(i).getValue().toString());
                        }

                    }

                }

            }
        });
    }

    /**
     * Called from the load callback when the action is null. It hides ll, disables every button in
     * the seven radio groups, the student-type and date rows, and all ten edit boxes. vBtvSatisfy
     * and vSubmit are not disabled here.
     */
    private void disable() {
        ll.setVisibility(View.GONE);
        disableRadioGroup(vTeacherType);
        disableRadioGroup(vDegree);
        disableRadioGroup(vSkillNum);
        disableRadioGroup(vPatientType);
        disableRadioGroup(vFrom);
        disableRadioGroup(vSex);
        disableRadioGroup(vPlace);

        vBtnStudent.setEnabled(false);
        vDataPick.setEnabled(false);
        vPatientName_et.setEnabled(false);
        vAge_et.setEnabled(false);
        vPatientSituation_et.setEnabled(false);
        vAbility_et.setEnabled(false);
        vPingshen_et.setEnabled(false);
        vFankui_et.setEnabled(false);
        vTeacherWords_et.setEnabled(false);
        vStudentLeveal_et.setEnabled(false);
        vTeacherSign_et.setEnabled(false);
        vStudentSign_et.setEnabled(false);

    }

    /**
     * Disabling a ViewGroup does not disable its children in Android, so each child of the group
     * is disabled in turn to stop its buttons being checked.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i <radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Sends the four record ids first, then one parameter per entry in valuesEntity keyed by its
     * inputId. The empty boolean array fills the trailing varargs of HttpParams.put.
     */
    private void submit() {
        HttpParams params = new HttpParams();
        params.put("userFlow", app.getUserInfoEntity().getUserFlow(), new boolean[0]);
        params.put("recTypeId", recType, new boolean[0]);
        params.put("recFlow", recFlow, new boolean[0]);
        params.put("resultFlow", resultFlow, new boolean[0]);
        for (int i=0;i<valuesEntity.size();i++)
        {
            // Every entry is sent, including ones checkData never looks at, such as studentSign
            // and studentDegreeSatisfaction.
            params.put(valuesEntity.get(i).getInputId(), valuesEntity.get(i).getValue(), new boolean[0]);
        }

        // Logs the full parameter set under the tag "upload".
        Log.i("upload",params.toString());



        // The POST goes to saveData with the form-encoded params and the activity as its tag.
        OkGo.<BaseData>post("https://server.example:8000/jszyapp/res/jszy/teacher/saveData")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        Toast.makeText(ClinicActivity.this, "提交成功!", Toast
                                .LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_tv:
                // SetData has to come first. checkData reads valuesEntity, and without the copy
                // the edit boxes and radio groups would be checked and sent with their loaded
                // values.
                SetData();
                if(checkData())
                    submit();

                break;
            case R.id.satify_include:
                // Each rating item has its own request code, and onActivityResult accepts it only
                // with its matching result code. For example, underbt sends REQUEST_LIAOJIE and
                // only RETURN_LIAOJIE with the extra "oneResult" is taken. Changing one side
                // without the other silently drops the result.
                Start(TweleData,Tweletype,twelve,0x15,CodeData.REQUEST_MANYI);
                break;

            case R.id.underbt:
                // Each rating case passes that item's stored GroupData (possibly null), its
                // inputId key, its criterion text, a flag value and its request code.
                Start(oneData,type,one,0xa,CodeData.REQUEST_LIAOJIE);



                break;
            case R.id.bookbt:
                Start(TwoData,Twotype,two,0xb,CodeData.REQUEST_TONGYI);

                break;
            case R.id.workbt:
                Start(ThreeData,Threetype,three,0xc,CodeData.REQUEST_ZHUNBEI);
                break;
            case R.id.hurtbt:
                Start(FourData,Fourtype,four,0xd,CodeData.REQUEST_GEIYU);

                break;
            case R.id.abilitybt:
                Start(FiveData,Fivetype,five,0xe,CodeData.REQUEST_CAOZUO);
                break;
            case R.id.techbt:
                Start(SixData,Sixtype,six,0xf,CodeData.REQUEST_WUJUN);

                break;
            case R.id.helpbt:
                Start(SevenData,Seventype,seven,0x10,CodeData.REQUEST_XUNQIU);

                break;
            case R.id.dobt:
                Start(EightData,Eighttype,eight,0x11,CodeData.REQUEST_XIANGGUAN);


                break;
            case R.id.talkbt:
                Start(NineData,Ninetype,nine,0x12,CodeData.REQUEST_GOUTONG);
                break;
            case R.id.professionalbt:
                Start(TenData,Tentype,ten,0x13,CodeData.REQUEST_GUJI);
                break;
            case R.id.performancebt:
                Start(ElevenData,Eleventype,eleven,0x14,CodeData.REQUEST_ZHIXING);
                break;
            // Student type is picked in StudentTypeActivity. Its GroupData is built from the
            // studentType entry only the first time; after a result returns, studentData holds the
            // returned value instead.
            case R.id.student_include:
                Intent intent=new Intent(this,StudentTypeActivity.class);
                if(studentData==null)
                {
                    studentData=new GroupData();
                    for (int i=0;i<valuesEntity.size();i++) {
                        if (valuesEntity.get(i).getInputId().equals("studentType")) {
                            studentData.setValues(valuesEntity.get(i).getValue());
                        }
                    }
                }

                Bundle bundle=new Bundle();
                // The initial value travels under the extra key "studentType". The result comes
                // back in onActivityResult under "result".
                bundle.putSerializable("studentType",studentData);
                intent.putExtras(bundle);
                startActivityForResult(intent,CodeData.REQUEST_STUDENTD);
                break;
            // The listener's parameters shadow the year, month and day fields, and those fields
            // are not updated. Reopening the picker therefore starts at today again, not at the
            // last chosen date.
            case R.id.pinggu_include:
                DatePickerDialog picker = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int month, int day) {
                                // month is zero-based, so +1 is added for display. For example,
                                // month index 0 and day 7 give text ending in "-1-7", with no zero
                                // padding.
                                vDatapick.setText(String.format("%d-%d-%d", year,
                                        month + 1, day));
                            }
                        }, year, month, day);
                picker.show();
                break;
            default:
                break;
        }
    }

    //返回结果处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Each request code accepts only its own result code. Any other result code leaves the
        // stored GroupData and valuesEntity as they were.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CodeData.REQUEST_LIAOJIE:
                if(resultCode==CodeData.RETURN_LIAOJIE)
                {
                    // Storing the returned object in the field makes the next Start for this item
                    // pass it back in, instead of rebuilding from valuesEntity.
                    oneData=(GroupData)data.getSerializableExtra("oneResult");
                    // Get copies the result into valuesEntity, which is where checkData and submit
                    // look. The field alone is not submitted.
                    Get(oneData,type);
                }
                break;
            case CodeData.REQUEST_TONGYI:
                if(resultCode==CodeData.RETURN_TONGYI)
                {
                    TwoData=(GroupData)data.getSerializableExtra("TwoResult");
                    Get(TwoData,Twotype);
                }
                break;
            case CodeData.REQUEST_ZHUNBEI:
                if(resultCode==CodeData.RETURN_ZHUNBEI)
                {
                    ThreeData=(GroupData)data.getSerializableExtra("ThreeResult");
                    Get(ThreeData,Threetype);
                }
                break;
            case CodeData.REQUEST_GEIYU:
                if(resultCode==CodeData.RETURN_GEIYU)
                {
                    FourData=(GroupData)data.getSerializableExtra("FourResult");
                    Get(FourData,Fourtype);
                }
                break;
            case CodeData.REQUEST_CAOZUO:
                if(resultCode==CodeData.RETURN_CAOZUO)
                {
                    FiveData=(GroupData)data.getSerializableExtra("FiveResult");
                    Get(FiveData,Fivetype);
                }
                break;
            case CodeData.REQUEST_WUJUN:
                if(resultCode==CodeData.RETURN_WUJUN)
                {
                    SixData=(GroupData)data.getSerializableExtra("SixResult");
                    Get(SixData,Sixtype);
                }
                break;
            case CodeData.REQUEST_XUNQIU:
                if(resultCode==CodeData.RETURN_XUNQIU)
                {
                    SevenData=(GroupData)data.getSerializableExtra("SevenResult");
                    Get(SevenData,Seventype);
                }
                break;
            case CodeData.REQUEST_XIANGGUAN:
                if(resultCode==CodeData.RETURN_XIANGGUAN)
                {
                    EightData=(GroupData)data.getSerializableExtra("EightResult");
                    Get(EightData,Eighttype);
                }
                break;
            // Request code for the communication item. Its accepted result code is RETURN_GOUTONG,
            // and the result extra is "NineResult".
            case CodeData.REQUEST_GOUTONG:
                if(resultCode==CodeData.RETURN_GOUTONG)
                {
                    NineData=(GroupData)data.getSerializableExtra("NineResult");
                    Get(NineData,Ninetype);
                }
                break;
            case CodeData.REQUEST_GUJI:
                if(resultCode==CodeData.RETURN_GUJI)
                {
                    TenData=(GroupData)data.getSerializableExtra("TenResult");
                    Get(TenData,Tentype);
                }
                break;
            case CodeData.REQUEST_ZHIXING:
                if(resultCode==CodeData.RETURN_ZHIXING)
                {
                    ElevenData=(GroupData)data.getSerializableExtra("ElevenResult");
                    Get(ElevenData,Eleventype);
                }
                break;
            case CodeData.REQUEST_MANYI:
                if(resultCode==CodeData.RETURN_MANYI)
                {
                    // Satisfaction comes back under "TweleResult" and is written to the
                    // degreeSatisfaction entry.
                    TweleData=(GroupData)data.getSerializableExtra("TweleResult");
                    Get(TweleData,Tweletype);
                }
                break;
            case CodeData.REQUEST_STUDENTD:
                // The student-type result updates the visible row and the studentType entry. The
                // entry has to be updated here because SetData does not read vStudentType.
                if(resultCode==CodeData.RETURN_STUDENT)
                {
                    // This result is read through getExtras under "result", not under a numbered
                    // key like the rating items.
                    studentData=(GroupData)data.getExtras().getSerializable("result");
                    vStudentType.setText(studentData.getValues());
                    for(int i=0;i<valuesEntity.size();i++){
                        if(valuesEntity.get(i).getInputId().equals("studentType")){
                            valuesEntity.get(i).setValue(studentData.getValues());
                        }
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * inti is the item's current GroupData or null, typee its inputId, titles the screen title,
     * set a value passed to Intent.addFlags, and resultSet the request code. When inti is null, a
     * fresh GroupData takes the value of the last entry whose inputId equals typee. That fresh
     * object stays local, so it is rebuilt on every launch until a result comes back.
     */
    private void Start(GroupData inti,String typee,String titles,int set,int resultSet ){
        Intent intents=new Intent(this,CommonReviewActivity.class);
        if(inti==null){
            inti=new GroupData();
            for (int i=0;i<valuesEntity.size();i++){
                if (valuesEntity.get(i).getInputId().equals(typee)){
                    inti.setValues(valuesEntity.get(i).getValue());
                }
            }
        }
        Bundle bundless = new Bundle();
        bundless.putSerializable("data", inti);
        bundless.putString("title",titles);
        // isAction is passed as well, so the review screen receives the form's view-only state.
        bundless.putBoolean("isAction", isAction);
        intents.addFlags(set);
        intents.putExtras(bundless);
        startActivityForResult(intents,resultSet);
    }
    /**
     * Writes da's values into every entry whose inputId equals id. If no entry matches, nothing
     * changes and the rating is not submitted.
     */
    private  void Get(GroupData da,String id){
        for (int i=0;i<valuesEntity.size();i++){
            if(valuesEntity.get(i).getInputId().equals(id)){
                valuesEntity.get(i).setValue(da.getValues());
            }
        }
    }


    /**
     * Copies the on-screen inputs into valuesEntity. Radio-backed entries are overwritten only
     * when one of the known buttons is checked, so an unchecked group keeps the loaded value.
     * Text-backed entries are always overwritten, with an empty string when the box is blank.
     */
    private void SetData(){

        for(int i=0;i<valuesEntity.size();i++){
            // inputId is compared as a string. The toString call makes no difference for a String.
            if(valuesEntity.get(i).getInputId().toString().equals("teacherType"))
            {
                if(vTeacherType.getCheckedRadioButtonId()==R.id.gaoji_bt)
                {
                    valuesEntity.get(i).setValue("高级职称");
                }
                if(vTeacherType.getCheckedRadioButtonId()==R.id.zhongji_bt)
                {
                    valuesEntity.get(i).setValue("中级职称");
                }
                if(vTeacherType.getCheckedRadioButtonId()==R.id.chuji_bt)
                {
                    valuesEntity.get(i).setValue("初级职称");
                }
            }
            if(valuesEntity.get(i).getInputId().equals("assessmentPlace"))
            {
                if(vPlace.getCheckedRadioButtonId()==R.id.bingfang_bt)
                {
                    valuesEntity.get(i).setValue("病房");
                }
                if(vPlace.getCheckedRadioButtonId()==R.id.menzhen_bt)
                {
                    valuesEntity.get(i).setValue("门诊");
                }
                if(vPlace.getCheckedRadioButtonId()==R.id.jizhen_bt)
                {
                    valuesEntity.get(i).setValue("急诊");
                }
                if(vPlace.getCheckedRadioButtonId()==R.id.shoushu_bt)
                {
                    valuesEntity.get(i).setValue("手术室");
                }
            }
            if(valuesEntity.get(i).getInputId().equals("sex"))
            {
                if(vSex.getCheckedRadioButtonId()==R.id.male_bt)
                {
                    valuesEntity.get(i).setValue("男");
                }
                if(vSex.getCheckedRadioButtonId()==R.id.female_bt)
                {
                    valuesEntity.get(i).setValue("女");
                }
            }
            if(valuesEntity.get(i).getInputId().equals("assessmentDate"))
            {
                // Removes the label prefix if it appears in the text. The date picker writes only
                // the date itself.
                valuesEntity.get(i).setValue(vDatapick.getText().toString().replace("评估日期：","").toString());
            }
            if(valuesEntity.get(i).getInputId().equals("patientSource"))
            {
                if(vFrom.getCheckedRadioButtonId()==R.id.menzhenbr_bt)
                {
                    valuesEntity.get(i).setValue("门诊病人");
                }
                if(vFrom.getCheckedRadioButtonId()==R.id.zhuyuanbr_bt)
                {
                    valuesEntity.get(i).setValue("住院病人");
                }
            }
            if(valuesEntity.get(i).getInputId().equals("patientSourceType"))
            {
                if(vPatientType.getCheckedRadioButtonId()==R.id.newpatient_bt)
                {
                    valuesEntity.get(i).setValue("新病人");
                }
                if(vPatientType.getCheckedRadioButtonId()==R.id.oldpatient_bt)
                {
                    valuesEntity.get(i).setValue("复诊病人");
                }
            }
            // "1-3" and "4" are the stored forms of the two non-zero ranges.
            if(valuesEntity.get(i).getInputId().equals("studentSkillNum"))
            {
                if(vSkillNum.getCheckedRadioButtonId()==R.id.zero_bt)
                {
                    valuesEntity.get(i).setValue("0");
                }
                if(vSkillNum.getCheckedRadioButtonId()==R.id.onetothree_bt)
                {
                    valuesEntity.get(i).setValue("1-3");
                }
                if(vSkillNum.getCheckedRadioButtonId()==R.id.morethanfour_bt)
                {
                    valuesEntity.get(i).setValue("4");
                }
            }
            if(valuesEntity.get(i).getInputId().equals("skillComplexDegree"))
            {
                if(vDegree.getCheckedRadioButtonId()==R.id.didu_bt)
                {
                    valuesEntity.get(i).setValue("低度");
                }
                if(vDegree.getCheckedRadioButtonId()==R.id.zhongdu_bt)
                {
                    valuesEntity.get(i).setValue("中度");
                }
                if(vDegree.getCheckedRadioButtonId()==R.id.gaodu_bt)
                {
                    valuesEntity.get(i).setValue("高度");
                }
            }
            // Patient name, age, diagnosis, skill, times, comment and teacher sign come straight
            // from the edit boxes. A blank box becomes "" and fails checkData.
            if(valuesEntity.get(i).getInputId().equals("patientName"))
            {
                valuesEntity.get(i).setValue(vPatientName_et.getText().toString());
            }
            if(valuesEntity.get(i).getInputId().equals("age"))
            {
                valuesEntity.get(i).setValue(vAge_et.getText().toString());
            }
            //   "patientDiagnosis": "病人诊断",
            if(valuesEntity.get(i).getInputId().equals("patientDiagnosis"))
            {
                valuesEntity.get(i).setValue(vPatientSituation_et.getText().toString());
            }
            //   "operatingSkills": "操作技能",
            if(valuesEntity.get(i).getInputId().equals("operatingSkills"))
            {
                valuesEntity.get(i).setValue(vAbility_et.getText().toString());
            }
            //   "observationTime": "评审观察时间",
            if(valuesEntity.get(i).getInputId().equals("observationTime"))
            {
                valuesEntity.get(i).setValue(vPingshen_et.getText().toString());
            }
            //        "feedbackTime": "反馈时间",
            if(valuesEntity.get(i).getInputId().equals("feedbackTime"))
            {
                valuesEntity.get(i).setValue(vFankui_et.getText().toString());
            }
            //        "teacherComment": "老师评语",
            if(valuesEntity.get(i).getInputId().equals("teacherComment"))
            {
                valuesEntity.get(i).setValue(vTeacherWords_et.getText().toString());
            }

            // The teacher sign is the last field copied. The student sign and student satisfaction
            // are not read from the view.
            if(valuesEntity.get(i).getInputId().equals("teacherSign"))
            {
                valuesEntity.get(i).setValue(vTeacherSign_et.getText().toString());
            }

        }
    }

    /**
     * Walks the entries in server order and stops at the first required entry with an empty or
     * null value, showing a toast that names it. The first message the user sees therefore follows
     * the list order, not the screen layout. Entries whose ids are not listed here are never
     * checked.
     */
    private boolean checkData(){

        for(int i=0;i<valuesEntity.size();i++) {


            // studentType is set only through the student-type screen or by the load, since
            // SetData does not touch it.
            if (valuesEntity.get(i).getInputId().equals("studentType")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "学员类型不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }

            if (valuesEntity.get(i).getInputId().equals("teacherType")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "教师类型不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }

            // The date entry is empty if no date was loaded and none was picked.
            if (valuesEntity.get(i).getInputId().equals("assessmentDate")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "评估日期不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("assessmentPlace")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "评估地点不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("patientName")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "病人姓名不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }

            // Age is checked only for being non-empty. Any text the number keyboard allows passes.
            if (valuesEntity.get(i).getInputId().equals("age")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "病人年龄不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("sex")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "性别不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("patientSource")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "病人来源不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("patientSourceType")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "病人类型不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("patientDiagnosis")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "病人主要诊断不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }

            if (valuesEntity.get(i).getInputId().equals("operatingSkills")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "操作技能不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("studentSkillNum")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "评估前学员操作例数不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("skillComplexDegree")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "技能复杂程度不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            // The twelve rating entries get their values only from the load or from Get after a
            // review screen returns. Their messages reuse the criterion texts so that they match
            // the button labels.
            if (valuesEntity.get(i).getInputId().equals("skillLevel")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, one + "不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("consentForm")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, two + "不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }

            if (valuesEntity.get(i).getInputId().equals("readyToWork")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, three + "不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            //        "painAndStabilization": "镇痛及镇定",
            if (valuesEntity.get(i).getInputId().equals("painAndStabilization")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, four + "不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            //        "SkillAbility": "技能操作能力",
            if (valuesEntity.get(i).getInputId().equals("SkillAbility")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, five + "不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            //        "asepticTechnique": "无菌技术",
            if (valuesEntity.get(i).getInputId().equals("asepticTechnique")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, six + "不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            //        "seekAssistance": "寻求协助",
            if (valuesEntity.get(i).getInputId().equals("seekAssistance")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, seven + "不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            //        "relatedDisposal": "相关处置",
            if (valuesEntity.get(i).getInputId().equals("relatedDisposal")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, eight + "不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            //        "communicationSkills": "沟通技巧",
            if (valuesEntity.get(i).getInputId().equals("communicationSkills")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, nine + "不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("feelProfessionalDegree")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, ten + "不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            // "overallPerformance": "整体表现",
            if (valuesEntity.get(i).getInputId().equals("overallPerformance")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, eleven + "不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }


            // Observation and feedback times are checked as non-empty text, with no numeric range.
            if (valuesEntity.get(i).getInputId().equals("observationTime")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "评审观察时间不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            if (valuesEntity.get(i).getInputId().equals("feedbackTime")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "指导反馈时间不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }

            //  "degreeSatisfaction": "满意程度",
            if (valuesEntity.get(i).getInputId().equals("degreeSatisfaction")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, twelve + "不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            //        "teacherComment": "老师评语",

            if (valuesEntity.get(i).getInputId().equals("teacherComment")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "教师评语不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            // The teacher sign is the last required field. A blank sign stops submission here.
            if (valuesEntity.get(i).getInputId().equals("teacherSign")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(this, "教师签字不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }

        // Reached when no required entry is empty, which includes an empty list.
        return true;



    }
}
