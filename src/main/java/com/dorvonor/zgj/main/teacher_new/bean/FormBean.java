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

    public void setAction(ActionBean action) {
        this.action = action;
    }

    public List<InputsBean> getInputs() {
        return inputs;
    }

    public void setInputs(List<InputsBean> inputs) {
        this.inputs = inputs;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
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

        public void setInputId(String inputId) {
            this.inputId = inputId;
        }

        public String getInputType() {
            return inputType;
        }

        public void setInputType(String inputType) {
            this.inputType = inputType;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<Options> getOps() {
            return ops;
        }

        public void setOps(List<Options> ops) {
            this.ops = ops;
        }

        public boolean isReadonly() {
            return readonly;
        }

        public void setReadonly(boolean readonly) {
            this.readonly = readonly;
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }
    }

    public static class ValuesBean extends FormValuesEntity {
    }
}
