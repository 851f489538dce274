/*
 * Extends BaseData with a private list of DeptsBean, each describing one department entry through
 * private fields behind getters and setters.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class CKKSData extends  BaseData {

    private List<DeptsBean> depts;

    /**
     * Returns the stored list itself, not a copy, so changes to it affect this object; it is null
     * until set.
     */
    public List<DeptsBean> getDepts() {
        return depts;
    }

    public void setDepts(List<DeptsBean> depts) {
        this.depts = depts;
    }

    public static class DeptsBean {
        /**
         * canJoinExam is kept as a String, so it carries text rather than a boolean and may be
         * null.
         */
        private String canJoinExam;
        /**
         * Primitive int, so a value that is never set reads as 0 rather than null.
         */
        private int order;
        private String processFlow;
        private String resultFlow;
        private String schDeptFlow;
        private String schDeptName;
        private String schEndDate;
        /**
         * schScore, schStartDate and schEndDate are Strings, and no number or date parsing happens
         * in this class.
         */
        private String schScore;
        private String schStartDate;
        /**
         * Public with no getter or setter, unlike every other field here, so it is read and
         * written directly.
         */
        public String deptFlow;

        public String getCanJoinExam() {
            return canJoinExam;
        }

        public void setCanJoinExam(String canJoinExam) {
            this.canJoinExam = canJoinExam;
        }

        /**
         * Returns the primitive order; this class never sorts depts by it.
         */
        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getProcessFlow() {
            return processFlow;
        }

        public void setProcessFlow(String processFlow) {
            this.processFlow = processFlow;
        }

        public String getResultFlow() {
            return resultFlow;
        }

        public void setResultFlow(String resultFlow) {
            this.resultFlow = resultFlow;
        }

        public String getSchDeptFlow() {
            return schDeptFlow;
        }

        public void setSchDeptFlow(String schDeptFlow) {
            this.schDeptFlow = schDeptFlow;
        }

        public String getSchDeptName() {
            return schDeptName;
        }

        public void setSchDeptName(String schDeptName) {
            this.schDeptName = schDeptName;
        }

        public String getSchEndDate() {
            return schEndDate;
        }

        public void setSchEndDate(String schEndDate) {
            this.schEndDate = schEndDate;
        }

        public String getSchScore() {
            return schScore;
        }

        public void setSchScore(String schScore) {
            this.schScore = schScore;
        }

        public String getSchStartDate() {
            return schStartDate;
        }

        public void setSchStartDate(String schStartDate) {
            this.schStartDate = schStartDate;
        }
    }

}
