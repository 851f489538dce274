/*
 * Collects the address strings the app's network calls are built from, as compile-time String
 * constants with no methods and no mutable state. Absolute URLs are made by concatenating onto
 * BASEURL or DISCIPLE, which share one https host and port. Many other constants are bare paths
 * beginning with a slash, and callers must join those to a base themselves. HeadUrl, CityUrl,
 * TeacherUrl and AdminUrl each hold bare paths under one leading segment (/kzr/, /charge/,
 * /teacher/, /admin/), while StudentUrl's paths have none, apart from its one absolute entry.
 * Every value is a constant expression, so javac inlines it into referencing classes, and an edit
 * here takes effect there only after those classes are recompiled.
 */
package com.dorvonor.zgj.app.util;

/**
 * Holds no instance state: it declares only static final fields and nested interfaces, read as
 * Url.NAME or Url.Group.NAME.
 */
public class Url {
    /**
     * Holds the same host:port that appears inside the BASEURL, DISCIPLE, APPPUSHEXAM and
     * StudentUrl.APP_PUSH_EXAM literals, but no constant in this class is built from it, so a host
     * change has to be made in each literal.
     */
    public static final String HOST="service.example:8000";
    public static final String BASEURL="https://service.example:8000/jszyapp/res/jszy";
    public static final String VERSION=BASEURL+"/version";//获取版本
    public static final String LOGIN=BASEURL+"/login";//登录
    public static final String MAIN=BASEURL+"/main";
    public static final String SCAN=BASEURL+"/qrCode";//扫描二维码
    public static final String HEADLIST=BASEURL+"/headList";//下拉科室列表
    public static final String NOTICE=BASEURL+"/notice";//通知公告
    /**
     * Reads system notices at the root of BASEURL, a different path from HeadUrl.GET_SYS_NOTICE,
     * which sits under /kzr/.
     */
    public static final String MESSAGE_NOTICE=BASEURL+"/getSysNotice";
    public static final String NOTICE_DETAIL=BASEURL+"/sysNoticeDetail";
    public static final String  SCHDEPTLIST=BASEURL+"/schDeptList";//获取所有可选择的院校和科室信息
    public static final String  SAVEDATA=BASEURL+"/saveData";//保存
    public static final String  TEACHERLIST=BASEURL+"/teacherList";//带教人员
    public static final String  DATALIST=BASEURL+"/dataList";//文档数据
    public static final String  VIEWDATA=BASEURL+"/viewData";//文档数据详情
    public static final String  DELDATA=BASEURL+"/delData";//删除文档
    public static final String  CATALIST=BASEURL+"/cataList";//培训各科室进展任务书详情
    /**
     * Pingjia and SeePingJia, like the other /student/ entries in this block, insert that segment
     * after BASEURL, giving .../jszy/student/saveEvaluate; the rest of the block attaches straight
     * to BASEURL.
     */
    public static final String  Pingjia=BASEURL+"/student/saveEvaluate";//评价
    public static final String  SeePingJia=BASEURL+"/student/evaluate";//查看评价模板
    public static final String  ASSE_APPLICATION_MAIN=BASEURL+"/asseApplicationMain";//出科考核主页
    public static final String  ASSE_APPLY=BASEURL+"/asseApply";//申请考核
    public static final String  RE_ASSE_APPLY=BASEURL+"/reAsseApply";//再次申请考核
    public static final String  GRADEDEPTLIST=BASEURL+"/student/gradeDeptList";//轮转科室成绩数据
    public static final String  USERCENTER=BASEURL+"/student/userCenter";//个人信息
    public static final String  IMAGE_LIST=BASEURL+"/student/imageList";//个人相册
    public static final String  SCORE_LIST=BASEURL+"/scoreList";//出科成绩
    public static final String  DOWN_FILE=BASEURL+"/student/downFile";//下载考核表
    public static final String  UPLOAD_APPLICATION_FILE=BASEURL+"/uploadApplicationFile";//上传出科申请表
    public static final String  SIGN_UP=BASEURL+"/signUp";//签到
    public static final String  SAVE_SIGN_UP=BASEURL+"/saveSignUp";//签到保存
    public static final String  SHOW_CERTIFICATE=BASEURL+"/showCertificate";//出科证明打印
    public static final String  SAVE_DOC_REGISTE_MANUA=BASEURL+"/saveDocRegisteManua";//申请手工录入高年资完成证明
    public static final String  SAVE_TEM_REGISTE_MANUA=BASEURL+"/saveTemRegisteManua";//申请手工录入临床完临床技能完成证明
    /**
     * Unlike its neighbours, this holds only a path with no scheme or host, so a caller has to
     * join it to a base URL itself; the same holds for SHOW_DOC_EVAL, LECTURE_REGIST,
     * CANCEL_LECTURE_REGIST and MODIFYPASS below.
     */
    public static final String  SAVE_EVAL_INFO="/saveEvalInfo";//保存模板
    public static final String  SHOW_DOC_EVAL="/showDocEval";//查看模板
    public static final String  GET_NEW_LECTURES=BASEURL+"/getNewLectures";//培训讲座
    public static final String  LECTURE_REGIST="/lectureRegist";//报名讲座
    /**
     * StudentUrl.CANCEL_LECTURE_REGIST carries the identical path string as a separate literal, so
     * both must be edited together if the route changes.
     */
    public static final String  CANCEL_LECTURE_REGIST="/lectureCannelRegist";//取消报名讲座
    public static final String   GET_HISTORY_LECTURES=BASEURL+"/getHistoryLectures";//历史讲座
    public static final String   MODIFYPASS="/modfiyPass";//修改密码
    public static final String DISCIPLE="https://service.example:8000/jszyapp/res/jszy/disciple/";
    public static final String   DISCIPLE_assessmentInfo = DISCIPLE+"assessmentInfo";
    public static final String   DISCIPLE_auditGraduation = DISCIPLE+"auditGraduation";
    public static final String   DISCIPLE_graduationInfo = DISCIPLE+"graduationInfo";
    public static final String   DISCIPLE_doctorCaseList = DISCIPLE+"doctorCaseList";
    public static final String   DISCIPLE_auditTypicalCase = DISCIPLE+"auditTypicalCase";
    public static final String   DISCIPLE_auditAssessment = DISCIPLE+"auditAssessment";
    public static final String   DISCIPLE_saveDiscipleNoteInfo = DISCIPLE+"saveDiscipleNoteInfo";
    public static final String   DISCIPLE_agreeCasesBatch = DISCIPLE+"agreeCasesBatch";
    public static final String  APPNAME="123";
    /**
     * Points at /jszyapp/res/appPushExam, outside BASEURL's /jszy path, which is why it is a full
     * literal; StudentUrl.APP_PUSH_EXAM has the same shape under /pdapp/ instead.
     */
    public static final String APPPUSHEXAM ="https://service.example:8000/jszyapp/res/appPushExam/getCfg";//考试配置

