/*
 * Holds a teacher's flow and name with a list of entries that give an address, start and end
 * times, and a count.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class TeacherRecordChildEntity extends BaseData {

    public String teacherFlow;
    public String teacherName;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String address;
        public String endTime;
        public String recordFlow;
        public String startTime;
        /**
         * isCheck is a primitive boolean, so it defaults to false.
         */
        public boolean isCheck;
        public String count;
    }
}
