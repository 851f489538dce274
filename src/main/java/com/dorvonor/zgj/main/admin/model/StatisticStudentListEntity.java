package com.dorvonor.zgj.main.admin.model;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class StatisticStudentListEntity extends BaseData {


    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * userName :
         * userFlow : e8cfcf497758476db42d36fc587686e0;//学员id
         * doctorTypeName : 规培生
         * trainingTypeName : 停考休学
         * trainingSpeName : 全科住院医
         * userHeadImg :
         */

        public String userName;//学员名字 	是 	String
        /**
         * userFlow identifies the student; it is the only field here usable as an id.
         */
        public String userFlow;//学员id 	是 	String 	e8cfcf497758476db42d36fc587686e0
        public String doctorTypeName;//学员类似名称 	是 	String 	规培生
        /**
         * trainingTypeName carries a status name, e.g. 停考休学 in the sample.
         */
        public String trainingTypeName;//培训类型 	是 	String 	停考休学
        public String trainingSpeName;//所属专业 	是 	String 	全科住院医
        public String userHeadImg;//用户头像 	否 	String
    }
}
