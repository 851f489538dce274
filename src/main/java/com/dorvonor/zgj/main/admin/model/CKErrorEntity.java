/*
 * Holds a two-level response: a list of departments, each with its own student list. Every student
 * row repeats deptFlow, so a student can be traced back to its parent department without the
 * enclosing bean. Departments and students each carry their own int state.
 */
package com.dorvonor.zgj.main.admin.model;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class CKErrorEntity extends BaseData {


    public List<DeptsBean> depts;

    public static class DeptsBean {
        /**
         * state : 1
         * order : 1
         * deptFlow : 9a898edb07d247ebb3baeefb52ce1190
         * deptName : 中医学科
         */

        public int state;
        public int order;
        public String deptFlow;
        public String deptName;
        /**
         * This can be absent or empty in a response; code that walks it should guard for null
         * before iterating.
         */
        public List<StudentListBean> studentList;

        public static class StudentListBean {
            /**
             * deptFlow : 9a898edb07d247ebb3baeefb52ce1190
             * docFlow : d26323b3bacc4215b849ae6ef7e7b4ae
             * state : 1
             * userName : 学员6
             * isBianJi : false
             * userHeadImg :
             */

            public String deptFlow;
            public String docFlow;
            public int state;
            public String userName;
            public boolean isBianJi;
            public String userHeadImg;
        }
    }
}
