package com.dorvonor.zgj.main.admin.model;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class ZYBGEntity extends BaseData {


    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * historyTrainingSpeName : 老专业
         * trainingSpeName : 新专业
         * userHeadImg :
         * userName :
         */

        public String historyTrainingSpeName;//原专业名 	否 	String 	老专业
        public String trainingSpeName;//当前专业名 	否 	String    	新专业
        public String userHeadImg;//学员头像 	否 	String
        public String userName;//学员名字 	是 	String
    }
}
