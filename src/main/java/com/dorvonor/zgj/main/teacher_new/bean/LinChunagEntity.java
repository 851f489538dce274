/*
 * Carries five independent string fields, zsValues, jnValues, swValues, zlValues and wzValues,
 * each with a plain getter and setter; nothing links them to one another or checks their content.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import java.io.Serializable;

/**
 * Implements Serializable but declares no serialVersionUID, so the runtime computes one from the
 * class shape, and adding, removing or renaming a field changes that computed value.
 */
public class LinChunagEntity implements Serializable{
    private String zsValues;
    private String jnValues;
    private String swValues;
    private String zlValues;
    private String wzValues;

    public String getZsValues() {
        return zsValues;
    }

    public void setZsValues(String zsValues) {
        this.zsValues = zsValues;
    }

    public String getJnValues() {
        return jnValues;
    }

    public void setJnValues(String jnValues) {
        this.jnValues = jnValues;
    }

    public String getSwValues() {
        return swValues;
    }

    public void setSwValues(String swValues) {
        this.swValues = swValues;
    }

    public String getZlValues() {
        return zlValues;
    }

    public void setZlValues(String zlValues) {
        this.zlValues = zlValues;
    }

    public String getWzValues() {
        return wzValues;
    }

    public void setWzValues(String wzValues) {
        this.wzValues = wzValues;
    }
}
