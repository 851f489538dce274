package com.dorvonor.zgj.main.teacher_new.bean;

/**
 * 登记类型：id、name
 */
public class RecTypeEntity extends StuListEntity.RecTypeListBean {
}
