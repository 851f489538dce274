package com.dorvonor.zgj.bean.student;

public class TeacherSelEntity {

    private String teacherFlow;
    private String teacherName;

    public String getTeacherFlow() {
        return teacherFlow;
    }

    public void setTeacherFlow(String teacherFlow) {
        this.teacherFlow = teacherFlow;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
