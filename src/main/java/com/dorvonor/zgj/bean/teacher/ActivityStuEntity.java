/*
 * Holds a list of per-person activity records with a score, an effectiveness flag, a registration
 * time, two sign-in times and a specialty.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class ActivityStuEntity  extends BaseData{

    public List<DatasBean> datas;

    public static class DatasBean {

        public String evalScore;
        public String isEffective;
        /**
         * The only primitive field, so it reads false until it is set, while the string fields
         * read null.
         */
        public boolean isExpand;
        public String regiestTime;
        public String resultFlow;
        public String sessionNumber;
        public String siginTime;
        public String siginTime2;
        public String speName;
        public String userName;
    }
}
