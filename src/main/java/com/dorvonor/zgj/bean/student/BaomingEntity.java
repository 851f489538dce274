/*
 * Adds a msg text to the common response fields; having no setter, it is filled only by
 * deserialization.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

public class BaomingEntity extends BaseData {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
