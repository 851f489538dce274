/*
 * Holds a list of DatasBean records plus a CompMapBean with All, Audited and NotAudit strings.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class RecordEntity extends BaseData{
    public CompMapBean compMap;
    public List<DatasBean> datas;

    public static class CompMapBean {
        public String All;
        public String Audited;
        public String NotAudit;
    }

    /**
     * Each record carries its audit status both as an id and as a display name, plus a list of
     * ActionBean entries.
     */
    public static class DatasBean {
        public String auditStatusId;
        public String recordFlow;
        public String auditStatusName;
        public String discipleDate;
        public String startTime;
        public String endTime;
        public String address;
        public List<ActionBean> action;
    }
}
