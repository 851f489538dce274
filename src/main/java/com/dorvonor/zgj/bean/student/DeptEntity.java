/*
 * A bean that Gson fills by field name. It has getters only, so values arrive only by
 * deserialization. Every field is a String, so dates, months, score and progress come as text, and
 * callers parse them where they need numbers.
 */
package com.dorvonor.zgj.bean.student;

/**
 * 学员的一条轮转记录
 */
public class DeptEntity {

    /**
     * deptFlow, schDeptFlow and standardDeptFlow are separate fields, each with its own name
     * field, so a screen must read the group it needs.
     */
    private String deptFlow;
    private String deptName;
    private String schDeptFlow;
    private String schDeptName;
    private String standardDeptFlow;
    private String standardDeptId;
    private String standardDeptName;
    private String teacherName;
    private String deptHeadName;
    /**
     * startDate/endDate and schStartDate/schEndDate are separate pairs, as are realMonth and
     * schMonth; none of them is derived from another here.
     */
    private String startDate;
    private String endDate;
    private String realMonth;
    private String schStartDate;
    private String schEndDate;
    private String schMonth;
    /**
     * Because it is text, a star rating goes through a parser such as AlignTextUtil.getFloat,
     * which gives 0 for empty or non-numeric text.
     */
    private String schScore;
    private String progress;
    /**
     * Raw text, and nothing in this class checks its value.
     */
    private String statusId;

    public String getDeptFlow() {
        return deptFlow;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getSchDeptFlow() {
        return schDeptFlow;
    }

    public String getSchDeptName() {
        return schDeptName;
    }

    public String getStandardDeptFlow() {
        return standardDeptFlow;
    }

    public String getStandardDeptId() {
        return standardDeptId;
    }

    public String getStandardDeptName() {
        return standardDeptName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getDeptHeadName() {
        return deptHeadName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public String getSchStartDate() {
        return schStartDate;
    }

    public String getSchEndDate() {
        return schEndDate;
    }

    public String getSchMonth() {
        return schMonth;
    }

    public String getSchScore() {
        return schScore;
    }

    public String getProgress() {
        return progress;
    }

    public String getStatusId() {
        return statusId;
    }
}
