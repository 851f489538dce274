/*
 * Holds four string values with getters and setters and implements Serializable, so an instance
 * can travel whole inside an Intent or Bundle extra.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import java.io.Serializable;

public class HuoDongEntity implements Serializable{
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing a field changes it.
     */
    private String cfvalues;//重复项
    private String ynvalues;//有无缺勤
    private String xsvalues;//负责学生
    private String swvalues;//随访时间
    public String getCfvalues() {
        return cfvalues;
    }

    public void setCfvalues(String cfvalues) {
        this.cfvalues = cfvalues;
    }

    public String getYnvalues() {
        return ynvalues;
    }

    public void setYnvalues(String ynvalues) {
        this.ynvalues = ynvalues;
    }

    public String getXsvalues() {
        return xsvalues;
    }

    public void setXsvalues(String xsvalues) {
        this.xsvalues = xsvalues;
    }

    public String getSwvalues() {
        return swvalues;
    }

    public void setSwvalues(String swvalues) {
        this.swvalues = swvalues;
    }
}
