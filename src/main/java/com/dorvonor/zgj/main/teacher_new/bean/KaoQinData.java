/*
 * Holds one inputid paired with its value as two strings; both start null, and the setters store
 * whatever is passed without any check.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import java.io.Serializable;

public class KaoQinData implements Serializable{
    private String inputid;
    private String value;

    public String getInputid() {
        return inputid;
    }

    public void setInputid(String inputid) {
        this.inputid = inputid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
