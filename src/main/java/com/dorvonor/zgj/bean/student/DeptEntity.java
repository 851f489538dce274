package com.dorvonor.zgj.bean.student;

public class DeptEntity {

    private String deptFlow;
    private String deptName;
    private String schDeptFlow;
    private String schDeptName;
    private String standardDeptFlow;
    private String standardDeptName;
    private String teacherName;
    private String deptHeadName;
    private String startDate;
    private String endDate;
    private String realMonth;
    private String schStartDate;
    private String schEndDate;
    private String schMonth;
    private String schScore;
    private String progress;
    private String statusId;

    public String getDeptFlow() {
        return deptFlow;
    }

    public void setDeptFlow(String deptFlow) {
        this.deptFlow = deptFlow;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getSchDeptFlow() {
        return schDeptFlow;
    }

    public void setSchDeptFlow(String schDeptFlow) {
        this.schDeptFlow = schDeptFlow;
    }

    public String getSchDeptName() {
        return schDeptName;
    }

    public void setSchDeptName(String schDeptName) {
        this.schDeptName = schDeptName;
    }

    public String getStandardDeptFlow() {
        return standardDeptFlow;
    }

    public void setStandardDeptFlow(String standardDeptFlow) {
        this.standardDeptFlow = standardDeptFlow;
    }

    public String getStandardDeptName() {
        return standardDeptName;
    }

    public void setStandardDeptName(String standardDeptName) {
        this.standardDeptName = standardDeptName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getDeptHeadName() {
        return deptHeadName;
    }

    public void setDeptHeadName(String deptHeadName) {
        this.deptHeadName = deptHeadName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public String getSchStartDate() {
        return schStartDate;
    }

    public void setSchStartDate(String schStartDate) {
        this.schStartDate = schStartDate;
    }

    public String getSchEndDate() {
        return schEndDate;
    }

    public void setSchEndDate(String schEndDate) {
        this.schEndDate = schEndDate;
    }

    public String getSchMonth() {
        return schMonth;
    }

    public void setSchMonth(String schMonth) {
        this.schMonth = schMonth;
    }

    public String getSchScore() {
        return schScore;
    }

    public void setSchScore(String schScore) {
        this.schScore = schScore;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }
}
