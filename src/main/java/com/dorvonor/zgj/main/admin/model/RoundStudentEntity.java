/*
 * Holds a list of plain student rows in which each row links to a rotation department by deptFlow.
 */
package com.dorvonor.zgj.main.admin.model;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class RoundStudentEntity extends BaseData {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String docFlow;//学员ID
        public String userHeadImg;//学员头像
        public String userName;//  学员名字
        public String deptFlow;// 轮转科室ID

    }
}
