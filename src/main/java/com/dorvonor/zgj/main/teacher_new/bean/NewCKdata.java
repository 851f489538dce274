/*
 * Holds a form response like FormBean, except that an input can nest a list of items. Each item
 * has its own label, align, tip, verify rule, score flag and readonly flag.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.student.InputEntity;

import java.util.List;

public class NewCKdata extends BaseData {

    /**
     * action reuses FormBean's field-less ActionBean, so it carries nothing either.
     */
    private FormBean.ActionBean action;
    private List<InputsBean> inputs;
    private List<ValuesBean> values;

    public FormBean.ActionBean getAction() {
        return action;
    }

    public List<InputsBean> getInputs() {
        return inputs;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public static class InputsBean {

        private String inputId;
        private String inputType;
        /**
         * The field and its getter are spelled lable, while ItemsBean's field is label; callers
         * must use the matching getter on each level.
         */
        private String lable;
        private List<ItemsBean> items;
        private List<Options> options;
        /**
         * The input-level verify uses the same nested VerifyEntity type as the items, so both
         * levels share one set of rule fields.
         */
        private ItemsBean.VerifyEntity verify;
        private boolean haveScore;
        private boolean readonly;

        public String getInputId() {
            return inputId;
        }

        public String getInputType() {
            return inputType;
        }

        public String getLable() {
            return lable;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public List<Options> getOptions() {
            return options;
        }

        public ItemsBean.VerifyEntity getVerify() {
            return verify;
        }

        public boolean isHaveScore() {
            return haveScore;
        }

        public boolean isReadonly() {
            return readonly;
        }

        /**
         * Items have no type or options of their own; they live under the parent input's
         * inputType.
         */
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

            public String getLabel() {
                return label;
            }

            public String getAlign() {
                return align;
            }

            public String getTip() {
                return tip;
            }

            public VerifyEntity getVerify() {
                return verify;
            }

            public boolean isHaveScore() {
                return haveScore;
            }

            public boolean isReadonly() {
                return readonly;
            }

            /**
             * Adds nothing to InputEntity.VerifyEntity, so every rule field comes from that class.
             */
            public static class VerifyEntity extends InputEntity.VerifyEntity {
            }
        }
    }

    /**
     * Like FormBean.ValuesBean, this adds nothing to FormValuesEntity.
     */
    public static class ValuesBean extends FormValuesEntity {
    }
}
