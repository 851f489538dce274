/*
 * Adds three string flags to BaseData; hasNotReadInfo is public with no getter, while isCurrent
 * and isSch are private with getters.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

public class IndexBean extends BaseData {

    private String isCurrent;
    private String isSch;
    public String hasNotReadInfo;

    public String getIsCurrent() {
        return isCurrent;
    }

    public String getIsSch() {
        return isSch;
    }
}
