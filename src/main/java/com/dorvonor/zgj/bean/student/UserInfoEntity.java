package com.dorvonor.zgj.bean.student;

/**
 * 登录用户信息
 */
public class UserInfoEntity {

    private String userFlow;
    private String userName;
    private String userSex;
    private String userPhone;
    private String roleId;
    private String roleName;
    private String isVerify;
    private String orgName;
    private String sessionNumber;
    private String trainingYears;
    private String trainingSpeName;
    private String secondSpeName;
    private String startDate;
    private String endDate;
    private String schDays;
    private String trainingDays;
    private String discipleTeacherFlow;
    private String manualRotationFlag;
    private String isInBySelfFlag;
    private boolean ckk;

    public String getUserFlow() {
        return userFlow;
    }

    public void setUserFlow(String userFlow) {
        this.userFlow = userFlow;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSessionNumber() {
        return sessionNumber;
    }

    public void setSessionNumber(String sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    public String getTrainingYears() {
        return trainingYears;
    }

    public void setTrainingYears(String trainingYears) {
        this.trainingYears = trainingYears;
    }

    public String getTrainingSpeName() {
        return trainingSpeName;
    }

    public void setTrainingSpeName(String trainingSpeName) {
        this.trainingSpeName = trainingSpeName;
    }

    public String getSecondSpeName() {
        return secondSpeName;
    }

    public void setSecondSpeName(String secondSpeName) {
        this.secondSpeName = secondSpeName;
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

    public String getSchDays() {
        return schDays;
    }

    public void setSchDays(String schDays) {
        this.schDays = schDays;
    }

    public String getTrainingDays() {
        return trainingDays;
    }

    public void setTrainingDays(String trainingDays) {
        this.trainingDays = trainingDays;
    }

    public String getDiscipleTeacherFlow() {
        return discipleTeacherFlow;
    }

    public void setDiscipleTeacherFlow(String discipleTeacherFlow) {
        this.discipleTeacherFlow = discipleTeacherFlow;
    }

    public String getManualRotationFlag() {
        return manualRotationFlag;
    }

    public void setManualRotationFlag(String manualRotationFlag) {
        this.manualRotationFlag = manualRotationFlag;
    }

    public String getIsInBySelfFlag() {
        return isInBySelfFlag;
    }

    public void setIsInBySelfFlag(String isInBySelfFlag) {
        this.isInBySelfFlag = isInBySelfFlag;
    }

    public boolean isCkk() {
        return ckk;
    }

    public void setCkk(boolean ckk) {
        this.ckk = ckk;
    }
}
