/*
 * Extends BaseData with one private list of AdviceEntity, exposed through a getter and setter.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class AdviceData extends BaseData {
    private List<AdviceEntity> datas;

    public List<AdviceEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<AdviceEntity> datas) {
        this.datas = datas;
    }
}
