/*
 * Extends BaseData with three private lists, teachers, heads and depts, each reached through a
 * getter and setter.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class DeptData extends BaseData {

    private List<TeacherSelEntity> teachers;
    private List<HeadSelEntity> heads;
    private List<DeptEntity> depts;

    /**
     * Getters return the stored list itself, not a copy, and return null until a list is set.
     */
    public List<TeacherSelEntity> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherSelEntity> teachers) {
        this.teachers = teachers;
    }

    public List<HeadSelEntity> getHeads() {
        return heads;
    }

    public void setHeads(List<HeadSelEntity> heads) {
        this.heads = heads;
    }

    public List<DeptEntity> getDepts() {
        return depts;
    }

    public void setDepts(List<DeptEntity> depts) {
        this.depts = depts;
    }




}
