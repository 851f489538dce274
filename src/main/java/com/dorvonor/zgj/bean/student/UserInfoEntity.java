/*
 * Holds the logged-in user's profile, role, training period and several flags. Nearly every value
 * is a String, including dates, day counts and flag-named fields, so callers compare or parse
 * text. ckk is the one boolean. Only the role pair has setters; every other field is fixed once
 * the object is filled.
 */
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
    /**
     * Dates are strings in whatever format they were filled with; parse them before comparing or
     * doing date arithmetic.
     */
    private String startDate;
    private String endDate;
    /**
     * Day counts are strings too, so they need parsing before any arithmetic.
     */
    private String schDays;
    private String trainingDays;
    private String discipleTeacherFlow;
    /**
     * Both flag fields are strings, so test their exact text, not truth.
     */
    private String manualRotationFlag;
    private String isInBySelfFlag;
    /**
     * The only boolean field; false unless set.
     */
    private boolean ckk;

    public String getUserFlow() {
        return userFlow;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getRoleId() {
        return roleId;
    }

    /**
     * roleId and roleName are the only fields with setters, so the role can be changed on an
     * existing instance while everything else stays fixed.
     */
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

    public String getOrgName() {
        return orgName;
    }

    public String getSessionNumber() {
        return sessionNumber;
    }

    public String getTrainingYears() {
        return trainingYears;
    }

    public String getTrainingSpeName() {
        return trainingSpeName;
    }

    public String getSecondSpeName() {
        return secondSpeName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSchDays() {
        return schDays;
    }

    public String getTrainingDays() {
        return trainingDays;
    }

    public String getDiscipleTeacherFlow() {
        return discipleTeacherFlow;
    }

    public String getManualRotationFlag() {
        return manualRotationFlag;
    }

    public String getIsInBySelfFlag() {
        return isInBySelfFlag;
    }

    public boolean isCkk() {
        return ckk;
    }
}
