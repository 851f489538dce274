package com.dorvonor.zgj.bean.student;

public class HeadSelEntity {

    private String headFlow;
    private String headName;

    public String getHeadFlow() {
        return headFlow;
    }

    public void setHeadFlow(String headFlow) {
        this.headFlow = headFlow;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }
}
