/*
 * Wraps a list of FiveDatas entries, each holding six strings about one record type: flow ids, a
 * type id and name, and a not-audited count. It extends BaseData and has no logic beyond its
 * accessors.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class FiveDataBean extends BaseData {

    /**
     * Null until set; callers must treat a missing list and an empty one as separate cases.
     */
    private List<FiveDatas> datas ;

    public List<FiveDatas> getDatas() {
        return datas;
    }

    public void setDatas(List<FiveDatas> datas) {
        this.datas = datas;
    }

    public static class FiveDatas {

        private String doctorFlow;
        /**
         * Kept as a String, so a count such as "3" must be parsed before any arithmetic or
         * comparison.
         */
        private String notAuditNum;
        private String processFlow;
        private String recTypeId;
        private String recTypeName;
        private String resultFlow;

        public String getDoctorFlow() {
            return doctorFlow;
        }

        public void setDoctorFlow(String doctorFlow) {
            this.doctorFlow = doctorFlow;
        }

        public String getNotAuditNum() {
            return notAuditNum;
        }

        public void setNotAuditNum(String notAuditNum) {
            this.notAuditNum = notAuditNum;
        }

        public String getProcessFlow() {
            return processFlow;
        }

        public void setProcessFlow(String processFlow) {
            this.processFlow = processFlow;
        }

        public String getRecTypeId() {
            return recTypeId;
        }

        public void setRecTypeId(String recTypeId) {
            this.recTypeId = recTypeId;
        }

        public String getRecTypeName() {
            return recTypeName;
        }

        public void setRecTypeName(String recTypeName) {
            this.recTypeName = recTypeName;
        }

        public String getResultFlow() {
            return resultFlow;
        }

        public void setResultFlow(String resultFlow) {
            this.resultFlow = resultFlow;
        }
    }
}
