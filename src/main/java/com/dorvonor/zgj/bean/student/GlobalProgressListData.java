/*
 * Wraps the top-level list of progress nodes, each of which can hold its own nested funcList, on
 * top of BaseData's fields.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class GlobalProgressListData extends BaseData {

    private List<GlobalProgressEntity> funcList;

    public List<GlobalProgressEntity> getFuncList() {
        return funcList;
    }

    public void setFuncList(List<GlobalProgressEntity> funcList) {
        this.funcList = funcList;
    }

}
