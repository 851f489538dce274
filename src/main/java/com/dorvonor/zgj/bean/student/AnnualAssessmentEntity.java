/*
 * Extends BaseData with a noteTypeId and a list of yearly records. Each record has names, an audit
 * status id and name, and a list of ActionBean name/id pairs.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class AnnualAssessmentEntity extends BaseData {

    public String noteTypeId;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String recordFlow;
        public String recordYear;
        public String teacherName;
        public String doctorName;
        public String auditStatusId;
        public String auditStatusName;
        public List<ActionBean> action;
    }
}
