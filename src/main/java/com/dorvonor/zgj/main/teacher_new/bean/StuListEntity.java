/*
 * Extends BaseData with the same two lists as StuListBean, doctorList and recTypeList, but its
 * DoctorListBean also carries clinic and inpatientArea record groups and a recTypeId. The outer
 * object holds both lists by reference: the setters keep the list passed in, the getters return it
 * as is, and both start null. Each nested bean is static and holds only String fields with plain
 * accessors, so every id, status, date and score arrives and leaves unparsed and unchecked.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class StuListEntity extends BaseData {

    /**
     * Null until setDoctorList is called, so code that iterates it must check for null; an empty
     * list is kept as an empty list.
     */
    private List<DoctorListBean> doctorList;

    /**
     * Holds RecTypeListBean entries; nothing here links them to the recTypeId field of a
     * DoctorListBean, so any lookup from one to the other is done by callers.
     */
    private List<RecTypeListBean> recTypeList;

    public List<DoctorListBean> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<DoctorListBean> doctorList) {
        this.doctorList = doctorList;
    }

    public List<RecTypeListBean> getRecTypeList() {
        return recTypeList;
    }

    public void setRecTypeList(List<RecTypeListBean> recTypeList) {
        this.recTypeList = recTypeList;
    }

    /**
     * A distinct type from StuListBean.RecTypeListBean even though the fields match, so a list of
     * one cannot be passed where a list of the other is expected.
     */
    public static class RecTypeListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds every field of StuListBean.DoctorListBean plus seven more; because the two classes are
     * unrelated, converting between them means copying each shared field and deciding what to do
     * with the extra ones.
     */
    public static class DoctorListBean {

        /**
         * afterEva, afterSum, dops and miniCex each have a RecFlow, a StatusId and a StatusName;
         * the three are set independently, so changing a status id leaves the matching name as it
         * was unless that is set too.
         */
        private String afterEvaRecFlow;
        private String afterEvaStatusId;
        private String afterEvaStatusName;
        private String afterSumRecFlow;
        private String afterSumStatusId;
        private String afterSumStatusName;
        private String deptName;
        private String doctorFlow;
        private String doctorImg;
        private String doctorName;
        private String doctorTypeName;
        private String dopsRecFlow;
        private String dopsStatusId;
        private String dopsStatusName;
        /**
         * startDate and endDate, like schStartDate and schEndDate, are plain strings with no
         * ordering check, so an end before its start is stored without complaint.
         */
        private String endDate;
        private String miniCexRecFlow;
        private String miniCexStatusId;
        private String miniCexStatusName;
        private String processFlow;
        private String resultFlow;
        private String schEndDate;
        private String schStartDate;
        /**
         * score is kept as text; a value such as "92.5" must be parsed, for example with
         * Double.parseDouble, before any comparison, and a null or empty string makes that call
         * throw.
         */
        private String score;
        private String startDate;
        private String statusDesc;
        private String statusId;
        //门诊
        private String clinicRecFlow;
        /**
         * Together with clinicRecFlow above and clinicStatusName below, this follows the same
         * RecFlow, StatusId and StatusName pattern as the other record groups, giving the clinic
         * group its own record flow and status.
         */
        private String clinicStatusId;
        private String clinicStatusName;
        //住院区
        private String inpatientAreaRecFlow;
        /**
         * Same three-part pattern for the inpatientArea group; these fields are absent from
         * StuListBean.DoctorListBean, so their data has nowhere to go when an entry is copied into
         * that class.
         */
        private String inpatientAreaStatusId;
        private String inpatientAreaStatusName;
        /**
         * recTypeId is a single string per entry, so each entry names at most one record type, and
         * the value is not checked against recTypeList.
         */
        private String recTypeId;

        /**
         * The accessors for the added fields are listed setters first, then getters, ahead of the
         * shared fields; each one only stores or returns its field, with no side effects.
         */
        public void setClinicRecFlow(String clinicRecFlow) {
            this.clinicRecFlow = clinicRecFlow;
        }

        public void setClinicStatusId(String clinicStatusId) {
            this.clinicStatusId = clinicStatusId;
        }

        public void setClinicStatusName(String clinicStatusName) {
            this.clinicStatusName = clinicStatusName;
        }

        public void setInpatientAreaRecFlow(String inpatientAreaRecFlow) {
            this.inpatientAreaRecFlow = inpatientAreaRecFlow;
        }

        public void setInpatientAreaStatusId(String inpatientAreaStatusId) {
            this.inpatientAreaStatusId = inpatientAreaStatusId;
        }

        public void setInpatientAreaStatusName(String inpatientAreaStatusName) {
            this.inpatientAreaStatusName = inpatientAreaStatusName;
        }

        public void setRecTypeId(String recTypeId) {
            this.recTypeId = recTypeId;
        }

        public String getClinicRecFlow() {
            return clinicRecFlow;
        }

        public String getClinicStatusId() {
            return clinicStatusId;
        }

        public String getClinicStatusName() {
            return clinicStatusName;
        }

        public String getInpatientAreaRecFlow() {
            return inpatientAreaRecFlow;
        }

        public String getInpatientAreaStatusId() {
            return inpatientAreaStatusId;
        }

        public String getInpatientAreaStatusName() {
            return inpatientAreaStatusName;
        }

        public String getRecTypeId() {
            return recTypeId;
        }

        /**
         * From here on the accessors mirror StuListBean.DoctorListBean one for one and in the same
         * order, so a change to a shared field in one class has to be repeated in the other to
         * keep them alike.
         */
        public String getDoctorTypeName() {
            return doctorTypeName;
        }

        public void setDoctorTypeName(String doctorTypeName) {
            this.doctorTypeName = doctorTypeName;
        }

        public String getAfterEvaRecFlow() {
            return afterEvaRecFlow;
        }

        public void setAfterEvaRecFlow(String afterEvaRecFlow) {
            this.afterEvaRecFlow = afterEvaRecFlow;
        }

        public String getAfterEvaStatusId() {
            return afterEvaStatusId;
        }

        public void setAfterEvaStatusId(String afterEvaStatusId) {
            this.afterEvaStatusId = afterEvaStatusId;
        }

        public String getAfterEvaStatusName() {
            return afterEvaStatusName;
        }

        public void setAfterEvaStatusName(String afterEvaStatusName) {
            this.afterEvaStatusName = afterEvaStatusName;
        }

        public String getAfterSumRecFlow() {
            return afterSumRecFlow;
        }

        public void setAfterSumRecFlow(String afterSumRecFlow) {
            this.afterSumRecFlow = afterSumRecFlow;
        }

        public String getAfterSumStatusId() {
            return afterSumStatusId;
        }

        public void setAfterSumStatusId(String afterSumStatusId) {
            this.afterSumStatusId = afterSumStatusId;
        }

        public String getAfterSumStatusName() {
            return afterSumStatusName;
        }

        public void setAfterSumStatusName(String afterSumStatusName) {
            this.afterSumStatusName = afterSumStatusName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDoctorFlow() {
            return doctorFlow;
        }

        public void setDoctorFlow(String doctorFlow) {
            this.doctorFlow = doctorFlow;
        }

        public String getDoctorImg() {
            return doctorImg;
        }

        public void setDoctorImg(String doctorImg) {
            this.doctorImg = doctorImg;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }


        public String getDopsRecFlow() {
            return dopsRecFlow;
        }

        public void setDopsRecFlow(String dopsRecFlow) {
            this.dopsRecFlow = dopsRecFlow;
        }

        public String getDopsStatusId() {
            return dopsStatusId;
        }

        public void setDopsStatusId(String dopsStatusId) {
            this.dopsStatusId = dopsStatusId;
        }

        public String getDopsStatusName() {
            return dopsStatusName;
        }

        public void setDopsStatusName(String dopsStatusName) {
            this.dopsStatusName = dopsStatusName;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getMiniCexRecFlow() {
            return miniCexRecFlow;
        }

        public void setMiniCexRecFlow(String miniCexRecFlow) {
            this.miniCexRecFlow = miniCexRecFlow;
        }

        public String getMiniCexStatusId() {
            return miniCexStatusId;
        }

        public void setMiniCexStatusId(String miniCexStatusId) {
            this.miniCexStatusId = miniCexStatusId;
        }

        public String getMiniCexStatusName() {
            return miniCexStatusName;
        }

        public void setMiniCexStatusName(String miniCexStatusName) {
            this.miniCexStatusName = miniCexStatusName;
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

        public String getSchEndDate() {
            return schEndDate;
        }

        public void setSchEndDate(String schEndDate) {
            this.schEndDate = schEndDate;
        }

        public String getSchStartDate() {
            return schStartDate;
        }

        public void setSchStartDate(String schStartDate) {
            this.schStartDate = schStartDate;
        }

        /**
         * getScore returns the stored text as is, including null when setScore was never called.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        /**
         * statusId and statusDesc are independent, like the per-group pairs; setting one leaves
         * the other unchanged.
         */
        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }
    }

}
