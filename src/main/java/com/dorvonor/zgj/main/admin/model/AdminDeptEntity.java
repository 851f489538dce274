/*
 * Holds the department list of a response as plain public-field rows. Each row has one int order,
 * and its month counts are strings, so any caller doing arithmetic on them must parse them first.
 */
package com.dorvonor.zgj.main.admin.model;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class AdminDeptEntity extends BaseData {


    public List<DeptsBean> depts;

    public static class DeptsBean {
        /**
         * order : 1
         * deptFlow : e7a6ca44be314ca280f43e04ae90aec2
         * monthCurrent : 1
         * deptName : 各专科轮转组
         * monthSch : 6
         * waitSch : 2
         */

        public int order;
        public String deptFlow;
        public String monthCurrent;
        public String deptName;
        public String monthSch;
        public String waitSch;
    }
}
