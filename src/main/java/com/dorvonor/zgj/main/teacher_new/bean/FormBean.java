/*
 * Holds a parsed form description: inputs gives each field's id, type, label, option list and
 * readonly and required flags, and values holds the entered values as FormValuesEntity. ActionBean
 * has no fields, so action carries nothing.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class FormBean extends BaseData {

    private ActionBean action;
    private List<InputsBean> inputs;
    private List<ValuesBean> values;

    public ActionBean getAction() {
        return action;
    }

    public List<InputsBean> getInputs() {
        return inputs;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public static class ActionBean {
    }

    public static class InputsBean {

        private String inputId;
        private String inputType;
        private String label;
        private List<Options> ops;
        private boolean readonly;
        private boolean required;

        public String getInputId() {
            return inputId;
        }

        public String getInputType() {
            return inputType;
        }

        public String getLabel() {
            return label;
        }

        public List<Options> getOps() {
            return ops;
        }

        public boolean isReadonly() {
            return readonly;
        }

        public boolean isRequired() {
            return required;
        }
    }

    public static class ValuesBean extends FormValuesEntity {
    }
}
