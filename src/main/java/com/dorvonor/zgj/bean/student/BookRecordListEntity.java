/*
 * Extends BaseData with a list of study records. Each record holds an action id and name, start
 * and end time strings, a recordFlow and a list of ActionBean pairs.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class BookRecordListEntity extends BaseData {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String studyActionId;
        public String studyEndTime;
        public String studyActionName;
        public String recordFlow;
        public String studyStartTime;
        public List<ActionBean> action;
    }
}
