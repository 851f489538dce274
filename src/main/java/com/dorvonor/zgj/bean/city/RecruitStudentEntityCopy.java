/*
 * Same shape as RecruitStudentEntity, but it lists RecruitBeanCopy records instead.
 */
package com.dorvonor.zgj.bean.city;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class RecruitStudentEntityCopy extends BaseData {

    public String userFlow;
    public List<RecruitBeanCopy> datas;
}
