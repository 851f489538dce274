package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

public class IndexBean extends BaseData {

    private String isCurrent;
    private String isSch;
    public String hasNotReadInfo;

    public String getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(String isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getIsSch() {
        return isSch;
    }

    public void setIsSch(String isSch) {
        this.isSch = isSch;
    }
}
