/*
 * Extends BaseData with one private list of DeptHeadEntity, exposed through a getter and setter.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class DeptHeadData extends BaseData {

    private List<DeptHeadEntity> deptHeads;

    public List<DeptHeadEntity> getDeptHeads() {
        return deptHeads;
    }

    public void setDeptHeads(List<DeptHeadEntity> deptHeads) {
        this.deptHeads = deptHeads;
    }


}
