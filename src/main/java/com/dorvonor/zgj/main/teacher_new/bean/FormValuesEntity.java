/*
 * Pairs an input id with its entered value as two plain strings, both null until set and never
 * checked.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

public class FormValuesEntity {
    private String inputId;
    private String value;

    public String getInputId() {
        return inputId;
    }

    public void setInputId(String inputId) {
        this.inputId = inputId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
