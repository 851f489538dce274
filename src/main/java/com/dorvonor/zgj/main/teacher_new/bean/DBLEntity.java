/*
 * Holds one record of dataType, dataFlow and auditId strings plus a nested ValuesBean, with plain
 * accessors and no checks; it extends BaseData. The nested bean stores disease, treatment, result
 * and appraisal texts, all kept exactly as set.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;

public class DBLEntity extends BaseData{

    private String dataType;
    private String dataFlow;
    private String auditId;
    /**
     * Null until set, so it must be checked before use.
     */
    private ValuesBean values;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataFlow() {
        return dataFlow;
    }

    public void setDataFlow(String dataFlow) {
        this.dataFlow = dataFlow;
    }

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public ValuesBean getValues() {
        return values;
    }

    public void setValues(ValuesBean values) {
        this.values = values;
    }

    /**
     * Eight string fields, seven of them private with accessor pairs.
     */
    public static class ValuesBean {

        private String diseaseName;
        private String type;
        private String treatmentWay;
        private String comprehensiveWay;
        /**
         * result is stored as text like every other field; nothing converts or validates it.
         */
        private String result;
        private String hospitalNumbers;
        private String auditAppraise;

        /**
         * diseasePersonName is public with no accessors, so it is read and assigned directly; it
         * is the only field here outside the getter and setter pattern.
         */
        public String diseasePersonName;

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTreatmentWay() {
            return treatmentWay;
        }

        public void setTreatmentWay(String treatmentWay) {
            this.treatmentWay = treatmentWay;
        }

        public String getComprehensiveWay() {
            return comprehensiveWay;
        }

        public void setComprehensiveWay(String comprehensiveWay) {
            this.comprehensiveWay = comprehensiveWay;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getHospitalNumbers() {
            return hospitalNumbers;
        }

        public void setHospitalNumbers(String hospitalNumbers) {
            this.hospitalNumbers = hospitalNumbers;
        }

        public String getAuditAppraise() {
            return auditAppraise;
        }

        public void setAuditAppraise(String auditAppraise) {
            this.auditAppraise = auditAppraise;
        }
    }
}
