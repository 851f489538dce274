/*
 * Extends BaseData with a list of result entries whose id, score, name and times are all Strings.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class ErrorListEntity extends BaseData {

    public List<ErrorListBean> datas;

    public static class ErrorListBean {
        public String resultsId;
        public String theoryScore;
        public String soluName;
        public String examTime;
        public String submitTime;
    }
}
