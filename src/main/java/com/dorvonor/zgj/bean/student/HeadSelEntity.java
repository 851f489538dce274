/*
 * Read-only pair of strings, headFlow and headName; the class has no setters.
 */
package com.dorvonor.zgj.bean.student;

public class HeadSelEntity {

    private String headFlow;
    private String headName;

    public String getHeadFlow() {
        return headFlow;
    }

    public String getHeadName() {
        return headName;
    }
}
