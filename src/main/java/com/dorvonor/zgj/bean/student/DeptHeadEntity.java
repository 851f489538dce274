/*
 * Holds a department head's flow id, sex and name as private Strings behind getters and setters.
 */
package com.dorvonor.zgj.bean.student;

public class DeptHeadEntity {

    private String deptHeadFlow;
    /**
     * Sex is a String, stored as given with no check on its value.
     */
    private String deptHeadSex;
    private String deptHeadName;

    public String getDeptHeadFlow() {
        return deptHeadFlow;
    }

    public void setDeptHeadFlow(String deptHeadFlow) {
        this.deptHeadFlow = deptHeadFlow;
    }

    public String getDeptHeadSex() {
        return deptHeadSex;
    }

    public void setDeptHeadSex(String deptHeadSex) {
        this.deptHeadSex = deptHeadSex;
    }

    public String getDeptHeadName() {
        return deptHeadName;
    }

    public void setDeptHeadName(String deptHeadName) {
        this.deptHeadName = deptHeadName;
    }
}
