/*
 * Holds search filters nested three levels deep, from group to dictionary entry to id and name
 * items, plus a list of doctor rows.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class TeacherRecordEntity extends BaseData {

    public String teacherFlow;
    public List<SearchDataBean> searchData;
    public List<DatasBean> datas;

    public static class SearchDataBean {

        public String dataId;
        public String dataName;
        /**
         * Named datas like the top-level list, but it holds SearchBean filter entries, not doctor
         * rows.
         */
        public List<SearchBean> datas;

        public static class SearchBean {

            public String dictId;
            public String dictName;
            public List<dictBean> dicts;

            /**
             * The lower-case class name is used as it stands wherever this type is referenced.
             */
            public static class dictBean {

                public String id;
                public String name;
            }
        }
    }

    /**
     * Has the same fields as LearnNoteEntity.DatasBean, but it is a separate type, so rows cannot
     * be assigned between the two without copying.
     */
    public static class DatasBean {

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
