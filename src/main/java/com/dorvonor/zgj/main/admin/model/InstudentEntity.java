/*
 * Holds a list of student rows with display text only. Each row pairs orgFlow, orgName and
 * trainingSpeName with history-prefixed counterparts, so a view can show earlier and current
 * values side by side.
 */
package com.dorvonor.zgj.main.admin.model;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class InstudentEntity extends BaseData {


    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * orgFlow :
         * orgName :
         * historyTrainingSpeName :
         * historyOrgFlow :
         * historyOrgName :
         * trainingSpeName :
         * userName :
         * userHeadImg :
         */

        public String orgFlow;
        public String orgName;
        public String historyTrainingSpeName;
        public String historyOrgFlow;
        public String historyOrgName;
        public String trainingSpeName;
        public String userName;
        public String userHeadImg;
    }
}
