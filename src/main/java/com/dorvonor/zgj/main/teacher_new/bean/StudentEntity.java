/*
 * Carries one student record as 25 separate String properties, each with a plain getter and setter
 * that do no checking or conversion. StudentsData holds a list of these as its datas field. Every
 * field starts as null and stays null until its setter is called, so any caller of a getter must
 * handle null.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

public class StudentEntity {
    /**
     * schStartDate/schEndDate here and startDate/endDate further down are two independent pairs of
     * date text; no format is enforced and nothing checks that a start comes before its end.
     */
    private String schStartDate;
    private String schEndDate;
    /**
     * processFlow, doctorFlow and resultFlow are kept as opaque strings and are never read or
     * combined by this class.
     */
    private String processFlow;
    private String doctorFlow;
    private String doctorName;
    /**
     * doctorImg is stored exactly as given, so an empty string and null stay distinct for whatever
     * displays it.
     */
    private String doctorImg;
    /**
     * dops, afterSum, afterEva and miniCex all follow the same pattern: a RecFlow value plus a
     * StatusId and a StatusName. Each part is set separately, so nothing keeps an id and its name
     * consistent with each other.
     */
    private String dopsRecFlow;
    private String dopsStatusId;
    private String dopsStatusName;
    /**
     * score is text, not a number, so sorting or arithmetic needs an explicit parse that can fail
     * on empty or non-numeric values; as text, "10" sorts before "9".
     */
    private String score;
    /**
     * statusId and statusDesc form their own pair and have no link to the four status groups
     * below.
     */
    private String statusId;
    private String statusDesc;
    private String afterSumRecFlow;
    private String afterSumStatusId;
    private String afterSumStatusName;
    private String afterEvaRecFlow;
    private String afterEvaStatusId;
    private String afterEvaStatusName;
    /**
     * deptName is one of the few values here meant to be shown directly; like the rest it may be
     * null.
     */
    private String deptName;
    private String startDate;
    private String endDate;
    private String resultFlow;
    private String miniCexRecFlow;
    private String miniCexStatusId;
    private String miniCexStatusName;

    /**
     * The setters only assign. Passing null clears a value, and nothing is notified of the change,
     * so a view already showing this object must be bound again to reflect an update.
     */
    public void setAfterEvaRecFlow(String afterEvaRecFlow) {
        this.afterEvaRecFlow = afterEvaRecFlow;
    }

    public void setAfterEvaStatusId(String afterEvaStatusId) {
        this.afterEvaStatusId = afterEvaStatusId;
    }

    public void setAfterEvaStatusName(String afterEvaStatusName) {
        this.afterEvaStatusName = afterEvaStatusName;
    }

    public void setAfterSumRecFlow(String afterSumRecFlow) {
        this.afterSumRecFlow = afterSumRecFlow;
    }

    public void setAfterSumStatusId(String afterSumStatusId) {
        this.afterSumStatusId = afterSumStatusId;
    }

    public void setAfterSumStatusName(String afterSumStatusName) {
        this.afterSumStatusName = afterSumStatusName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDopsRecFlow(String dopsRecFlow) {
        this.dopsRecFlow = dopsRecFlow;
    }

    public void setDopsStatusId(String dopsStatusId) {
        this.dopsStatusId = dopsStatusId;
    }

    public void setDopsStatusName(String dopsStatusName) {
        this.dopsStatusName = dopsStatusName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMiniCexRecFlow(String miniCexRecFlow) {
        this.miniCexRecFlow = miniCexRecFlow;
    }

    public void setMiniCexStatusId(String miniCexStatusId) {
        this.miniCexStatusId = miniCexStatusId;
    }

    public void setMiniCexStatusName(String miniCexStatusName) {
        this.miniCexStatusName = miniCexStatusName;
    }

    public void setProcessFlow(String processFlow) {
        this.processFlow = processFlow;
    }

    public void setResultFlow(String resultFlow) {
        this.resultFlow = resultFlow;
    }

    public void setSchEndDate(String schEndDate) {
        this.schEndDate = schEndDate;
    }

    public void setSchStartDate(String schStartDate) {
        this.schStartDate = schStartDate;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    /**
     * The getters return the stored reference as is and never substitute a default for null.
     */
    public String getAfterEvaRecFlow() {
        return afterEvaRecFlow;
    }

    public String getAfterEvaStatusId() {
        return afterEvaStatusId;
    }

    public String getAfterEvaStatusName() {
        return afterEvaStatusName;
    }

    public String getAfterSumRecFlow() {
        return afterSumRecFlow;
    }

    public String getAfterSumStatusId() {
        return afterSumStatusId;
    }

    public String getAfterSumStatusName() {
        return afterSumStatusName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDopsRecFlow() {
        return dopsRecFlow;
    }

    public String getDopsStatusId() {
        return dopsStatusId;
    }

    public String getDopsStatusName() {
        return dopsStatusName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMiniCexRecFlow() {
        return miniCexRecFlow;
    }

    public String getMiniCexStatusId() {
        return miniCexStatusId;
    }

    public String getMiniCexStatusName() {
        return miniCexStatusName;
    }

    public String getProcessFlow() {
        return processFlow;
    }

    public String getResultFlow() {
        return resultFlow;
    }

    public String getSchEndDate() {
        return schEndDate;
    }

    public String getSchStartDate() {
        return schStartDate;
    }

    public String getScore() {
        return score;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStatusId() {
        return statusId;
    }
}
