/*
 * Holds a teacher flow and a list of records, each with audit status, doctor, teacher, year, sign
 * and start times and a count.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class LearnNoteExamEntity  extends BaseData {

    public String teacherFlow;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String auditStatusId;
        public String auditStatusName;
        public String count;
        public String createTime;
        public String doctorFlow;
        public String doctorName;
        public String recordFlow;
        public String recordYear;
        public String studentSignTime;
        public String studyStartDate;
        public String studyTimeId;
        /**
         * Each row carries its own teacherFlow besides the top-level one, and nothing here keeps
         * the two equal.
         */
        public String teacherFlow;
        public String teacherName;
    }
}
