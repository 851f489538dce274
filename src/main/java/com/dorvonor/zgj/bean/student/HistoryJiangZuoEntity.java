/*
 * Plain holder for one lecture record: place, date, start and end times, teacher, type, content,
 * description, a lectureFlow identifier, and the operator's id and name. Every value is a String
 * with a matching getter and setter and no validation, so times and dates stay in whatever text
 * form they arrive in.
 */
package com.dorvonor.zgj.bean.student;

/**
 * Has the same eleven fields as JiangZuoDatasEntity, but here every field is private.
 */
public class HistoryJiangZuoEntity {
    private String lectureTrainPlace;
    private String lectureStartTime;
    private String operName;
    private String lectureEndTime;
    private String lectureDesc;
    private String lectureFlow;
    private String lectureTrainDate;
    private String operId;
    private String lectureTeacherName;
    private String lectureContent;
    private String lectureTypeName;

    public String getLectureContent() {
        return lectureContent;
    }

    public void setLectureContent(String lectureContent) {
        this.lectureContent = lectureContent;
    }

    public String getLectureDesc() {
        return lectureDesc;
    }

    public void setLectureDesc(String lectureDesc) {
        this.lectureDesc = lectureDesc;
    }

    /**
     * Start and end times are separate strings, and nothing checks that the end comes after the
     * start.
     */
    public String getLectureEndTime() {
        return lectureEndTime;
    }

    public void setLectureEndTime(String lectureEndTime) {
        this.lectureEndTime = lectureEndTime;
    }

    public String getLectureFlow() {
        return lectureFlow;
    }

    public void setLectureFlow(String lectureFlow) {
        this.lectureFlow = lectureFlow;
    }

    public String getLectureStartTime() {
        return lectureStartTime;
    }

    public void setLectureStartTime(String lectureStartTime) {
        this.lectureStartTime = lectureStartTime;
    }

    public String getLectureTeacherName() {
        return lectureTeacherName;
    }

    public void setLectureTeacherName(String lectureTeacherName) {
        this.lectureTeacherName = lectureTeacherName;
    }

    public String getLectureTrainDate() {
        return lectureTrainDate;
    }

    public void setLectureTrainDate(String lectureTrainDate) {
        this.lectureTrainDate = lectureTrainDate;
    }

    public String getLectureTrainPlace() {
        return lectureTrainPlace;
    }

    public void setLectureTrainPlace(String lectureTrainPlace) {
        this.lectureTrainPlace = lectureTrainPlace;
    }

    public String getLectureTypeName() {
        return lectureTypeName;
    }

    public void setLectureTypeName(String lectureTypeName) {
        this.lectureTypeName = lectureTypeName;
    }

    /**
     * operId and operName are set independently, so one can be present without the other.
     */
    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }
}
