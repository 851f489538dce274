/*
 * Nests one DatasBean of strings plus a wildcard signups list, whose elements need checking before
 * use.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class MainNewEntity extends BaseData {


    public DatasBean datas;

    public static class DatasBean {
        public String currYear;
        public String isAllowApply;
        public String doctorFlow;
        public String inTime;
        public List<?> signups;
    }
}
