/*
 * Holds a list of student rows with text fields only. No row has an id, so this type alone cannot
 * tie a row back to a student record.
 */
package com.dorvonor.zgj.main.admin.model;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class YQXYEntity extends BaseData {

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * userHeadImg :  学员头像,否,String
         * userName :  学员名字,是,String
         * trainingTypeName :  培训类型名称,是,String
         * trainingSpeName :  专业名称,否,String
         * sessionNumber :  招生届别,是,String
         * graduationYear :  预计毕业届别,是,String
         * delayreason :  延期原因,否,String
         */

        public String userHeadImg;
        public String userName;
        public String trainingTypeName;
        public String trainingSpeName;
        /**
         * Both year fields are strings, so sorting or comparing them numerically needs parsing
         * first.
         */
        public String sessionNumber;
        public String graduationYear;
        public String delayreason;
    }
}
