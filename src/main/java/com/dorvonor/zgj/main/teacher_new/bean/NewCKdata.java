package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class NewCKdata extends BaseData {

    private FormBean.ActionBean action;
    private List<InputsBean> inputs;
    private List<ValuesBean> values;

    public FormBean.ActionBean getAction() {
        return action;
    }

    public void setAction(FormBean.ActionBean action) {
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

    public static class InputsBean {

        private String inputId;
        private String inputType;
        private String lable;
        private List<ItemsBean> items;
        private List<Options> options;
        private ItemsBean.VerifyEntity verify;
        private boolean haveScore;
        private boolean readonly;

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

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public List<Options> getOptions() {
            return options;
        }

        public void setOptions(List<Options> options) {
            this.options = options;
        }

        public ItemsBean.VerifyEntity getVerify() {
            return verify;
        }

        public void setVerify(ItemsBean.VerifyEntity verify) {
            this.verify = verify;
        }

        public boolean isHaveScore() {
            return haveScore;
        }

        public void setHaveScore(boolean haveScore) {
            this.haveScore = haveScore;
        }

        public boolean isReadonly() {
            return readonly;
        }

        public void setReadonly(boolean readonly) {
            this.readonly = readonly;
        }

        public static class ItemsBean {

            private String inputId;
            private String label;
            private String align;
            private String tip;
            private VerifyEntity verify;
            private boolean haveScore;
            private boolean readonly;

            public String getInputId() {
                return inputId;
            }

            public void setInputId(String inputId) {
                this.inputId = inputId;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getAlign() {
                return align;
            }

            public void setAlign(String align) {
                this.align = align;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public VerifyEntity getVerify() {
                return verify;
            }

            public void setVerify(VerifyEntity verify) {
                this.verify = verify;
            }

            public boolean isHaveScore() {
                return haveScore;
            }

            public void setHaveScore(boolean haveScore) {
                this.haveScore = haveScore;
            }

            public boolean isReadonly() {
                return readonly;
            }

            public void setReadonly(boolean readonly) {
                this.readonly = readonly;
            }

            public static class VerifyEntity {

                private String type;
                private String max;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getMax() {
                    return max;
                }

                public void setMax(String max) {
                    this.max = max;
                }
            }
        }
    }

    public static class ValuesBean extends FormValuesEntity {
    }
}
