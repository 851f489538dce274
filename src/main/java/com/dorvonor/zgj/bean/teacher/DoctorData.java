/*
 * Adds doctorList to BaseData; it is null until filled, so check it before iterating.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class DoctorData extends BaseData {

    private List<DoctorEntity> doctorList;

    public List<DoctorEntity> getDoctorList() {
        return doctorList;
    }
}
