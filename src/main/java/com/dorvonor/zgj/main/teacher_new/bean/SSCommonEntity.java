/*
 * Extends BaseData with an audit record made of auditId, dataFlow and dataType strings, plus a
 * nested ValuesBean that holds the record's field values. The nested bean is static and is reached
 * only through getValues, which returns null until setValues is called. Reading values.getStatus()
 * or any other nested value therefore needs a null check on values first.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;

public class SSCommonEntity extends BaseData {

    private String auditId;
    private String dataFlow;
    private String dataType;
    private ValuesBean values;

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public String getDataFlow() {
        return dataFlow;
    }

    public void setDataFlow(String dataFlow) {
        this.dataFlow = dataFlow;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public ValuesBean getValues() {
        return values;
    }

    public void setValues(ValuesBean values) {
        this.values = values;
    }

    /**
     * Each private field has a matching getter and setter; all are strings stored without
     * conversion, so date and status keep the form in which they were set.
     */
    public static class ValuesBean {

        private String assessment;
        private String assistant;
        private String auditAppraise;
        private String date;
        private String skillName;
        private String status;
        /**
         * patientName alone is public and has no getter or setter, so callers read and write the
         * field directly rather than through methods like its neighbours.
         */
        public String patientName;

        public String getAssessment() {
            return assessment;
        }

        public void setAssessment(String assessment) {
            this.assessment = assessment;
        }

        public String getAssistant() {
            return assistant;
        }

        public void setAssistant(String assistant) {
            this.assistant = assistant;
        }

        public String getAuditAppraise() {
            return auditAppraise;
        }

        public void setAuditAppraise(String auditAppraise) {
            this.auditAppraise = auditAppraise;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getSkillName() {
            return skillName;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
