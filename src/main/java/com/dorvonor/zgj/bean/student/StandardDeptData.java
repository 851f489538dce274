/*
 * A two-level list: depts holds StandardDeptBean entries. Each entry has its own id, flow, name
 * and schMonth strings, plus a schdepts list of SchdeptsBean. Those are DeptEntity records
 * extended with two people flows, a status text and an isExternal flag. Every getter returns the
 * stored value, null when absent.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class StandardDeptData extends BaseData {

    private List<StandardDeptBean> depts;

    public List<StandardDeptBean> getDepts() {
        return depts;
    }

    /**
     * One standard department and the rotation records scheduled under it.
     */
    public static class StandardDeptBean {

        private String standardDeptId;
        private String standardDeptFlow;
        private String standardDeptName;
        private String schMonth;
        /**
         * Null rather than empty when nothing was filled in, so check it before iterating.
         */
        private List<SchdeptsBean> schdepts;

        public String getStandardDeptId() {
            return standardDeptId;
        }

        public String getStandardDeptFlow() {
            return standardDeptFlow;
        }

        public String getStandardDeptName() {
            return standardDeptName;
        }

        public String getSchMonth() {
            return schMonth;
        }

        public List<SchdeptsBean> getSchdepts() {
            return schdepts;
        }

        /**
         * 方案中的一条轮转记录，另有带教老师、科主任的flow和状态说明
         */
        public static class SchdeptsBean extends DeptEntity {

            private String teacherFlow;
            private String deptHeadFlow;
            private String statusDesc;
            /**
             * A string flag, not a boolean; compare its text rather than testing it for truth.
             */
            private String isExternal;

            public String getTeacherFlow() {
                return teacherFlow;
            }

            public String getDeptHeadFlow() {
                return deptHeadFlow;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public String getIsExternal() {
                return isExternal;
            }
        }
    }
}