    /**
     * Bare paths, all under /kzr/. Interface fields are public static final even without the
     * explicit modifiers, and any class implementing this interface would see these names
     * unqualified. If joined to BASEURL, INDEX would give .../jszy/kzr/index.
     */
    public interface HeadUrl{
        public static final String  ACTIVITYLIST = "/kzr/activityList";
        public static final String  ACTIVITYLIST_STU = "/kzr/activityStuList";
        public static final String  ACTIVITY_DEL = "/kzr/delActivity";
        public static final String  ACTIVITY_EVAL = "/kzr/activityEval";
        public static final String  ACTIVITY_EVAL_LIST = "/kzr/activityEvalList";
        public static final String  ADDACTIVITY = "/kzr/addActivity";
        public static final String  ADDACTIVITYIMAGE = "/kzr/addActivityImage";
        public static final String  AFTER_AUDIT_LIST = "/kzr/afterAuditList";
        public static final String  AFTER_USER_LIST = "/kzr/afterUserList";
        public static final String  ATTENDLIST = "/kzr/attendList";
        public static final String  DELETEACTIVITYIMAGE = "/kzr/deleteActivityImage";
        public static final String  DEPT_GRADE = "/kzr/deptGrade";//科室成绩列表
        public static final String  DEPT_GRADE_LIST = "/kzr/deptGradeList";//带教二级科室列表
        public static final String  DEPT_LIST = "/kzr/deptList";//带教科室列表
        public static final String  DEPT_TEACHER_DOC_LIST = "/kzr/deptTeacherDocList";//带教年度考核成绩列表
        public static final String  DEPT_TEACHER_USERS = "/kzr/deptTeacherUsers";//科室带教老师列表
        public static final String  DEPT_USERS = "/kzr/deptUsers";//带教科室学员列表
        public static final String  DOPS = "/kzr/DOPS";//微型-临床演示
        public static final String  EFFECTIVE_RESULT = "/kzr/effectiveResult";
        public static final String  EVAL_STUDENT_LIST = "/kzr/evalStudentList";
        public static final String  FUNC_LIST = "/kzr/funcList";//当前用户可用模块
        public static final String  GET_SYS_NOTICE = "/kzr/getSysNotice";//通知公告
        public static final String  GRADE_DETAIL = "/kzr/gradeDetail";
        public static final String  INDEX = "/kzr/index";
        public static final String  INPROCESSINFO = "/kzr/inProcessInfo";
        public static final String  KZR_CKFORM = "/kzr/afterEvaluation";
        public static final String  KZR_SUBMIT = "/kzr/saveRegistryForm";
        public static final String  MINI_CEX = "/kzr/mini_cex";//微型-临摊演练
        public static final String  RESMANAGE = "/kzr/resManage";
        public static final String  RES_REC_DETAIL = "/kzr/resRecDeatil";
        public static final String  RES_REC_LIST = "/kzr/resRecList";
        public static final String  SAVE_ACTIVITY = "/kzr/saveActivity";
        public static final String  SHOWACTIVITY = "/kzr/showActivity";
        public static final String  SHOW_MONTH_EVAL = "/kzr/showMonthEval";
        public static final String  STUDENT_LIST = "/kzr/studentList";
        public static final String  SYS_NOTICE_DETAIL = "/kzr/sysNoticeDetail";
        public static final String  TEACHER_GRADE_LIST = "/kzr/teacherGradeList";
        public static final String  USER_LIST = "/kzr/userList";
        public static final String  VIEWACTIVITYIMAGE = "/kzr/viewActivityImage";
        public static final String  VIEW_IMAGE = "/kzr/viewImage";
    }
    /**
     * Bare paths, all under /charge/. SCORE_LIST here is /charge/scoreList and shadows the outer
     * Url.SCORE_LIST inside this interface, so code elsewhere must write Url.CityUrl.SCORE_LIST to
     * get this path rather than the absolute BASEURL one.
     */
    public interface CityUrl{
        public static final String ORG_LIST="/charge/orgList";//各基地招收规培学生列表
        public static final String SCORE_LIST="/charge/scoreList";//各学员出科考核成绩列表
        public static final String RETURN_LIST="/charge/returnList";//意见回复
        public static final String SIGN_LIST="/charge/signList";//各学员每日签到情况
        public static final String IN_DEPT_LIST="/charge/inDeptList";//学员术前进展任务书
        public static final String OUT_DEPT_LIST="/charge/outDeptList";//轮转出科考核成绩表
        public static final String GRADUTION_LIST="/charge/gradutionList";//毕业考核成绩表
        public static final String BLACK_LIST="/charge/blackList";//考核未合格（黑名单）
        public static final String SPE_CHANGE_LIST="/charge/speChangeList";//专业转换列表
        public static final String DOCTOR_RECRUIT_LIST="/charge/doctorRecruitList";//全科医生招收成绩表
        public static final String TRAINING_LIST="/charge/trainingList";//招收规培学生
        public static final String DELAY_LIST="/charge/delayList";//规培缓考列表
        public static final String REDUCTION_LIST="/charge/reductionList";//全科转岗
        public static final String ACTIVITY_LIST="/charge/activityList";//活动列表
    }

