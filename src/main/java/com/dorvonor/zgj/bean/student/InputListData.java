/*
 * Groups the data of one form: a cfgFlow string, an ActionEntity, InputEntity lists under inputs
 * and datas, ValueEntity values, and formMap, which files input lists under string keys. Every
 * getter returns the stored reference, which is null when unset.
 */
package com.dorvonor.zgj.bean.student;

import com.dorvonor.zgj.bean.BaseData;

import java.util.List;
import java.util.Map;

public class InputListData extends BaseData {

    private String cfgFlow;
    private ActionEntity action;
    private List<InputEntity> inputs;
    private List<ValueEntity> values;
    private List<InputEntity> datas;
    private Map<String, List<InputEntity>> formMap;

    public String getCfgFlow() {
        return cfgFlow;
    }

    public ActionEntity getAction() {
        return action;
    }

    public List<InputEntity> getInputs() {
        return inputs;
    }

    public List<ValueEntity> getValues() {
        return values;
    }

    public List<InputEntity> getDatas() {
        return datas;
    }

    public Map<String, List<InputEntity>> getFormMap() {
        return formMap;
    }
}
