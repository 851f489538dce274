/*
 * Holds the teacher-side server endpoint URLs as string constants, each formed by appending a path
 * segment to BASEURL. BASEURL ends in the teacher path under the same host and jszy root that
 * Url_S uses. Callers read the fields directly; nothing here adds query strings or parameters.
 */
package com.dorvonor.zgj.app.util;

/**
 * Every field is a static final constant expression, so its value is inlined into calling classes
 * at compile time and a change to BASEURL needs those classes rebuilt. Each path segment is sent
 * exactly as written, with no alias or fallback tried.
 */
public class Url_T {
	
	// 正式
	public static final String BASEURL = "https://api.training.example:8000/jszyapp/res/jszy/teacher";

	// 领域列表
	public static final String INDEX = BASEURL + "/index";

	// 住院医生列表
	public static final String STULIST = BASEURL + "/studentList";

	// 记录列表
	public static final String RECDATALIST = BASEURL + "/recDataList";

	// 记录列表详情
	public static final String RECDATALISTDETAIL = BASEURL + "/resRecDeatil";

	// 未审核信息
	public static final String DATANOAUDIT = BASEURL + "/dataNoAudit";

	// 活动列表
	public static final String ACTIVITY_LIST = BASEURL + "/activityList";

	// 添加活动
	public static final String ADDACTIVITY = BASEURL + "/addActivity";

	// 查看活动（修改、评估、历史评估）
	public static final String SHOWACTIVITY = BASEURL + "/showActivity";

	// 删除活动
	public static final String ACTIVITY_DEL = BASEURL + "/delActivity";

	// 活动评估列表
	public static final String ACTIVITY_EVAL_LIST = BASEURL + "/activityEvalList";

	// 提交评估
	public static final String ACTIVITY_EVAL = BASEURL + "/activityEval";

	// 添加活动图片
	public static final String ADDACTIVITYIMAGE = BASEURL + "/addActivityImage";

	// 查看活动图片
	public static final String VIEWACTIVITYIMAGE = BASEURL + "/viewActivityImage";

	// 删除活动图片
	public static final String DELETEACTIVITYIMAGE = BASEURL + "/deleteActivityImage";

	// 四张表
	public static final String VIEWFOURTABLE = BASEURL + "/viewFourTable";

	// 有效记录
	public static final String EFFECTIVE_RESULT = BASEURL + "/effectiveResult";

	// 一键通过
	public static final String ONEAUDIT = BASEURL + "/oneAudit";

	// 批量审核
	public static final String BATCHAUDIT = BASEURL + "/batchAudit";

	// 查看全局进度
	public static final String GLOBALPROGRESS = BASEURL + "/funcList";

	// 保存记录列表
	public static final String SAVADATA = BASEURL+"/saveData";

	// 保存活动
	public static final String SAVE_ACTIVITY = BASEURL+"/saveActivity";

}
