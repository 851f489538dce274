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

    public void setCfgFlow(String cfgFlow) {
        this.cfgFlow = cfgFlow;
    }

    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public List<InputEntity> getInputs() {
        return inputs;
    }

    public void setInputs(List<InputEntity> inputs) {
        this.inputs = inputs;
    }

    public List<ValueEntity> getValues() {
        return values;
    }

    public void setValues(List<ValueEntity> values) {
        this.values = values;
    }

    public List<InputEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<InputEntity> datas) {
        this.datas = datas;
    }

    public Map<String, List<InputEntity>> getFormMap() {
        return formMap;
    }

    public void setFormMap(Map<String, List<InputEntity>> formMap) {
        this.formMap = formMap;
    }
}
