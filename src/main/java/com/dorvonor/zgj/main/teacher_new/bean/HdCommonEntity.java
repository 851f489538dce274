/*
 * Holds one record of auditId, dataFlow and dataType strings plus a nested ValuesBean of six text
 * fields, with plain accessors and no checks; it extends BaseData. The nested fields cover titles,
 * an assessment, teaching text and an audit appraisal, all kept as given.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;

public class HdCommonEntity extends BaseData {

    private String auditId;
    private String dataFlow;
    private String dataType;
    /**
     * Null until set, so callers must check it before reading any title or assessment.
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
     * Each of the six fields is private with one getter and setter; title, articleTitle and
     * lectureTitle are stored separately and nothing links them.
     */
    public static class ValuesBean {

        private String articleTitle;
        private String assessment;
        /**
         * auditAppraise also appears in the values beans of BzCommonEntity, CzCommonEntity and
         * DBLEntity.
         */
        private String auditAppraise;
        private String lectureTitle;
        private String teaching;
        private String title;

        public String getArticleTitle() {
            return articleTitle;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public String getAssessment() {
            return assessment;
        }

        public void setAssessment(String assessment) {
            this.assessment = assessment;
        }

        public String getAuditAppraise() {
            return auditAppraise;
        }

        public void setAuditAppraise(String auditAppraise) {
            this.auditAppraise = auditAppraise;
        }

        public String getLectureTitle() {
            return lectureTitle;
        }

        public void setLectureTitle(String lectureTitle) {
            this.lectureTitle = lectureTitle;
        }

        public String getTeaching() {
            return teaching;
        }

        public void setTeaching(String teaching) {
            this.teaching = teaching;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
