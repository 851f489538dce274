/*
 * Holds one record of three identifying strings plus a nested set of case details, with plain
 * getters and setters and no checks or conversions. It extends BaseData, so it also carries
 * whatever that base class adds. The same auditId, dataFlow and dataType trio appears in
 * CzCommonEntity, DBLEntity and HdCommonEntity, each of which pairs it with a different nested
 * values type.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;

public class BzCommonEntity extends BaseData {

    private String auditId;
    private String dataFlow;
    private String dataType;
    /**
     * Null until set, so callers must check it before reading any case detail.
     */
    private BzValuesBean values;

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

    public BzValuesBean getValues() {
        return values;
    }

    public void setValues(BzValuesBean values) {
        this.values = values;
    }

    /**
     * Twelve string fields, each with one getter and setter pair. None is parsed, so a date such
     * as inHosDate and the status and type codes stay in whatever text form they were given.
     */
    public static class BzValuesBean {

        /**
         * auditAppraise also appears in the values beans of CzCommonEntity, DBLEntity and
         * HdCommonEntity.
         */
        private String auditAppraise;
        private String caseNo;
        private String caseType;
        private String diagnosisType;
        private String diseaseName;
        private String inHosDate;
        private String patientName;
        private String recStatus;
        private String recType;
        private String record;
        private String remark;
        private String treatMeasure;

        public String getAuditAppraise() {
            return auditAppraise;
        }

        public void setAuditAppraise(String auditAppraise) {
            this.auditAppraise = auditAppraise;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public String getCaseType() {
            return caseType;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        public String getDiagnosisType() {
            return diagnosisType;
        }

        public void setDiagnosisType(String diagnosisType) {
            this.diagnosisType = diagnosisType;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getInHosDate() {
            return inHosDate;
        }

        public void setInHosDate(String inHosDate) {
            this.inHosDate = inHosDate;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getRecStatus() {
            return recStatus;
        }

        public void setRecStatus(String recStatus) {
            this.recStatus = recStatus;
        }

        public String getRecType() {
            return recType;
        }

        public void setRecType(String recType) {
            this.recType = recType;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTreatMeasure() {
            return treatMeasure;
        }

        public void setTreatMeasure(String treatMeasure) {
            this.treatMeasure = treatMeasure;
        }
    }
}
