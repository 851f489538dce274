/*
 * Read-only teacherFlow and teacherName pair, shaped like HeadSelEntity's headFlow and headName.
 */
package com.dorvonor.zgj.bean.student;

public class TeacherSelEntity {

    private String teacherFlow;
    private String teacherName;

    public String getTeacherFlow() {
        return teacherFlow;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
