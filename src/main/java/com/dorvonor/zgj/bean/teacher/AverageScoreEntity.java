/*
 * Holds a list of pairs of a score and a target name, both kept as strings.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class AverageScoreEntity extends BaseData{

    public List<DatasBean> datas;

    public static class DatasBean {

        public String evalScore;
        public String targetName;
    }
}
