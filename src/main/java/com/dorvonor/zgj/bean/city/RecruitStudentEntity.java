/*
 * Extends BaseData with a userFlow string and a list of RecruitBean records.
 */
package com.dorvonor.zgj.bean.city;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class RecruitStudentEntity extends BaseData {

    public String userFlow;
    public List<RecruitBean> datas;
}
