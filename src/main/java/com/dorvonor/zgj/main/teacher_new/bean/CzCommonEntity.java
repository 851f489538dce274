/*
 * Holds one record of three identifying strings plus a nested ValuesBean of case details, with
 * plain accessors and no checks. It extends BaseData and uses the same auditId, dataFlow and
 * dataType trio as BzCommonEntity. Its values type has fewer fields than that one and adds
 * hospitalNumbers.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;

public class CzCommonEntity extends BaseData {

    private String auditId;
    private String dataFlow;
    private String dataType;
    /**
     * Null until set; callers must check it before reading its fields.
     */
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
     * Six string fields; inHosDate stays text and is never parsed here.
     */
    public static class ValuesBean {

        private String auditAppraise;
        private String diseaseName;
        private String hospitalNumbers;
        private String inHosDate;
        /**
         * patientName is public and has no getter or setter, unlike the other five fields, so it
         * is read and written directly.
         */
        public String patientName;
        private String type;

        public String getAuditAppraise() {
            return auditAppraise;
        }

        public void setAuditAppraise(String auditAppraise) {
            this.auditAppraise = auditAppraise;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getHospitalNumbers() {
            return hospitalNumbers;
        }

        public void setHospitalNumbers(String hospitalNumbers) {
            this.hospitalNumbers = hospitalNumbers;
        }

        public String getInHosDate() {
            return inHosDate;
        }

        public void setInHosDate(String inHosDate) {
            this.inHosDate = inHosDate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
