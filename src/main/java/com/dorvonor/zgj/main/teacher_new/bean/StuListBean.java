/*
 * Extends BaseData with two lists: doctorList, whose DoctorListBean entries each hold a
 * doctorFlow, doctorName, department, schedule dates, a score and the status of several separate
 * record groups, and recTypeList, whose RecTypeListBean entries pair an id with a name. Both lists
 * start null, are stored and returned by reference, and get no checks. Every field in the nested
 * beans is a String, so ids, dates and scores keep the form they were set with, and any parsing or
 * ordering is done by the caller. The nested classes are static and can be created without an
 * outer instance.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class StuListBean extends BaseData {


    /**
     * Null until setDoctorList runs, and an empty list stays empty; the getter returns the same
     * list object that was set, so changes made through it are visible to every holder of this
     * bean.
     */
    private List<DoctorListBean> doctorList;
    /**
     * recTypeList is independent of doctorList; nothing ties a RecTypeListBean id to a
     * DoctorListBean entry, so any matching between them is done outside this class.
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
     * Pairs an id with a name; duplicate ids are kept as given, since no check is made.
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
     * Has the same name as the nested type in StuListEntity but is a distinct class with fewer
     * fields, so an instance of one cannot be assigned to a variable of the other, and data must
     * be copied field by field.
     */
    public static class DoctorListBean {



        /**
         * The fields come in groups of three per record group: afterEva, afterSum, dops and
         * miniCex each have a RecFlow, a StatusId and a StatusName that are set and read
         * independently, so nothing keeps a status id and its name in step.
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


        /**
         * doctorTypeName sits apart from the other doctor fields but is a plain string like them;
         * its accessors come first in the class.
         */
        private String doctorTypeName;
        private String dopsRecFlow;
        private String dopsStatusId;
        private String dopsStatusName;
        /**
         * endDate and startDate, and schStartDate and schEndDate, are separate string pairs; no
         * check ensures that a start falls before its end or that the values share a format.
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
         * score is a String, so it may be null or non-numeric and must be parsed before any
         * arithmetic; for example, "85" needs Integer.parseInt before it can be added to another
         * score.
         */
        private String score;

        private String startDate;
        private String statusDesc;
        /**
         * statusId and statusDesc are stored separately, like the per-group pairs above, so
         * updating one does not update the other.
         */
        private String statusId;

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

        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }
    }
}
