/*
 * Holds a code type, an integer activityCodeTime and a list of activities. Each activity has a
 * place, times, a department, a file, registration and scan flags, two QR code strings and action
 * entries.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class TeacherExerciseEntity extends BaseData{

    public String codeType;
    public List<DatasBean> datas;
    /**
     * An int, so it reads 0 when not set, unlike the string fields, which read null.
     */
    public int activityCodeTime;


    public static class DatasBean {

        public String activityAddress;
        public String activityFlow;
        public String activityName;
        public String activityRemark;
        public String activityTypeName;
        public String deptName;
        public String endTime;
        public String evalScore;
        public String fileFlow;
        public String fileName;
        public String isRegiest;
        public String isScan;
        public String isScan2;
        public String qrCode1;
        public String qrCode2;
        public String resultFlow;
        public String speakerFlow;
        public String startTime;
        public String userName;
        public List<ActionBean> action;

        /**
         * Another separate id and name type, not shared with ScoreDetailEntity's ActionBean or the
         * student ActionBean.
         */
        public static class ActionBean {

            public String id;
            public String name;
        }
    }
}
