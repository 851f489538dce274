/*
 * Holds a form description: an ActionBean with submit and save strings, plus a list of DatasBean
 * fields. Each field can nest child fields through items and can carry options and a verify rule.
 */
package com.dorvonor.zgj.bean;

import java.io.Serializable;
import java.util.List;

public class BaseChartData extends BaseData {

    public ActionBean action;
    public List<DatasBean> datas;

    /**
     * Non-static inner class, so every instance is tied to an enclosing BaseChartData object.
     */
    public class ActionBean {
        public String submit;
        public String save;
    }

    public static class DatasBean implements Serializable {
        public String img;

        public String inputId;
        public String label;
        public String keylabel;
        public String placeholder;
        public String inputType;
        public boolean readonly;
        public String valuelabel;
        public String value;
        public String name;
        public List<OptionsBean> options;

        public VerifyBean verify;
        /**
         * Child fields of the same type, so fields can form a tree of any depth.
         */
        public List<DatasBean> items;

        public boolean required;

        public static class OptionsBean implements Serializable {
            public String optionId;
            public String optionDesc;
        }

        public static class VerifyBean implements Serializable {
            public String type;
            public int minlength;
            public int length;
            public String dateFmt;
        }
    }
}
