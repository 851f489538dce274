package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class StandardDeptData extends BaseData {

    private List<StandardDeptBean> depts;

    public List<StandardDeptBean> getDepts() {
        return depts;
    }

    public void setDepts(List<StandardDeptBean> depts) {
        this.depts = depts;
    }

    public static class StandardDeptBean {

        private String standardDeptId;
        private String standardDeptFlow;
        private String standardDeptName;
        private String schMonth;
        private List<SchdeptsBean> schdepts;

        public String getStandardDeptId() {
            return standardDeptId;
        }

        public void setStandardDeptId(String standardDeptId) {
            this.standardDeptId = standardDeptId;
        }

        public String getStandardDeptFlow() {
            return standardDeptFlow;
        }

        public void setStandardDeptFlow(String standardDeptFlow) {
            this.standardDeptFlow = standardDeptFlow;
        }

        public String getStandardDeptName() {
            return standardDeptName;
        }

        public void setStandardDeptName(String standardDeptName) {
            this.standardDeptName = standardDeptName;
        }

        public String getSchMonth() {
            return schMonth;
        }

        public void setSchMonth(String schMonth) {
            this.schMonth = schMonth;
        }

        public List<SchdeptsBean> getSchdepts() {
            return schdepts;
        }

        public void setSchdepts(List<SchdeptsBean> schdepts) {
            this.schdepts = schdepts;
        }

        public static class SchdeptsBean {

            private String deptFlow;
            private String deptName;
            private String schDeptFlow;
            private String schDeptName;
            private String standardDeptFlow;
            private String standardDeptName;
            private String teacherFlow;
            private String teacherName;
            private String deptHeadFlow;
            private String deptHeadName;
            private String startDate;
            private String endDate;
            private String schStartDate;
            private String schEndDate;
            private String progress;
            private String statusId;
            private String statusDesc;
            private String isExternal;

            public String getDeptFlow() {
                return deptFlow;
            }

            public void setDeptFlow(String deptFlow) {
                this.deptFlow = deptFlow;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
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

            public String getStandardDeptFlow() {
                return standardDeptFlow;
            }

            public void setStandardDeptFlow(String standardDeptFlow) {
                this.standardDeptFlow = standardDeptFlow;
            }

            public String getStandardDeptName() {
                return standardDeptName;
            }

            public void setStandardDeptName(String standardDeptName) {
                this.standardDeptName = standardDeptName;
            }

            public String getTeacherFlow() {
                return teacherFlow;
            }

            public void setTeacherFlow(String teacherFlow) {
                this.teacherFlow = teacherFlow;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getDeptHeadFlow() {
                return deptHeadFlow;
            }

            public void setDeptHeadFlow(String deptHeadFlow) {
                this.deptHeadFlow = deptHeadFlow;
            }

            public String getDeptHeadName() {
                return deptHeadName;
            }

            public void setDeptHeadName(String deptHeadName) {
                this.deptHeadName = deptHeadName;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getSchStartDate() {
                return schStartDate;
            }

            public void setSchStartDate(String schStartDate) {
                this.schStartDate = schStartDate;
            }

            public String getSchEndDate() {
                return schEndDate;
            }

            public void setSchEndDate(String schEndDate) {
                this.schEndDate = schEndDate;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public String getStatusId() {
                return statusId;
            }

            public void setStatusId(String statusId) {
                this.statusId = statusId;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }

            public String getIsExternal() {
                return isExternal;
            }

            public void setIsExternal(String isExternal) {
                this.isExternal = isExternal;
            }
        }
    }
}
