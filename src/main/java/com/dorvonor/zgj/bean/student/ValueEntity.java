/*
 * Adds a String array of values to FormValuesEntity; it is null until filled, unlike InputEntity's
 * list, which starts empty.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.main.teacher_new.bean.FormValuesEntity;

/**
 * checkbox的多选值在values中，value为空
 */
public class ValueEntity extends FormValuesEntity {

    private String[] values;

    public String[] getValues() {
        return values;
    }
}
