/*
 * Pairs an optionId with its optionDesc text; unlike the neighbouring beans it does not implement
 * Serializable, and both fields stay null until set.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

public class Options {

    private String optionDesc;
    private String optionId;

    public String getOptionDesc() {
        return optionDesc;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionDesc(String optionDesc) {
        this.optionDesc = optionDesc;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
