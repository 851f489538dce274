/*
 * Shows a mini clinical exercise assessment form for one record, lets the teacher fill it in or
 * review it, and posts it back to the server. The list of FormBean.ValuesBean entries, keyed by
 * inputId, is the state every step shares. initData replaces it with the server's copy and fills
 * the widgets from it, and onClick seeds the item sub-screens from it. onActivityResult writes
 * their results back into it, setData copies the widget contents into it, and checkData validates
 * it before submit posts each entry. If the loaded form has no action, the screen goes read-only
 * and that flag is passed to each sub-screen.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Handles every clickable row and button in one onClick, which chooses the action by view id. The
 * click listeners are registered in initView, so any new clickable row needs both a listener there
 * and a case in onClick.
 */
public class MiniActivity extends BaseActivity implements View.OnClickListener {

    /**
     * All three come from the starting intent's extras in initData. They are sent unchanged in the
     * load query and in the save post, but submit sends recType under the key "recTypeId" rather
     * than "recType".
     */
    private String recType, recFlow, resultFlow;
    private TextView vSubmit;
    /**
     * Value views inside the shared include layouts. Each include has a left-hand label view, and
     * the "Text"-suffixed fields on the next line are those labels, filled with fixed captions in
     * initView.
     */
    private TextView vName, vGrade, vProfessional, vStudentType, vDatapick;
    private TextView vNameText, vGradeText, vProfessionalText, vDatapickText, vStudentTypeText;
    /**
     * Caption views placed beside the matching EditText fields, all taken from the same kind of
     * include.
     */
    private TextView vName_tv, vAge, vDiagnose, vWatchTime, vFeedTime, vStudentSign;
    private TextView vStudentSignText;
    private TextView vTeacherSign, vLeval, vComment, vGroupTacherComment;
    /**
     * Free-text inputs. setData reads each of them directly into its entry, so whatever they hold
     * at submit time is what gets validated and sent.
     */
    private EditText vName_et, vAge_et, vDiagnose_et, vWatchTime_et, vFeedTime_et;
    private EditText vTeacherSign_et, vLeval_et, vComment_et;
    /**
     * setData reads these groups only through getCheckedRadioButtonId. disableRadioGroup turns off
     * their child buttons one by one when the form is read-only.
     */
    private RadioGroup vTeacherType, vPlace, vSex, vFrom, vPatientType, vTreatFocus, vPatientSituation;
    /**
     * The seven scoring-item rows. They are radio buttons used as clickable rows, and each one
     * opens CommonReviewActivity for its item instead of recording a checked state.
     */
    private RadioButton interviewBt, checkBt, guaihuaiBt, panduanBt, jinengBt, zuzhiBt, zhengtiBt;
    private RadioButton vhiger, vmidle, vchu;
    private RadioButton vBingFang, vMenZhen, vJiZhen, vShouShu;
    private RadioButton vMale, vFeMale;
    private RadioButton vMenZhenBr, vZhuYuanBr;
    private RadioButton vNew, vOld;
    private RadioButton vQing, vZhong, vZhongDu;
    private RadioButton vCaiJi, vZhenDuan, vZhiLiao, vXuanChuan;
    /**
     * Roots of the include layouts that act as tap targets. Their ids are the ones matched in
     * onClick.
     */
    private View vDataPick;
    private View vBtnStudent, vBtnTeacherComment;
    /**
     * Captured once in initView from the current calendar, with a zero-based month as
     * Calendar.MONTH returns it. They are only the starting date of the picker and are never
     * updated after a pick.
     */
    private int year, month, day;
    /**
     * Per-item caches handed to the sub-screens. Each one is built lazily on its first click from
     * the loaded entry and replaced by the object the sub-screen returns, so later opens show the
     * last edit rather than the server value.
     */
    private GroupData miantanData, jianchaData, guanhuaiData, panduanData, jinengData;
    private GroupData zuzhiData, zhengtiData, studentData, teachercontentData;
    /**
     * These item labels serve twice: as the text of the item radio buttons and as an extra passed
     * to CommonReviewActivity, each under its own key.
     */
    String groupone = "1、医疗面谈(称呼病人/自我介绍/病人陈述病史/适当提问/适当回应)";
    String grouptwo = "2、体格检查(告知检查目的/重点检查/操作正确/处理病人的不适)";
    String groupthree = "3、人文关怀(尊重和关心/建立良好关系/满足病人适当的需求)";
    String groupfour = "4、临床判断(归纳病史/判读检查结果/鉴别诊断/诊疗思维/预判治疗情况)";
    String groupfive = "5、沟通技能(解释检查、治疗理由/解释检查和临床相关性/健康宣教和咨询)";
    String groupsix = "6、组织效能(能按合理顺序处理，及时且适时，历练而简洁)";
    String groupseven = "7、整体关怀(综合评价受试者的表现)";
    /**
     * Label for the teacher-satisfaction row. It is also passed to the review screen under
     * "teachercontent".
     */
    String groupeight = "教师对学员测评满意程度 ：";
    /**
     * Starts empty, so checkData refuses to submit until the load succeeds. onSuccess replaces the
     * whole list, and from then on the entries in it are edited in place.
     */
    private List<FormBean.ValuesBean> valuesEntity = new ArrayList<>();
    /**
     * True until a loaded form arrives with a null action. Its value is forwarded to every
     * sub-screen as "isAction".
     */
    private boolean isAction = true;
    /**
     * Container hidden by disable when the form is read-only.
     */
    private LinearLayout ll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView has to run before initData, because the load callback and disable write into
        // the fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini);
        initView();
        initData();
    }

    private void initView() {
        // Several include layouts reuse the same child ids, so each lookup is scoped to its
        // include root first. A global findViewById would return the first match only.
        ll = (LinearLayout) findViewById(R.id.ll);
        vSubmit = (TextView) findViewById(R.id.submit_tv);
        vName = (TextView) findViewById(R.id.sname_include).findViewById(R.id.common_text);
        vNameText = (TextView) findViewById(R.id.sname_include).findViewById(R.id.common_textleft);
        vGrade = (TextView) findViewById(R.id.grade_include).findViewById(R.id.common_text);
        vGradeText = (TextView) findViewById(R.id.grade_include).findViewById(R.id.common_textleft);
        vProfessional = (TextView) findViewById(R.id.professional_include).findViewById(R.id.common_text);
        vProfessionalText = (TextView) findViewById(R.id.professional_include).findViewById(R.id.common_textleft);
        // The student-type and teacher-comment rows use another include layout whose children are
        // common_tv and common_tvleft rather than common_text.
        vStudentType = (TextView) findViewById(R.id.student_include).findViewById(R.id.common_tv);
        vStudentTypeText = (TextView) findViewById(R.id.student_include).findViewById(R.id.common_tvleft);
        vName_tv = (TextView) findViewById(R.id.name_include).findViewById(R.id.common_text);
        vAge = (TextView) findViewById(R.id.age_include).findViewById(R.id.common_text);
        vDiagnose = (TextView) findViewById(R.id.diagnose_include).findViewById(R.id.common_text);
        vWatchTime = (TextView) findViewById(R.id.watchtime_include).findViewById(R.id.common_text);
        vFeedTime = (TextView) findViewById(R.id.feedback_include).findViewById(R.id.common_text);
        vStudentSign = (TextView) findViewById(R.id.studentsign_include).findViewById(R.id.common_text);
        vStudentSignText = (TextView) findViewById(R.id.studentsign_include).findViewById(R.id.common_textleft);
        vTeacherSign = (TextView) findViewById(R.id.teachersign_include).findViewById(R.id.common_text);
        vLeval = (TextView) findViewById(R.id.leveal_include).findViewById(R.id.common_text);
        vComment = (TextView) findViewById(R.id.commemt_include).findViewById(R.id.common_text);
        vGroupTacherComment = (TextView) findViewById(R.id.teacherpingyu_include).findViewById(R.id.common_tv);
        vDatapick = (TextView) findViewById(R.id.datapick_include).findViewById(R.id.common_text);
        vDatapickText = (TextView) findViewById(R.id.datapick_include).findViewById(R.id.common_textleft);
        interviewBt = (RadioButton) findViewById(R.id.interviewbt);
        checkBt = (RadioButton) findViewById(R.id.checkbt);
        guaihuaiBt = (RadioButton) findViewById(R.id.guanhuaibt);
        panduanBt = (RadioButton) findViewById(R.id.panduanbt);
        jinengBt = (RadioButton) findViewById(R.id.jinenbt);
        zuzhiBt = (RadioButton) findViewById(R.id.zuzhibt);
        zhengtiBt = (RadioButton) findViewById(R.id.zhengtibt);
        // The include root itself is the tap target. Its id, datapick_include, is the case handled
        // in onClick.
        vDataPick = findViewById(R.id.datapick_include);
        vBtnStudent = findViewById(R.id.student_include);
        vBtnTeacherComment = findViewById(R.id.teacherpingyu_include);
        // The edit fields sit in the same includes as their captions and are found the same way,
        // by include root and then common_et.
        vName_et = (EditText) findViewById(R.id.name_include).findViewById(R.id.common_et);
        vAge_et = (EditText) findViewById(R.id.age_include).findViewById(R.id.common_et);
        vDiagnose_et = (EditText) findViewById(R.id.diagnose_include).findViewById(R.id.common_et);
        vWatchTime_et = (EditText) findViewById(R.id.watchtime_include).findViewById(R.id.common_et);
        vFeedTime_et = (EditText) findViewById(R.id.feedback_include).findViewById(R.id.common_et);
        vTeacherSign_et = (EditText) findViewById(R.id.teachersign_include).findViewById(R.id.common_et);
        vLeval_et = (EditText) findViewById(R.id.leveal_include).findViewById(R.id.common_et);
        vComment_et = (EditText) findViewById(R.id.commemt_include).findViewById(R.id.common_et);
        vTeacherType = (RadioGroup) findViewById(R.id.teachertype_group);
        vPlace = (RadioGroup) findViewById(R.id.place_group);
        vSex = (RadioGroup) findViewById(R.id.sex_group);
        vFrom = (RadioGroup) findViewById(R.id.patientfrom_group);
        vPatientType = (RadioGroup) findViewById(R.id.patienttype_group);
        vPatientSituation = (RadioGroup) findViewById(R.id.yanzhong_group);
        vTreatFocus = (RadioGroup) findViewById(R.id.treatfocus_group);
        vhiger = (RadioButton) findViewById(R.id.higer_bt);
        vmidle = (RadioButton) findViewById(R.id.middle_bt);
        vchu = (RadioButton) findViewById(R.id.chu_bt);
        vBingFang = (RadioButton) findViewById(R.id.patientroom_bt);
        vMenZhen = (RadioButton) findViewById(R.id.menzhen_bt);
        vJiZhen = (RadioButton) findViewById(R.id.jizhen_bt);
        vShouShu = (RadioButton) findViewById(R.id.shoushu_bt);
        vMale = (RadioButton) findViewById(R.id.male_bt);
        vFeMale = (RadioButton) findViewById(R.id.female_bt);
        vMenZhenBr = (RadioButton) findViewById(R.id.menzhenbr_bt);
        vZhuYuanBr = (RadioButton) findViewById(R.id.zhuyuanbr_bt);
        vNew = (RadioButton) findViewById(R.id.newpatient_bt);
        vOld = (RadioButton) findViewById(R.id.oldpatient_bt);
        vQing = (RadioButton) findViewById(R.id.qing_bt);
        vZhong = (RadioButton) findViewById(R.id.zhong_bt);
        vZhongDu = (RadioButton) findViewById(R.id.zhongdu_bt);
        vCaiJi = (RadioButton) findViewById(R.id.caiji_bt);
        vZhenDuan = (RadioButton) findViewById(R.id.zhenduan_bt);
        vZhiLiao = (RadioButton) findViewById(R.id.zhiliao_bt);
        vXuanChuan = (RadioButton) findViewById(R.id.xuanchuan_bt);
        //数字输入
        vAge_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        vWatchTime_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        vFeedTime_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        //时间设置
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR); // 当前年份
        month = c.get(Calendar.MONTH);// 当前月份
        day = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

        ((TextView) findViewById(R.id.title)).setText("迷你临床演练评估量化表");
        vNameText.setText("学员姓名：");
        vGradeText.setText("年　　级：");
        vProfessionalText.setText("专　　业：");
        vDatapickText.setText("选择日期：");
        vStudentTypeText.setText("学员类型：");
        vName_tv.setText("病人姓名：");
        vName_et.setHint("请输入病人姓名");
        vAge.setText("年　　龄：");
        vAge_et.setHint("请输入病人年龄");
        vDiagnose.setText("诊　　断：");
        vDiagnose_et.setHint("请填写学员对病人的诊断情况");
        vWatchTime.setText("评审观察时间：");
        vWatchTime_et.setHint("请填写时间");
        vFeedTime.setText("指导反馈时间：");
        // Shows the satisfaction label on the teacher row; onClick passes the same string to the
        // review screen.
        vGroupTacherComment.setText(groupeight);
        vFeedTime_et.setHint("请填写时间");
        vTeacherSign.setText("教师签字：");
        vStudentSignText.setText("学生签字：");
        vTeacherSign_et.setHint("请输入老师的姓名");
        vLeval.setText("学生对此次测评满意程度：");
        // The student-satisfaction field is always disabled and shown in red until a value is
        // loaded. setData never reads it, so its text is display only and the loaded entry is
        // submitted unchanged.
        vLeval_et.setTextColor(Color.RED);
        vLeval_et.setEnabled(false);
        vComment.setText("教师的评语：");
        vComment_et.setHint("请输入您对学员的评价");
        //项目
        interviewBt.setText(groupone);
        checkBt.setText(grouptwo);
        guaihuaiBt.setText(groupthree);
        panduanBt.setText(groupfour);
        jinengBt.setText(groupfive);
        zuzhiBt.setText(groupsix);
        zhengtiBt.setText(groupseven);
        // Registers the same listener for each clickable element; onClick tells them apart by id.
        checkBt.setOnClickListener(this);
        interviewBt.setOnClickListener(this);
        guaihuaiBt.setOnClickListener(this);
        panduanBt.setOnClickListener(this);
        jinengBt.setOnClickListener(this);
        zuzhiBt.setOnClickListener(this);
        zhengtiBt.setOnClickListener(this);
        vDataPick.setOnClickListener(this);
        vBtnStudent.setOnClickListener(this);
        vBtnTeacherComment.setOnClickListener(this);
        vSubmit.setOnClickListener(this);
    }

    protected void initData() {
        // Expects the starting intent to carry extras with recType, resultFlow and recFlow.
        Bundle bundle = getIntent().getExtras();
        recType = bundle.getString("recType");
        resultFlow = bundle.getString("resultFlow");
        recFlow = bundle.getString("recFlow");
        // Loads the form with a GET built from the current user's userFlow and the three ids. The
        // request is tagged with this activity so OkGo can identify it by tag.
        OkGo.<FormBean>get(String.format("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/viewFourTable" +
                "?userFlow=%s&recType=%s&recFlow=%s&resultFlow=%s", app
                .getUserInfoEntity().getUserFlow(), recType, recFlow, resultFlow)).tag(this).execute(new SimpleJsonCallBack<FormBean>() {

            @Override
            public void onSuccess(Response<FormBean> response) {
                // Replaces the shared list with the server's entries. Everything later in the
                // screen works on this object.
                valuesEntity = response.body().getValues();
                // A form without an action is view-only, so disable runs before the widgets are
                // filled. setChecked and setText still work on disabled widgets.
                if (response.body().getAction() == null) {
                    isAction = false;
                    disable();
                }
                // Dispatches each entry by its inputId to the widget that shows it. Unknown ids
                // are ignored. The seven item scores and degreeSatisfaction have no widget here
                // and are only read later, when their sub-screens open.
                for (int i = 0; i < valuesEntity.size(); i++) {
                    if (valuesEntity.get(i).getInputId().equals("studentName")) {
                        vName.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("grade")) {
                        vGrade.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("professional")) {
                        vProfessional.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("studentType")) {
                        // Empty values are skipped so the widget keeps its hint or default text
                        // instead of being blanked.
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
                            vStudentType.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("assessmentDate")) {
                        // The date is written as is, even when empty. setData later strips the
                        // date caption from this text before saving it.
                        vDatapick.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("teacherType")) {
                        // The stored value must equal one of the exact strings that setData writes
                        // for these buttons. For example, the senior-title string checks vhiger,
                        // and setData maps higer_bt back to that same string. Any other value
                        // leaves the group unchecked.
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                            if (valuesEntity.get(i).getValue().equals("高级职称")) {
                                vhiger.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("中级职称")) {
                                vmidle.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("初级职称")) {
                                vchu.setChecked(true);
                            }
                        }
                    } else if (valuesEntity.get(i).getInputId().equals("patientName")) {
                        // Text fields are filled only when the server has a value, so an unsaved
                        // form still shows its hints.
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
                            vName_et.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("age")) {
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
                            vAge_et.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("diagnosis")) {
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
                            vDiagnose_et.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("observationTime")) {
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
                            vWatchTime_et.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("feedbackTime")) {
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
                            vFeedTime_et.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("teacherComment")) {
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
                            vComment_et.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("teacherSign")) {
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
                            vTeacherSign_et.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("studentSign")) {
                        // The student signature is only displayed. setData does not read it back,
                        // so the loaded entry is sent unchanged.
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue()))
                            vStudentSign.setText(valuesEntity.get(i).getValue());
                    } else if (valuesEntity.get(i).getInputId().equals("assessmentPlace")) {
                        // The place value maps onto one of four buttons by exact string match, the
                        // same strings setData writes back.
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                            if (valuesEntity.get(i).getValue().equals("病房")) {
                                vBingFang.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("门诊")) {
                                vMenZhen.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("急诊")) {
                                vJiZhen.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("手术室")) {
                                vShouShu.setChecked(true);
                            }
                        }
                    } else if (valuesEntity.get(i).getInputId().equals("sex")) {
                        // Each remaining group follows the same exact-match mapping. An unmatched
                        // value leaves the group unchecked, and setData then keeps the entry's
                        // previous value.
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                            if (valuesEntity.get(i).getValue().equals("男")) {
                                vMale.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("女")) {
                                vFeMale.setChecked(true);
                            }
                        }
                    } else if (valuesEntity.get(i).getInputId().equals("patientSource")) {
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                            if (valuesEntity.get(i).getValue().equals("门诊病人")) {
                                vMenZhenBr.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("住院病人")) {
                                vZhuYuanBr.setChecked(true);
                            }
                        }
                    } else if (valuesEntity.get(i).getInputId().equals("patientSourceType")) {
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                            if (valuesEntity.get(i).getValue().equals("新病人")) {
                                vNew.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("复诊病人")) {
                                vOld.setChecked(true);
                            }
                        }
                    } else if (valuesEntity.get(i).getInputId().equals("severity")) {
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                            if (valuesEntity.get(i).getValue().equals("轻")) {
                                vQing.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("中")) {
                                vZhong.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("重")) {
                                vZhongDu.setChecked(true);
                            }
                        }
                    } else if (valuesEntity.get(i).getInputId().equals("diagnosisKeynote")) {
                        if (!TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                            if (valuesEntity.get(i).getValue().equals("病史采集")) {
                                vCaiJi.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("诊断")) {
                                vZhenDuan.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("治疗")) {
                                vZhiLiao.setChecked(true);
                            } else if (valuesEntity.get(i).getValue().equals("健康宣传")) {
                                vXuanChuan.setChecked(true);
                            }
                        }
                    } else if (valuesEntity.get(i).getInputId().equals("studentDegreeSatisfaction")) {
                        // An empty student satisfaction value shows placeholder text in the
                        // disabled field. A filled value switches the text from red to black and
                        // shows it.
                        if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                            vLeval_et.setText(" 测评后学生填写意见");
                            vLeval_et.setEnabled(false);
                        } else {
                            vLeval_et.setTextColor(Color.BLACK);
                            vLeval_et.setText(valuesEntity.get(i).getValue().toString());
                        }
                    }

                }
            }
        });

    }

    /**
     * Puts the form into read-only mode. The container is hidden, every EditText and every radio
     * child is disabled, and so are the student-type and date rows. The seven item rows and the
     * teacher-comment row stay clickable, so their sub-screens can still be opened, and they
     * receive isAction false.
     */
    private void disable() {
        ll.setVisibility(View.GONE);
        vAge_et.setEnabled(false);
        vDiagnose_et.setEnabled(false);
        vWatchTime_et.setEnabled(false);
        vFeedTime_et.setEnabled(false);
        vTeacherSign_et.setEnabled(false);
        vLeval_et.setEnabled(false);
        vComment_et.setEnabled(false);
        vName_et.setEnabled(false);
        disableRadioGroup(vTeacherType);
        disableRadioGroup(vPlace);
        disableRadioGroup(vSex);
        disableRadioGroup(vFrom);
        disableRadioGroup(vPatientType);
        disableRadioGroup(vPatientSituation);
        disableRadioGroup(vTreatFocus);
        vBtnStudent.setEnabled(false);
        vDataPick.setEnabled(false);
    }

    /**
     * Disabling a ViewGroup does not disable its children in Android, so each direct child of the
     * group is disabled here one by one.
     */
    public void disableRadioGroup(RadioGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Sends the four identifiers, then one parameter per entry keyed by its inputId. The list must
     * already hold the widget values, which setData copies in before this is called.
     */
    private void submit() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userFlow", app.getUserInfoEntity().getUserFlow());
        httpParams.put("recTypeId", recType);
        httpParams.put("recFlow", recFlow);
        httpParams.put("resultFlow", resultFlow);
        for (int i = 0; i < valuesEntity.size(); i++) {
            httpParams.put(valuesEntity.get(i).getInputId(), valuesEntity.get(i).getValue());
        }
        // Writes the full parameter set to the log under the "upload" tag.
        Log.i("upload", httpParams.toString());
        // Posts the parameters. On success it shows a toast and finishes the activity, which
        // returns to the previous screen.
        OkGo.<BaseData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/saveData").tag(this).params(httpParams).execute(new SimpleJsonCallBack<BaseData>() {

            @Override
            public void onSuccess(Response<BaseData> response) {
                Toast.makeText(MiniActivity.this, "提交成功!", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // setData must run first, because checkData and submit read only the shared list,
            // never the widgets.
            case R.id.submit_tv:
                setData();
                if (checkData()) {
                    submit();
                }
                break;
            case R.id.datapick_include:
                // Opens a picker that starts at the date captured in initView. The listener's
                // parameters shadow the fields and are not stored back into them.
                DatePickerDialog dialog = new DatePickerDialog(MiniActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int
                            day) {
                        // DatePicker months are zero-based, hence month + 1, and the parts are not
                        // zero-padded. For example, year Y, month index 2 and day 5 becomes
                        // "Y-3-5".
                        vDatapick.setText(String.format("%d-%d-%d", year, month + 1, day));
                    }
                }, year, month, day);
                dialog.show();
                break;
            case R.id.student_include:
                // Opens the student-type screen. Its result comes back under
                // CodeData.REQUEST_STUDENT.
                intent = new Intent(MiniActivity.this, StudentTypeActivity.class);
                // The cache is seeded from the loaded studentType entry only once. Later opens
                // pass whatever onActivityResult last stored.
                if (studentData == null) {
                    studentData = new GroupData();
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("studentType")) {
                            studentData.setValues(valuesEntity.get(i).getValue());
                        }
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("studentType", studentData);
                bundle.putBoolean("isAction", isAction);
                intent.putExtras(bundle);
                startActivityForResult(intent, CodeData.REQUEST_STUDENT);
                break;
            // Each item case follows the same pattern. It seeds its cache from the matching entry,
            // bundles the cache under "data" with its label under an item-specific key and
            // isAction, adds a distinct integer to the intent flags, and starts the screen with
            // its own request code.
            case R.id.interviewbt:
                intent = new Intent(MiniActivity.this, CommonReviewActivity.class);
                if (miantanData == null) {
                    miantanData = new GroupData();
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("medicalInterview")) {
                            miantanData.setValues(valuesEntity.get(i).getValue());
                        }
                    }
                }
                // The medical interview row adds flag value 1; the later rows use 2 through 8 in
                // turn, together with their own label keys.
                intent.addFlags(1);
                bundle = new Bundle();
                bundle.putSerializable("data", miantanData);
                bundle.putString("interview", groupone);
                bundle.putBoolean("isAction", isAction);
                intent.putExtras(bundle);
                startActivityForResult(intent, CodeData.REQUEST_MIANTAN);
                break;
            // Physical examination item; its score is stored in the "physicalExamination" entry.
            case R.id.checkbt:
                intent = new Intent(MiniActivity.this, CommonReviewActivity.class);
                if (jianchaData == null) {
                    jianchaData = new GroupData();
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("physicalExamination")) {
                            jianchaData.setValues(valuesEntity.get(i).getValue());
                        }
                    }
                }
                bundle = new Bundle();
                bundle.putSerializable("data", jianchaData);
                bundle.putString("check", grouptwo);
                bundle.putBoolean("isAction", isAction);
                intent.addFlags(2);
                intent.putExtras(bundle);
                startActivityForResult(intent, CodeData.REQUEST_JIANCHA);
                break;
            // Humanistic care item; its score is stored in the "humanisticCare" entry.
            case R.id.guanhuaibt:
                intent = new Intent(MiniActivity.this, CommonReviewActivity.class);
                if (guanhuaiData == null) {
                    guanhuaiData = new GroupData();
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("humanisticCare")) {
                            guanhuaiData.setValues(valuesEntity.get(i).getValue());
                        }
                    }
                }

                bundle = new Bundle();
                bundle.putSerializable("data", guanhuaiData);
                bundle.putString("guanhuai", groupthree);
                bundle.putBoolean("isAction", isAction);
                intent.addFlags(3);
                intent.putExtras(bundle);
                startActivityForResult(intent, CodeData.REQUEST_GUANHUAI);

                break;
            // Clinical judgment item; its score is stored in the "clinicalJudgment" entry.
            case R.id.panduanbt:
                intent = new Intent(MiniActivity.this, CommonReviewActivity.class);
                if (panduanData == null) {
                    panduanData = new GroupData();
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("clinicalJudgment")) {
                            panduanData.setValues(valuesEntity.get(i).getValue());
                        }
                    }
                }
                bundle = new Bundle();
                bundle.putSerializable("data", panduanData);
                bundle.putString("panduan", groupfour);
                bundle.putBoolean("isAction", isAction);
                intent.addFlags(4);
                intent.putExtras(bundle);
                startActivityForResult(intent, CodeData.REQUEST_PANDUAN);
                break;
            // Communication skills item; its score is stored in the "communicationSkills" entry.
            case R.id.jinenbt:
                intent = new Intent(MiniActivity.this, CommonReviewActivity.class);
                if (jinengData == null) {
                    jinengData = new GroupData();
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("communicationSkills")) {
                            jinengData.setValues(valuesEntity.get(i).getValue());
                        }
                    }
                }
                bundle = new Bundle();
                bundle.putSerializable("data", jinengData);
                bundle.putString("jineng", groupfive);
                bundle.putBoolean("isAction", isAction);
                intent.addFlags(5);
                intent.putExtras(bundle);
                startActivityForResult(intent, CodeData.REQUEST_JINENG);
                break;
            // Organization item; its label key is "xiaoneng" and its request code is
            // REQUEST_XIAONENG.
            case R.id.zuzhibt:
                intent = new Intent(MiniActivity.this, CommonReviewActivity.class);
                if (zuzhiData == null) {
                    zuzhiData = new GroupData();
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("organization")) {
                            zuzhiData.setValues(valuesEntity.get(i).getValue());
                        }
                    }
                }
                bundle = new Bundle();
                bundle.putSerializable("data", zuzhiData);
                bundle.putString("xiaoneng", groupsix);
                bundle.putBoolean("isAction", isAction);
                intent.addFlags(6);
                intent.putExtras(bundle);
                startActivityForResult(intent, CodeData.REQUEST_XIAONENG);
                break;
            // Holistic care item; its score is stored in the "holisticCare" entry.
            case R.id.zhengtibt:
                intent = new Intent(MiniActivity.this, CommonReviewActivity.class);
                if (zhengtiData == null) {
                    zhengtiData = new GroupData();
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("holisticCare")) {
                            zhengtiData.setValues(valuesEntity.get(i).getValue());
                        }
                    }
                }
                bundle = new Bundle();
                bundle.putSerializable("data", zhengtiData);
                bundle.putBoolean("isAction", isAction);
                bundle.putString("zhengti", groupseven);
                intent.addFlags(7);
                intent.putExtras(bundle);
                startActivityForResult(intent, CodeData.REQUEST_ZHENGTI);
                break;
            // The teacher-satisfaction row reuses CommonReviewActivity. It edits the
            // "degreeSatisfaction" entry, which has no field on this screen.
            case R.id.teacherpingyu_include:
                intent = new Intent(MiniActivity.this, CommonReviewActivity.class);
                if (teachercontentData == null) {
                    teachercontentData = new GroupData();
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("degreeSatisfaction")) {
                            teachercontentData.setValues(valuesEntity.get(i).getValue());
                        }
                    }
                }
                bundle = new Bundle();
                bundle.putSerializable("data", teachercontentData);
                bundle.putString("teachercontent", groupeight);
                bundle.putBoolean("isAction", isAction);
                intent.putExtras(bundle);
                intent.addFlags(8);
                startActivityForResult(intent, CodeData.REQUEST_TEACHERCONTENT);
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The base class handles the result first; the switch below then routes it by request
        // code.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Each case accepts a result only when resultCode equals its paired RETURN_ constant.
            // Any other code leaves both the cache and the list as they were. The extra key
            // differs per item, for example "checkresult" here and "result" for the interview.
            case CodeData.REQUEST_JIANCHA:
