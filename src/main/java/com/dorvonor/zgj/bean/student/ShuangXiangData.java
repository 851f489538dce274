/*
 * Adds a depts list to BaseData; each DeptsBean is a DeptEntity with two scores held as strings,
 * so any arithmetic or comparison needs parsing first.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class ShuangXiangData extends BaseData {

    private List<DeptsBean> depts;

    public List<DeptsBean> getDepts() {
        return depts;
    }

    /**
     * 一条轮转记录，另有科室评分deptScore和带教评分teacherScore
     */
    public static class DeptsBean extends DeptEntity {

        private String deptScore;
        private String teacherScore;

        public String getDeptScore() {
            return deptScore;
        }

        public String getTeacherScore() {
            return teacherScore;
        }
    }
}
