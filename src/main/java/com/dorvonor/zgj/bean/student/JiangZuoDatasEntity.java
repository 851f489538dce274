/*
 * Holds one lecture entry as eleven String fields with getters and setters; values pass through
 * unchanged, with no checks.
 */
package com.dorvonor.zgj.bean.student;

public class JiangZuoDatasEntity {

// 培训地点
	private String lectureTrainPlace;
// 开始时间
	private String lectureStartTime;
// 操作人姓名
	private String operName;
// 结束时间
	private String lectureEndTime;
// 描述
	private String lectureDesc;
// 流水号
	public String lectureFlow;
// 培训日期
	private String lectureTrainDate;
// 操作人id
	public String operId;
// 授课老师
	private String lectureTeacherName;
	/**
	 * Stored apart from lectureDesc; the two are set and read independently.
	 */
	private String lectureContent;
// 类型
	private String lectureTypeName;

	public void setLectureTrainPlace(String lectureTrainPlace){
		this.lectureTrainPlace = lectureTrainPlace;
	}

	public void setLectureStartTime(String lectureStartTime){
		this.lectureStartTime = lectureStartTime;
	}

	public void setOperName(String operName){
		this.operName = operName;
	}

	/**
	 * End and start times are independent strings with no ordering check.
	 */
	public void setLectureEndTime(String lectureEndTime){
		this.lectureEndTime = lectureEndTime;
	}

	public void setLectureDesc(String lectureDesc){
		this.lectureDesc = lectureDesc;
	}

	/**
	 * lectureFlow is public, so code can assign it directly as well as through this setter; both
	 * routes change the same field.
	 */
	public void setLectureFlow(String lectureFlow){
		this.lectureFlow = lectureFlow;
	}

	public void setLectureTrainDate(String lectureTrainDate){
		this.lectureTrainDate = lectureTrainDate;
	}

	/**
	 * operId is also public, so direct field access and the getter always see the same value.
	 */
	public void setOperId(String operId) {
		this.operId = operId;
	}

	public void setLectureTeacherName(String lectureTeacherName){
		this.lectureTeacherName = lectureTeacherName;
	}

	public void setLectureContent(String lectureContent){
		this.lectureContent = lectureContent;
	}

	public void setLectureTypeName(String lectureTypeName){
		this.lectureTypeName = lectureTypeName;
	}

	public String getLectureTrainPlace(){
		return this.lectureTrainPlace;
	}

	public String getLectureStartTime(){
		return this.lectureStartTime;
	}

	public String getOperName(){
		return this.operName;
	}

	public String getLectureEndTime(){
		return this.lectureEndTime;
	}

	public String getLectureDesc(){
		return this.lectureDesc;
	}

	public String getLectureFlow(){
		return this.lectureFlow;
	}

	public String getLectureTrainDate(){
		return this.lectureTrainDate;
	}

	public String getOperId(){
		return this.operId;
	}

	public String getLectureTeacherName(){
		return this.lectureTeacherName;
	}

	public String getLectureContent(){
		return this.lectureContent;
	}

	public String getLectureTypeName(){
		return this.lectureTypeName;
	}

}
