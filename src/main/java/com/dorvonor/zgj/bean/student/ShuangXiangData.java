package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class ShuangXiangData extends BaseData {

    private List<DeptsBean> depts;

    public List<DeptsBean> getDepts() {
        return depts;
    }

    public void setDepts(List<DeptsBean> depts) {
        this.depts = depts;
    }

    public static class DeptsBean {

        private String deptFlow;
        private String schDeptName;
        private String startDate;
        private String endDate;
        private String teacherName;
        private String deptHeadName;
        private String deptScore;
        private String teacherScore;

        public String getDeptFlow() {
            return deptFlow;
        }

        public void setDeptFlow(String deptFlow) {
            this.deptFlow = deptFlow;
        }

        public String getSchDeptName() {
            return schDeptName;
        }

        public void setSchDeptName(String schDeptName) {
            this.schDeptName = schDeptName;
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

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getDeptHeadName() {
            return deptHeadName;
        }

        public void setDeptHeadName(String deptHeadName) {
            this.deptHeadName = deptHeadName;
        }

        public String getDeptScore() {
            return deptScore;
        }

        public void setDeptScore(String deptScore) {
            this.deptScore = deptScore;
        }

        public String getTeacherScore() {
            return teacherScore;
        }

        public void setTeacherScore(String teacherScore) {
            this.teacherScore = teacherScore;
        }
    }
}
