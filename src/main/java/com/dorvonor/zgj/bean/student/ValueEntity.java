package com.dorvonor.zgj.bean.student;

/**
 * checkbox的多选值在values中，value为空
 */
public class ValueEntity {

    private String inputId;
    private String value;
    private String[] values;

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

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
