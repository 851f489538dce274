/*
 * Holds a list of case records, each with audit status, person, visit date and action entries,
 * plus a note type id and a count map. It has no logic of its own.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class TypicalCaseEntity  extends BaseData {

    /**
     * This field is typed as StudyNoteEntity's CompMapBean, not the CompMapBean declared below.
     */
    public StudyNoteEntity.CompMapBean compMap;
    public List<DatasBean> datas;
    public String noteTypeId;

    public static class DatasBean {

        public String auditStatusId;
        public String auditStatusName;
        public String peopleName;
        public String recordFlow;
        public String sexName;
        public String visitDate;
        public List<com.dorvonor.zgj.bean.student.ActionBean> action;
    }

    public static class CompMapBean {

        public String All;
        public String Audited;
        public String NotAudit;
        public String Saved;

    }
}