    /**
     * Several names here repeat outer ones with different values: StudentUrl.LOGIN is /login while
     * Url.LOGIN is BASEURL plus /login, and StudentUrl.SCORE_LIST is /scoreList while
     * Url.SCORE_LIST is absolute, so a wrong qualifier or import switches between a relative and
     * an absolute address without any compile error.
     */
    public interface StudentUrl{
        public static final String ALL_AFTER_DEPT="/allAfterDept";//获取规培轮转科室列表
        /**
         * Already absolute, so prepending a base to it, as callers must do with this interface's
         * other entries, would produce a malformed address.
         */
        public static final String APP_PUSH_EXAM ="https://service.example:8000/pdapp/res/appPushExam/getCfg";//是否可考试
        public static final String LOGIN="/login";//登录
        public static final String SCAN="/qrCode";//扫描二维码
        public static final String VERSION="/version";//获取版本
        public static final String   MODEIFYPWD="/changePass";//修改密码
        public static final String   NOTICES="/getZhupeiNotices";//督培关注
        public static final String  DEPTLIST="/deptList";//获取轮转科室列表
        public static final String  ADDSUBDEPT="/addSubDept";//添加二级科室
        public static final String  SUBDEPTLIST="/subDeptList";//二级科室列表
        public static final String INPUTLIST="/inputList";//录入意见列表
        public static final String   CANCEL_LECTURE_REGIST="/lectureCannelRegist";//取消报名讲座
        public static final String   GET_NEW_LECTURES="/getNewLectures";//最新讲座
        public static final String   LECTURE_REGIST="/lectureRegist";//报名讲座
        public static final String   GET_HISTORY_LECTURES="/getHistoryLectures";//往期讲座
        public static final String  CATEGORYPROGRESS="/categoryProgress";//分类任务书
        public static final String  USER_CENTER="/userCenter";//个人信息
        public static final String  LINE_UP="/lineUp";//排队
        public static final String  FEEDBACK="/suggestions";//发表意见
        public static final String  GLOBALPROGRESS="/globalProgress";//全局任务书
        public static final String  INPROCESSINFOLIST="/inProcessInfoList";//学员术前进展任务书
        public static final String  DATALIST="/dataList";//文档管理
        public static final String  ADDDATA="/addData";//上传资料
        public static final String  ADDIMAGE="/addImage";
        public static final String  DELDATA="/delData";//删除文档
        public static final String  DELETEIMAGE="/deleteImage";
        public static final String  MODDATA="/modData";//修改文档
        public static final String  VIEWDATA="/viewData";//查看文档
        public static final String  STUDENT_SIGN_IN="/studentSignIn";// 督培签到
        public static final String  SAVE_SIGN_IN="/saveSignIn";//保存签到状态
        public static final String  NOTICES_DETAILS="/zpNoticeDetail";//督培详情
        public static final String  SAVE_READ_NOTICE="/saveReadNotice";//督培阅读
        public static final String  INPROCESSINFO="/inProcessInfo";//获取学员术前进展任务书
        public static final String  VIEWIMG="/viewImage";//查看图片
        public static final String  VIEWERROR="/viewError";//查看阅片错误提醒
        public static final String  VIEWERRORDETAIL="/viewErrorDetail";//显示错误提醒dialog
        public static final String  RES_ERROR_NOTICES="/resErrorNotices";//查看错误提醒
        public static final String  OSCA="/osca";
        public static final String  STATION_ROOMS="/stationRooms";
        public static final String  ADDCASEIMAGE = "/addCaseImage";//留佐证图片 到病例管理处
        public static final String  SCORE_LIST = "/scoreList";//成绩查询列表
        public static final String  YEARTEST = "/theoreticalExam";//年理论考核
        public static final String  TOYEARTEST = "/toYearTest";
        public static final String  JOIN_GRADUATION = "/toGraduationTest";
        public static final String  JOIN_EXAM = "/joinExam";
        public static final String  FIND_ACTIVITY_LIST = "/findActivityList";
        public static final String  JOIN_ACTIVITY = "/joinActivity";
        public static final String  CANCEL_JOIN_ACTIVITY = "/cannelRegiest";
        public static final String  SHOW_CERTIFICATE = "/showCertificate";
        public static final String  GRADE_DEPT_LIST = "/gradeDeptList";//获取轮转科室列表

