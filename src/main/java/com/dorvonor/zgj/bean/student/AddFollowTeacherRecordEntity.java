/*
 * Extends BaseData with a list of form inputs and an action. Each input carries type, id, label
 * and value, readonly and required flags, and a verify rule.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class AddFollowTeacherRecordEntity extends BaseData {
    public List<DatasBean> datas;
    /**
     * Resolves to the nested ActionBean below, which shadows the package-level ActionBean inside
     * this class.
     */
    public ActionBean action;

    public static class DatasBean {
        public String inputType;
        public String inputId;
        public String label;
        public boolean readonly;
        public boolean required;
        public VerifyBean verify;
        public String value;

        public static class VerifyBean {
            public String dateFmt;
            public String type;
        }
    }

    public static class ActionBean {
        public String save;
    }
}
