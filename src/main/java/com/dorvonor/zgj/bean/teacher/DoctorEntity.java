/*
 * Adds one read-only string to StuListEntity.DoctorListBean; being a String, it is shown or parsed
 * as text.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.main.teacher_new.bean.StuListEntity;

/**
 * 带教老师的学员，另有轮转进度progress
 */
public class DoctorEntity extends StuListEntity.DoctorListBean {

    private String progress;

    public String getProgress() {
        return progress;
    }
}