        public static final String  DELOPINIONS = "/delOpinions";//考核意见删除 回复
        public static final String  SAVEOPINIONS = "/saveOpinions";//考核意见保存
        public static final String  SUBDEPTHEADSEL = "/subDeptHeadSel";//申请二级科室 流程 第二步查询科室
        public static final String  DELSUBDEPT = "/deleteSubDept";//申请二级科室 流程 申请与审核不同意科室
        public static final String  SUBDEPTTEACHERSEL = "/subDeptTeacherSel";//申请二级科室 流程 第三步查询老师
        public static final String  SUBDEPTSEL = "/subDeptSel";//申请二级科室 流程 第一步查询是否可申请
        public static final String  MODSUBDEPT = "/modSubDept";//申请二级科室 流程 审批
        public static final String  VIEWGRADE = "/viewGrade";//申请二级科室 流程 查看该二级科室 所有成绩
        public static final String  SAVE_EVAL_INFO = "/saveEvalInfo";//保存模板
        public static final String  SHOW_DOC_EVAL = "/showDocEval";
        public static final String  EVALUATE = "/evaluate";//查看模板
        public static final String  SAVE_EVALUATE = "/saveEvaluate";
        public static final String  SAVEGRADE = "/saveGrade";//申请二级科室 流程 录入成绩

    }
    /**
     * Holds one path under /teacher/; HeadUrl.ACTIVITYLIST_STU has the same final segment under
     * /kzr/ instead.
     */
    public interface TeacherUrl{
        public static final String  ACTIVITYLIST_STU = "/teacher/activityStuList";
    }
    /**
     * Bare paths, all under /admin/. DELAYLIST, SPECHANGELIST and RETURNLIST share their final
     * segment with CityUrl.DELAY_LIST, SPE_CHANGE_LIST and RETURN_LIST but sit under /admin/
     * rather than /charge/, so they address different routes.
     */
    public interface AdminUrl{
        public static final String  ADMINDEPTLIST = "/admin/deptList";//带教管理
        public static final String  SPECHANGELIST = "/admin/speChangeList";//专业转换列表
        public static final String  ADMINSTULIST = "/admin/studentList";//入科管理查询
        public static final String  ERRORSTUIST = "/admin/errorStudentList";//撤销入科管理查询
        public static final String  DEPTSTUDETAIL = "/admin/deptStuDetail";//学员详情
        public static final String  DELAYLIST = "/admin/delayList";//缓考列表 参考成绩查询
        public static final String  RETURNLIST = "/admin/returnList";//意见回复列表
        public static final String  TRAINING_OPINIONS = "/admin/trainingOpinions";//意见回复列表
        public static final String  SAVE_OPINION_REPLY = "/admin/saveOpinionReply";//意见回复
        public static final String  ORGDOCLIST = "/admin/orgDocList";//机构招生列表
        public static final String  STATISTICALQUERY = "/admin/statisticalQuery";//规培管理 统计查询
        public static final String  SAVESCHERRORNOTICE = "/admin/saveSchErrorNotice";//给带教发消息
        public static final String  BASECHANGELIST = "/admin/baseChangeList";//规培管理 基地调整管理
    }




