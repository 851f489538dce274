/*
 * Pairs a list of StudentEntity rows (datas) with a list of RecTypeEntity values on top of
 * BaseData. Both lists are null until set, and the setters store the list reference they are
 * given.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class StudentsData extends BaseData{
    private List<StudentEntity> datas;

    public List<StudentEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<StudentEntity> datas) {
        this.datas = datas;
    }

    public List<RecTypeEntity> getRecTypeList() {
        return recTypeList;
    }

    public void setRecTypeList(List<RecTypeEntity> recTypeList) {
        this.recTypeList = recTypeList;
    }

    private List<RecTypeEntity> recTypeList;
}
