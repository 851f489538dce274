/*
 * Extends BaseData with a record-list payload made of three counters, a head list of HeadBean
 * entries that each pair a headId with a label, and a datas list of RecList rows that each hold
 * one record's fields as strings. The outer object owns both lists only by reference: the setters
 * store the list passed in and the getters hand that same object back, so edits made through
 * either side are shared. The nested classes are static, so each can be built on its own without
 * an outer RecListBean instance.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class RecListBean extends BaseData {

    private String finishNum;
    /**
     * notAuditNum is an int while finishNum and reqNum are strings, so it reads 0 when never set
     * and cannot be null, whereas the other two return null until set; arithmetic on the string
     * counts needs parsing first.
     */
    private int notAuditNum;
    private String reqNum;

    public String getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    public int getNotAuditNum() {
        return notAuditNum;
    }

    public void setNotAuditNum(int notAuditNum) {
        this.notAuditNum = notAuditNum;
    }

    public String getReqNum() {
        return reqNum;
    }

    public void setReqNum(String reqNum) {
        this.reqNum = reqNum;
    }

    /**
     * Declared after the counter accessors, but field order does not affect behaviour; head stays
     * null until setHead is called, so code iterating it needs a null check.
     */
    private List<HeadBean> head;

    /**
     * Each element is one RecList row; the field is null until setDatas runs, and an empty list is
     * kept as empty rather than turned into null.
     */
    private List<RecList> datas;

    public List<RecList> getDatas() {
        return datas;
    }

    public void setDatas(List<RecList> datas) {
        this.datas = datas;
    }

    public List<HeadBean> getHead() {
        return head;
    }

    public void setHead(List<HeadBean> head) {
        this.head = head;
    }

    /**
     * One header entry: headId identifies it and label is the text paired with it; no uniqueness
     * of headId is enforced, so duplicates are stored exactly as given.
     */
    public static class HeadBean {
        private String headId;
        private String label;

        public String getHeadId() {
            return headId;
        }

        public void setHeadId(String headId) {
            this.headId = headId;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * A single row of the datas list; every field is a nullable String with no parsing, so
     * time-named fields such as operTime, date and inHosDate keep whatever format they arrived in,
     * and any comparison must convert them first.
     */
    public static class RecList {
        private String auditId;
        private String auditName;
        private String cataFlow;
        private String dataFlow;
        private String deptFlow;
        private String operTime;
        private String type;
        private String result;
        private String cases;
        private String diseaseName;
        private String patientName;
        private String caseNo;
        private String skillName;
        private String status;
        private String date;
        private String hospitalNumbers;
        private String inHosDate;
        private String title;
        private String articleTitle;
        private String teaching;//教学内容

        /**
         * Setters are grouped before getters here, but each one still maps one-to-one onto the
         * field of the same name and has no side effects.
         */
        public void setAuditId(String auditId) {
            this.auditId = auditId;
        }

        public void setAuditName(String auditName) {
            this.auditName = auditName;
        }

        public void setCataFlow(String cataFlow) {
            this.cataFlow = cataFlow;
        }

        public void setDataFlow(String dataFlow) {
            this.dataFlow = dataFlow;
        }

        public void setDeptFlow(String deptFlow) {
            this.deptFlow = deptFlow;
        }

        public void setOperTime(String operTime) {
            this.operTime = operTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setCases(String cases) {
            this.cases = cases;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setHospitalNumbers(String hospitalNumbers) {
            this.hospitalNumbers = hospitalNumbers;
        }

        public void setInHosDate(String inHosDate) {
            this.inHosDate = inHosDate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public void setTeaching(String teaching) {
            this.teaching = teaching;
        }

        public String getAuditId() {
            return auditId;
        }

        public String getAuditName() {
            return auditName;
        }

        public String getCataFlow() {
            return cataFlow;
        }

        public String getDataFlow() {
            return dataFlow;
        }

        public String getDeptFlow() {
            return deptFlow;
        }

        public String getOperTime() {
            return operTime;
        }

        public String getType() {
            return type;
        }

        public String getResult() {
            return result;
        }

        public String getCases() {
            return cases;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public String getSkillName() {
            return skillName;
        }

        public String getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }

        public String getHospitalNumbers() {
            return hospitalNumbers;
        }

        public String getInHosDate() {
            return inHosDate;
        }

        public String getTitle() {
            return title;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getTeaching() {
            return teaching;
        }

        /**
         * treatmentWay is declared after the getters yet behaves like the other fields: it is null
         * until setTreatmentWay stores a value.
         */
        private String treatmentWay;

        public String getTreatmentWay() {
            return treatmentWay;
        }

        public void setTreatmentWay(String treatmentWay) {
            this.treatmentWay = treatmentWay;
        }
    }
}