    /**
     * Back in the outer class, these bare paths repeat StudentUrl values character for character
     * (ALLAFTERDEPT, VIEWERROR, VIEWERRORDETAIL, FIND_ACTIVITY_LIST, CANCEL_JOIN_ACTIVITY,
     * JOINEXAM, JOIN_ACTIVITY); each copy is its own literal, so changing one does not change its
     * twin.
     */
    public static final String ALLAFTERDEPT="/allAfterDept";
    /**
     * AUTHENPHONE, AUTHENVERIFYCODE, CHECKVERIFYCODE, CHECKPPHONEISVERIFY and PASSWDNEW have no
     * StudentUrl counterpart and are also relative, needing a base from the caller.
     */
    public static final String AUTHENPHONE="/authenPhone";//验证手机号是否未被注册
    public static final String AUTHENVERIFYCODE="/authenVerifyCode";//获取验证码
    public static final String VIEWERROR="/viewError";//查看阅片错误提醒
    public static final String VIEWERRORDETAIL="/viewErrorDetail";//显示错误提醒dialog
    public static final String CHECKVERIFYCODE="/checkVerifyCode";//验证码校验
    public static final String CHECKPPHONEISVERIFY="/checkPhoneIsVerify";//手机号是否被注册过
    public static final String PASSWDNEW="/passwdNew";//以新密码码重置密码
    public static final String FIND_ACTIVITY_LIST= "/findActivityList";//活动列表
    public static final String CANCEL_JOIN_ACTIVITY= "/cannelRegiest";//取消参加活动
    public static final String JOINEXAM= "/joinExam";//参加在线考试
    public static final String JOIN_ACTIVITY= "/joinActivity";//报名参加活动
    /**
     * From here every constant is absolute again. GETZHUPEINOTICE and NOTICESDETAILS are BASEURL
     * versions of StudentUrl.NOTICES and NOTICES_DETAILS, e.g. .../jszy/getZhupeiNotices, so the
     * same route names exist both as full URLs and as bare paths.
     */
    public static final String  GETZHUPEINOTICE=BASEURL+"/getZhupeiNotices";//落后生名单
    public static final String  NOTICESDETAILS=BASEURL+"/zpNoticeDetail";//督培关注详情
    public static final String   MAIN_NEW = BASEURL+"/mainNew";//首页
    /**
     * In the rest of this run the BASEURL-based entries add /student/ and the DISCIPLE-based ones
     * add /disciple/; the two prefixes differ only in the segment after /jszy/.
     */
    public static final String   CHECK_GRADUATION_FILE = BASEURL+"/student/checkGraduationFile";//毕业证明书初始数据
    public static final String   ADD_GRADUATION_ASSESSMENT = BASEURL+"/student/addGraduationAssessment";//待保存毕业
    public static final String   SAVE_GRADUATION_ASSESSMENT = BASEURL+"/student/saveGraduationAssessment";//毕业考核
    public static final String   ADD_DISCIPLE_NOTE_INFO = BASEURL+"/student/addDiscipleNoteInfo";//培训课堂提交笔记
    public static final String   SHOW_DISCIPLE_NOTE_INFO = BASEURL+"/student/showDiscipleNoteInfo";//查看培训课堂学员笔记
    /**
     * Shares its final segment with DISCIPLE_saveDiscipleNoteInfo yet resolves to
     * .../jszy/student/saveDiscipleNoteInfo, whereas that one resolves to
     * .../jszy/disciple/saveDiscipleNoteInfo, so choosing the wrong constant reaches a different
     * route.
     */
    public static final String   SAVE_DISCIPLE_NOTE_INFO = BASEURL+"/student/saveDiscipleNoteInfo";//保存是审核通过还是不通过
    public static final String   DEL_DISCIPLE_NOTE_INFO = BASEURL+"/student/delDiscipleNoteInfo";//删除培训课堂学员笔记
    /**
     * The path segment is showDiscipleMain, which the constant name does not follow, so match
     * against server routes by the string, not the name.
     */
    public static final String   SHOW_DISCIPLE_NOTE_TIP = BASEURL+"/student/showDiscipleMain";//显示提醒(填写笔记后是否可考核)
    public static final String   DISCIPLE_AUDIT_DISCIPLE_NOTE_INFO_LIST = DISCIPLE+"auditDiscipleNoteInfoList";//待审核列表
    public static final String   DISCIPLE_AUDIT_DISCIPLE_NOTE_INFO = DISCIPLE+"auditDiscipleNoteInfo";//审核学员笔记
    /**
     * Built on BASEURL/student/ even though it sits among DISCIPLE-based entries and its name
     * starts with DISCIPLE_.
     */
    public static final String   DISCIPLE_TEACHER_INDEX = BASEURL+"/student/discipleTeacherIndex";//审核首页
    public static final String   DISCIPLE_AUDIT_USER_LIST = DISCIPLE+"auditUserList";//待审核用户列表,审核后的通过不通过从该接口获取
    public static final String   DISCIPLE_ASSESSMENT_LIST = DISCIPLE+"assessmentList";//待审核出科考核列表
    public static final String   DISCIPLE_GRADUATION_LIST = DISCIPLE+"graduationList";//待审核毕业考核列表
    /**
     * This and SHOW_FOLLOW_TEACHER_RECORD further down end in the same segment but resolve under
     * /disciple/ and /student/ respectively.
     */
    public static final String   DISCIPLE_SHOW_FOLLOW_TEACHER_RECORD = DISCIPLE+"showFollowTeacherRecord";//待审核查看跟随带教老师点第一个tab
    public static final String   AUDIT_FOLLOW_TEACHER_RECORD = DISCIPLE+"auditFollowTeacherRecord";//待审核跟随老师(第一个)
    public static final String   DISCIPLE_DOCTOR_CASE_INFO_LIST = DISCIPLE+"doctorCaseInfoList";//待审核病例列表
    public static final String   DISCIPLE_typicalCaseInfo = DISCIPLE+"typicalCaseInfo";//待审核典型病例
    public static final String   ADD_TYPICAL_CASES = BASEURL+"/student/addTypicalCases";//代表保存典型病例
    public static final String   SAVE_TYPICAL_CASES = BASEURL+"/student/saveTypicalCases";//保存典型病例
    public static final String   SHOW_TYPICAL_CASES = BASEURL+"/student/showTypicalCases";
    public static final String   DEL_TYPICAL_CASES = BASEURL+"/student/delTypicalCases";//删除典型病例
    public static final String   ANNUAL_ASSESSMENT_LIST = BASEURL+"/student/annualAssessmentList";//年度考核列表
    public static final String   ADD_ANNUAL_ASSESSMENT = BASEURL+"/student/addAnnualAssessment";//代表保存年度考核
    public static final String   SAVE_ANNUAL_ASSESSMENT = BASEURL+"/student/saveAnnualAssessment";//保存年度考核
    public static final String   DEL_ANNUAL_ASSESSMENT = BASEURL+"/student/delAnnualAssessment";//删除年度考核
    public static final String   SHOW_FOLLOW_TEACHER_RECORD = BASEURL+"/student/showFollowTeacherRecord";//带教老师列表
    public static final String   DISCIPLE_MODIFY_SELECTED = DISCIPLE+"modifySelected";//更改学员是否被选择
    public static final String   ADD_FOLLOW_TEACHER_RECORD = BASEURL+"/student/addFollowTeacherRecord";//添加带教老师，用户主动添加
    public static final String   SAVE_FOLLOW_TEACHER_RECORD = BASEURL+"/student/saveFollowTeacherRecord";//保存带教老师
    public static final String   DEL_FOLLOW_TEACHER_RECORD = BASEURL+"/student/delFollowTeacherRecord";//删除带教老师
    public static final String   SAVE_DISCIPLE_TEACHER_INFO = BASEURL+"/student/saveDiscipleTeacherInfo";//带教老师评价
    public static final String   SAVE_DISCIPLE_INFO = BASEURL+"/student/saveDiscipleInfo";//保存是否被选择
    public static final String   SAVE_BOOK_RECORD = BASEURL+"/student/saveBookRecord";//保存出科考核
    public static final String   SAVE_ANNUAL_TIME = BASEURL+"/student/saveAnnualTime";//保存年度考核时间
    public static final String   BOOK_RECORD_LIST = BASEURL+"/student/bookRecordList";//出科考核列表
    public static final String   EDIT_BOOK_RECORD = BASEURL+"/student/editBookRecord";//编辑出科考核
    public static final String   DISCIPLE_INDEX = BASEURL+"/student/discipleIndex";//可出科学员列表


}
