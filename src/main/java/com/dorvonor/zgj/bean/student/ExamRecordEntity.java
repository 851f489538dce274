/*
 * Extends BaseData with a list of yearly entries. Each entry holds year, doctor, user, time and
 * isAllowApply strings plus a nested list of signups.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class ExamRecordEntity extends BaseData {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String currYear;
        public String doctor;
        public String isAllowApply;
        public String inTime;
        public String user;
        public List<SignupsBean> signups;

        public static class SignupsBean {
            public String testId;
            public String order;
            public String createTime;
            public String globalReason;
            /**
             * Each signup keeps three separate reason strings: global, local and city.
             */
            public String localReason;
            public String cityReason;
            public String auditStatusName;
            public String signupFlow;
            public String trainingTypeName;
        }
    }
}
