/*
 * Describes one form input: display text, option choices, a nested VerifyEntity of checks, and
 * flags. Only the entered value and values have setters, so every other private field is read-only
 * through this class.
 */
package com.dorvonor.zgj.bean.student;

import java.util.ArrayList;
import java.util.List;

public class InputEntity {

    private String inputId;
    private String inputType;
    private String label;
    private String placeholder;
    private String value;
    /**
     * Starts as an empty list, so getValues is non-null until setValues is given null.
     */
    private List<String> values = new ArrayList<>();
    private List<OptionsEntity> options;
    private VerifyEntity verify;
    private String path;
    private boolean required;
    private boolean readonly;
    /**
     * Public and writable directly, unlike the other flags, which are private with getters only.
     */
    public boolean isHidden;

    public String getInputId() {
        return inputId;
    }

    public String getInputType() {
        return inputType;
    }

    public String getLabel() {
        return label;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public List<OptionsEntity> getOptions() {
        return options;
    }

    public VerifyEntity getVerify() {
        return verify;
    }

    public String getPath() {
        return path;
    }

    /**
     * Named getRequired rather than isRequired; it returns the stored flag, false by default.
     */
    public boolean getRequired() {
        return required;
    }

    public boolean isReadonly() {
        return readonly;
    }

    /**
     * Validation settings of an input; max is a string, so it must be parsed before any numeric
     * check.
     */
    public static class VerifyEntity {

        private String type;
        private String max;
        /**
         * Public like isHidden, so it is read and written without an accessor.
         */
        public String dateFmt;

        public String getType() {
            return type;
        }

        public String getMax() {
            return max;
        }
    }
}
