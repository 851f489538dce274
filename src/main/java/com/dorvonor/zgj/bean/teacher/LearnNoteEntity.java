/*
 * Holds search filters, each a named data group of id and name dictionary entries, plus a list of
 * doctor rows with category, session, specialty and a count.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class LearnNoteEntity extends BaseData{

    public String teacherFlow;
    public List<SearchDataBean> searchData;
    public List<DatasBean> datas;

    public static class SearchDataBean {

        public String dataId;
        public String dataName;
        public List<DictBean> dicts;

        public static class DictBean {

            public String dictId;
            public String dictName;
        }
    }

    public static class DatasBean {

        /**
         * count is a string, so it must be parsed before any arithmetic.
         */
        public String count;
        public String doctorCategoryId;
        public String doctorCategoryName;
        public String doctorFlow;
        public String doctorName;
        public String sessionNumber;
        public String trainingSpeId;
        public String trainingSpeName;
    }
}
