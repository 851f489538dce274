package com.dorvonor.zgj.main.admin.model;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class TPSTUENTITY extends BaseData {

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * graduationYear : 2017
         * sessionNumber : 2014
         * reason : 0
         * userName :
         * trainingTypeName : 专业化
         * trainingSpeName : 师范
         * userHeadImg :
         */

        public String graduationYear;//预计毕业届别 	是, 	String 	2017
        public String sessionNumber;//招生届别 	是 	String 	2014
        /**
         * reason arrives as text; the sample sends 0.
         */
        public String reason;//延迟毕业原因 	是 	String 	0
        public String userName;//学员名字 	是 	String
        public String trainingTypeName;//培训类型名称 	是 	String 	专业化
        public String trainingSpeName;//专业名称 	是 	String 	师范
        public String userHeadImg;//学员头像 	否 	String
    }
}
