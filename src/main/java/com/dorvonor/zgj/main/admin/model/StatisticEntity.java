package com.dorvonor.zgj.main.admin.model;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class StatisticEntity extends BaseData {


    public String sessionNumber;//招生届别 	是 	String 	2013级
    public int totalCount;//合计 	是 	int 	30
    /**
     * These capitalised names follow the listed keys exactly, so keep them as they are.
     */
    public int TrainingNum;//在培人数 	是 	int 	30
    public int GraduationNum;//已毕业人数 	是 	int 	0
    public int Delay;//延期毕业人数 	是 	int 	0
    public int ReturnTraining;//停考休学人数 	是 	int 	0
    public int BaseChange;//转基地人数 	是 	int 	0
    public int SpeChange;//转专业人数 	否 	int 	0
    public int WaitGraduationNum;//待考核毕业 	否 	int 	0

    public List<OrgSpesBean> orgSpes;

    public static class OrgSpesBean {
        /**
         * speName : 口腔科
         * speId : 19
         * speTypeName : 专业化
         * count : 2
         * speTypeId : 1
         */

        public String speName;//专业名称 	是 	String 	口腔科
        public String speId;//专业id 	是 	String 	19
        public String speTypeName;//培训类型 	是 	String 	专业化
        /**
         * count is text while totalCount above is an int; parse it before summing.
         */
        public String count;//人数 	是 	String 	2
        public String speTypeId;//培训类型id 	是 	String 	1
    }
}
