/*
 * Options with two constructors: an empty one, and one that sets optionId and optionDesc through
 * the inherited setters.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.main.teacher_new.bean.Options;

/**
 * 表单选项：optionId、optionDesc
 */
public class OptionsEntity extends Options {

    public OptionsEntity() {
    }

    public OptionsEntity(String optionId, String optionDesc) {
        setOptionId(optionId);
        setOptionDesc(optionDesc);
    }
}