//将小项信息保存起来
                if (resultCode == CodeData.RETURN_JIANCHA) {
                    // The returned object replaces the cache so the next open shows the edit.
                    // Updating the entry is what makes the score reach checkData and submit.
                    jianchaData = (GroupData) data.getExtras().getSerializable("checkresult");
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("physicalExamination")) {
                            valuesEntity.get(i).setValue(jianchaData.getValues());
                        }
                    }
                }
                break;
            case CodeData.REQUEST_MIANTAN:
                if (resultCode == CodeData.RETURN_MIANTAN) {
                    // The interview result uses the key "result", the same key the student-type
                    // screen uses.
                    miantanData = (GroupData) data.getExtras().getSerializable("result");
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("medicalInterview")) {
                            valuesEntity.get(i).setValue(miantanData.getValues());
                        }
                    }
                }
                break;
            case CodeData.REQUEST_GUANHUAI:
                if (resultCode == CodeData.RETURN_GUANHUAI) {
                    guanhuaiData = (GroupData) data.getExtras().getSerializable("guanhuairesult");
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("humanisticCare")) {
                            valuesEntity.get(i).setValue(guanhuaiData.getValues());
                        }
                    }
                }
                break;
            case CodeData.REQUEST_PANDUAN:
                if (resultCode == CodeData.RETURN_PANDUAN) {
                    panduanData = (GroupData) data.getExtras().getSerializable("panduanresult");
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("clinicalJudgment")) {
                            valuesEntity.get(i).setValue(panduanData.getValues());
                        }
                    }
                }
                break;
            case CodeData.REQUEST_JINENG:
                if (resultCode == CodeData.RETURN_JINENG) {
                    jinengData = (GroupData) data.getExtras().getSerializable("jinengresult");
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("communicationSkills")) {
                            valuesEntity.get(i).setValue(jinengData.getValues());
                        }
                    }
                }
                break;
            case CodeData.REQUEST_XIAONENG:
                if (resultCode == CodeData.RETURN_XIAONENG) {
                    zuzhiData = (GroupData) data.getExtras().getSerializable("xiaonengresult");
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("organization")) {
                            valuesEntity.get(i).setValue(zuzhiData.getValues());
                        }
                    }
                }
                break;
            case CodeData.REQUEST_ZHENGTI:
                if (resultCode == CodeData.RETURN_ZHENGTI) {
                    zhengtiData = (GroupData) data.getExtras().getSerializable("zhengtiresult");
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("holisticCare")) {
                            valuesEntity.get(i).setValue(zhengtiData.getValues());
                        }
                    }
                }
                break;
            case CodeData.REQUEST_STUDENT:
                if (resultCode == CodeData.RETURN_STUDENT) {
                    // Student type is the only result with a visible field here, so the text view
                    // is updated as well as the cache and the entry.
                    studentData = (GroupData) data.getExtras().getSerializable("result");
                    vStudentType.setText(studentData.getValues());
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("studentType")) {
                            valuesEntity.get(i).setValue(studentData.getValues());
                        }
                    }
                }
                break;

            case CodeData.REQUEST_TEACHERCONTENT:
                if (resultCode == CodeData.RETURN_TEACHERCONTENT) {
                    // Stores the teacher satisfaction result in "degreeSatisfaction", which
                    // checkData requires to be non-empty.
                    teachercontentData = (GroupData) data.getExtras().getSerializable("teachercontentresult");
                    for (int i = 0; i < valuesEntity.size(); i++) {
                        if (valuesEntity.get(i).getInputId().equals("degreeSatisfaction")) {
                            valuesEntity.get(i).setValue(teachercontentData.getValues());
                        }
                    }
                }
                break;


        }
    }


    /**
     * Copies the widgets into the entries. Radio-backed entries change only when a button in their
     * group is checked. Text-backed entries are always overwritten, so clearing a field empties
     * its entry and checkData will reject it. Entries with no case here, such as the item scores,
     * keep their current values.
     */
    private void setData() {
        for (int i = 0; i < valuesEntity.size(); i++) {
            if (valuesEntity.get(i).getInputId().toString().equals("teacherType")) {
                // When no title button is checked, the previous value is kept, so an empty entry
                // is still caught by its check in checkData.
                if (vTeacherType.getCheckedRadioButtonId() == R.id.higer_bt)
                    valuesEntity.get(i).setValue("高级职称");
                else if (vTeacherType.getCheckedRadioButtonId() == R.id.middle_bt)
                    valuesEntity.get(i).setValue("中级职称");
                else if (vTeacherType.getCheckedRadioButtonId() == R.id.chu_bt) {
                    valuesEntity.get(i).setValue("初级职称");
                }
            } else if (valuesEntity.get(i).getInputId().equals("assessmentPlace")) {
                // Writes back the same strings that onSuccess matches, so a load followed by a
                // save sends the same values.
                if (vPlace.getCheckedRadioButtonId() == R.id.patientroom_bt)
                    valuesEntity.get(i).setValue("病房");
                else if (vPlace.getCheckedRadioButtonId() == R.id.menzhen_bt)
                    valuesEntity.get(i).setValue("门诊");
                else if (vPlace.getCheckedRadioButtonId() == R.id.jizhen_bt)
                    valuesEntity.get(i).setValue("急诊");
                else if (vPlace.getCheckedRadioButtonId() == R.id.shoushu_bt)
                    valuesEntity.get(i).setValue("手术室");
            } else if (valuesEntity.get(i).getInputId().equals("sex")) {
                if (vSex.getCheckedRadioButtonId() == R.id.male_bt)
                    valuesEntity.get(i).setValue("男");
                else if (vSex.getCheckedRadioButtonId() == R.id.female_bt)
                    valuesEntity.get(i).setValue("女");
            } else if (valuesEntity.get(i).getInputId().equals("patientSource")) {
                if (vFrom.getCheckedRadioButtonId() == R.id.menzhenbr_bt)
                    valuesEntity.get(i).setValue("门诊病人");
                else if (vFrom.getCheckedRadioButtonId() == R.id.zhuyuanbr_bt)
                    valuesEntity.get(i).setValue("住院病人");
            } else if (valuesEntity.get(i).getInputId().equals("patientSourceType")) {
                if (vPatientType.getCheckedRadioButtonId() == R.id.newpatient_bt)
                    valuesEntity.get(i).setValue("新病人");
                else if (vPatientType.getCheckedRadioButtonId() == R.id.oldpatient_bt)
                    valuesEntity.get(i).setValue("复诊病人");
            } else if (valuesEntity.get(i).getInputId().equals("severity")) {
                if (vPatientSituation.getCheckedRadioButtonId() == R.id.qing_bt)
                    valuesEntity.get(i).setValue("轻");
                else if (vPatientSituation.getCheckedRadioButtonId() == R.id.zhong_bt)
                    valuesEntity.get(i).setValue("中");
                else if (vPatientSituation.getCheckedRadioButtonId() == R.id.zhongdu_bt)
                    valuesEntity.get(i).setValue("重");
            } else if (valuesEntity.get(i).getInputId().equals("diagnosisKeynote")) {
                if (vTreatFocus.getCheckedRadioButtonId() == R.id.caiji_bt)
                    valuesEntity.get(i).setValue("病史采集");
                else if (vTreatFocus.getCheckedRadioButtonId() == R.id.zhenduan_bt)
                    valuesEntity.get(i).setValue("诊断");
                else if (vTreatFocus.getCheckedRadioButtonId() == R.id.zhiliao_bt)
                    valuesEntity.get(i).setValue("治疗");
                else if (vTreatFocus.getCheckedRadioButtonId() == R.id.xuanchuan_bt)
                    valuesEntity.get(i).setValue("健康宣传");
            } else if (valuesEntity.get(i).getInputId().equals("patientName")) {
                // Text fields are copied as is, without trimming, so a value of only spaces counts
                // as filled in checkData.
                valuesEntity.get(i).setValue(vName_et.getText().toString());
            } else if (valuesEntity.get(i).getInputId().equals("assessmentDate")) {
                // Removes the date caption text in case it appears in the field. The picker itself
                // writes only the date.
                valuesEntity.get(i).setValue(vDatapick.getText().toString().replace("选择日期：", "").toString());
            } else if (valuesEntity.get(i).getInputId().equals("age")) {
                valuesEntity.get(i).setValue(vAge_et.getText().toString());
            } else if (valuesEntity.get(i).getInputId().equals("diagnosis")) {
                valuesEntity.get(i).setValue(vDiagnose_et.getText().toString());
            } else if (valuesEntity.get(i).getInputId().equals("observationTime")) {
                valuesEntity.get(i).setValue(vWatchTime_et.getText().toString());
            } else if (valuesEntity.get(i).getInputId().equals("feedbackTime")) {
                valuesEntity.get(i).setValue(vFeedTime_et.getText().toString());
            } else if (valuesEntity.get(i).getInputId().equals("teacherComment")) {
                valuesEntity.get(i).setValue(vComment_et.getText().toString());
            } else if (valuesEntity.get(i).getInputId().equals("teacherSign")) {
                valuesEntity.get(i).setValue(vTeacherSign_et.getText().toString());
            }

        }

    }

    //检查数据完整性
    private Boolean checkData() {
        // Before the form loads there is nothing to check or send.
        if (valuesEntity.isEmpty()) {
            // An empty list means the load has not succeeded yet, so nothing is sent.
            return false;
        }
        // Only inputIds present in the list are checked. An id the server does not send is not
        // required, and ids without a case are never checked.
        for (int i = 0; i < valuesEntity.size(); i++) {
            if (valuesEntity.get(i).getInputId().equals("studentType")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "请完善学员类型信息", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("teacherType")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "请完善教师类型信息", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("assessmentDate")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "选择日期不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("assessmentPlace")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "评估地点不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("patientName")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "病人姓名不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("age")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "病人年龄不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("sex")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "性别不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("patientSource")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "病人来源不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("patientSourceType")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "病人类型不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("diagnosis")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "诊断不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("severity")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "病人严重情况不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("diagnosisKeynote")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "整治重点不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("medicalInterview")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "医疗面谈评价不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("physicalExamination")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "体格检查评价不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("humanisticCare")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "人文关怀评价不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("clinicalJudgment")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "临床判断评价不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("communicationSkills")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "沟通技能评价不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("organization")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "组织效能评价不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("holisticCare")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "整体关怀评价不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("observationTime")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "评审观察时间不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("feedbackTime")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "指导反馈时间不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("degreeSatisfaction")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "教师对学员测评满意程度不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("teacherComment")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "教师评语不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else if (valuesEntity.get(i).getInputId().equals("teacherSign")) {
                if (TextUtils.isEmpty(valuesEntity.get(i).getValue())) {
                    Toast.makeText(MiniActivity.this, "教师签字不能为空", Toast.LENGTH_LONG).show();
                    return false;
                }
            }


        }
        // Reached only when every required entry present in the list is non-empty.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
