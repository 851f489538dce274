/*
 * Serializable holder of one values string, so it can travel in an Intent or Bundle.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import java.io.Serializable;

public class GroupData implements Serializable {

    private String values;

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
