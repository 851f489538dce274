/*
 * Extends BaseData with a single data object, not a list, of eleven String fields covering dates,
 * names and ids.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

public class DiscipleIndexEntity extends BaseData {

    public DataBean data;

    public static class DataBean {

        /**
         * Start and end dates are kept as Strings with no parsing.
         */
        public String discipleStartDate;
        public String speId;
        public String doctorFlow;
        public String discipleFlow;
        public String discipleEndDate;
        public String teacherNames;
        public String speName;
        public String orgFlow;
        public String orgName;
        public String workOrgName;
        public String doctorName;
    }
}
