/*
 * Holds a list of scored records, each with sign-in times, an effectiveness flag, action entries
 * and per-target scores kept as nested lists.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class ScoreDetailEntity extends BaseData{

    public List<DatasBean> datas;

    public static class DatasBean {

        public String evalScore;
        public String isEffective;
        /**
         * A primitive boolean, so it reads false until it is set.
         */
        public boolean isExpand;
        public String resultFlow;
        public String sessionNumber;
        public String siginTime;
        public String siginTime2;
        public String speName;
        public String userName;
        public List<ActionBean> action;
        public List<TargetsBean> targets;

        /**
         * A distinct type from com.dorvonor.zgj.bean.student.ActionBean, although both hold id and
         * name.
         */
        public static class ActionBean {

            public String id;
            public String name;
        }

        /**
         * Has the same two fields as AverageScoreEntity.DatasBean, but it is a separate type, so
         * values cannot be assigned across without copying.
         */
        public static class TargetsBean {

            public String evalScore;
            public String targetName;
        }
    }
}
