/*
 * Holds a note type id, a list of DatasBean entries and a CompMapBean with All, Saved, Audited and
 * NotAudit strings; the Saved entry is absent from RecordEntity's map.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class StudyNoteEntity extends BaseData {
    public CompMapBean compMap;
    public String noteTypeId;
    public List<DatasBean> datas;

    public static class CompMapBean {
        public String All;
        public String Saved;
        public String Audited;
        public String NotAudit;
    }

    /**
     * The study period is kept both as start and end date strings and as a time id with a name.
     */
    public static class DatasBean {
        public String studyTimeId;
        public String studyEndDate;
        public String recordFlow;
        public String studyTimeName;
        public String auditStatusId;
        public String studyStartDate;
        public String auditStatusName;
        public List<ActionBean> action;
    }
}
