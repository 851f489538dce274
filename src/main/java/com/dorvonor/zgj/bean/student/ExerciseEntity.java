package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

/**
 * Extends BaseData with two lists: departments as name/flow pairs, and activity entries with
 * times, place, names, ids and flags.
 */
public class ExerciseEntity extends BaseData {

    public List<DeptsBean> depts;
    public List<DatasBean> datas;

    public static class DeptsBean {

        public String deptName;
        public String deptFlow;
    }

    public static class DatasBean {

        public String endTime;
        public String activityAddress;
        public String operId;
        public String userName;
        public String isRegiest;
        public String deptName;
        public String activityRemark;
        public String operName;
        public String activityFlow;
        public String startTime;
        public String activityName;
        public String activityTypeName;
        public String isScan;
        public String fileName;
        public String resultFlow;
        /**
         * Starts true, unlike the other flags, which are Strings; a new DatasBean has isShou set
         * until code clears it.
         */
        public boolean isShou = true;
    }
}
