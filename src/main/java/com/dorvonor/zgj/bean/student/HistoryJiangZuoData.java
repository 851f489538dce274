/*
 * Wraps a list of HistoryJiangZuoEntity records under the field datas, on top of BaseData.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class HistoryJiangZuoData extends BaseData {

    private List<HistoryJiangZuoEntity> datas;

    public List<HistoryJiangZuoEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<HistoryJiangZuoEntity> datas) {
        this.datas = datas;
    }
}
