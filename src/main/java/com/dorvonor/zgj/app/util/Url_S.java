/*
 * Holds the student-side server endpoint URLs as string constants, each built by appending a path
 * to BASEURL, so callers pass a field straight to their request code. NOTICE and NOTICECOUNT are
 * written out in full and sit under the shared jszy path rather than under the student base.
 */
package com.dorvonor.zgj.app.util;

/**
 * Has only static final fields, and each is a constant expression. Their values are therefore
 * inlined into the classes that read them at compile time, so a change to BASEURL needs those
 * classes rebuilt. GLOBALPROGRESS here and in Url_T share a path segment but differ in base.
 */
public class Url_S {


	// 正式
	 public static final String BASEURL = "https://api.training.example:8000/jszyapp/res/jszy/student";

	// 登录
	public static final String LOGIN = BASEURL + "/login";

	// 标准科室列表
	public static final String STANDARDDEPTLIST = BASEURL + "/standardDeptList";

	// 安排实习科室
	public static final String SCHDEPTLIST = BASEURL + "/schDeptList";

	// 实习科室
	public static final String DEPTLIST = BASEURL + "/deptList";

	// 首页头图
	public static final String HEADLIST = BASEURL + "/headList";

	// 导师带教活动列表
	public static final String TEACHACTIVITYLIST = BASEURL + "/teachActivityList";

	// 保存签到
	public static final String BAOCUNQIANDAO = BASEURL + "/saveSignIn";

	// 签到次数
	public static final String QIANDAOCISHU = BASEURL + "/studentSignIn";

	// 指导老师
	public static final String TEACHERLIST = BASEURL + "/teacherList";

	// 保存反馈
	public static final String BaoCunFanKui = BASEURL + "/saveOpinions";

	// 查看反馈
	public static final String SeeFanKui = BASEURL + "/suggestions";

	// 删除反馈
	public static final String ShanchuFanKui = BASEURL + "/delOpinions";

	// 查看全局进度
	public static final String GLOBALPROGRESS = BASEURL + "/funcList";

	// 通知公告
	public static final String NOTICE = "https://api.training.example:8000/jszyapp/res/jszy/notice";

	// 添加轮转科室
	public static final String ADDROTATIONDEPT = BASEURL + "/addRotationDept";

	// 修改轮转科室
	public static final String MODROTATIONDEPT = BASEURL + "/modRotationDept";

	// 删除轮转
	public static final String DELETEROTATIONDEPT = BASEURL + "/deleteRotationDept";

	// 通知数量
	public static final String NOTICECOUNT = "https://api.training.example:8000/jszyapp/res/jszy/noticeCount";

	// 参加考试
	public static final String JOINEXAM = BASEURL + "/joinExam";

	// 删除工作日志
	public static final String DELWORKLOG = BASEURL + "/delWorkLog";
}
