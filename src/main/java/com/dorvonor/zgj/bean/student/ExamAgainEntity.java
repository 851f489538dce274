/*
 * Extends BaseData with one DoctorBean, a needChange string, and a list of SpesBean choices, each
 * a changeSpeName/changeSpeId pair.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class ExamAgainEntity extends BaseData {

    public DoctorBean doctor;
    /**
     * needChange is a String, not a boolean, so its value is text and may be null.
     */
    public String needChange;
    public List<SpesBean> spes;

    public static class SpesBean {

        public String changeSpeName;
        public String changeSpeId;

    }

    public static class DoctorBean {

        public String orgName;
        public String changeSpeName;
        public String userName;
        public String trainingSpeName;
        public String idNo;
        public String orgFlow;
        public String trainingSpeId;
        /**
         * DoctorBean repeats the changeSpeId/changeSpeName pair that SpesBean entries hold,
         * alongside its training values.
         */
        public String changeSpeId;
        public String sessionNumber;
        public String trainingTypeId;
        public String cretTypeName;
        public String signupYear;
        public String trainingYears;
        public String trainingTypeName;
    }
}
