/*
 * Describes a list of form inputs for a teacher flow. Each input has an id, type, label,
 * placeholder, value, flags, an optional verify rule, options and an image.
 */
package com.dorvonor.zgj.bean.teacher;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class LearnDescEntity  extends BaseData{

    public String teacherFlow;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String inputId;
        public String inputType;
        public String label;
        public String placeholder;
        /**
         * readonly and required are primitives, so each reads false when not set.
         */
        public boolean readonly;
        public boolean required;
        public String value;
        public VerifyBean verify;
        public List<OptionsBean> options;
        public String img;
        /**
         * This is a wildcard list, so its elements can only be read as Object here.
         */
        public List<?> items;

        public static class VerifyBean {

            public String dateFmt;
            public String type;
        }

        public static class OptionsBean {

            public String optionDesc;
            public String optionId;
        }
    }
}
