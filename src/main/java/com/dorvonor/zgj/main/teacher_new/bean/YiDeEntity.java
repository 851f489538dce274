/*
 * Serializable holder of five String values (yivalues, rjvalues, tjvalues, zsvalues, lxvalues),
 * each with a plain getter and setter.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or renaming a field changes the computed
 * stream identity, and data serialized earlier may no longer read back.
 */
public class YiDeEntity implements Serializable{
    String yivalues;
    String rjvalues;
    String tjvalues;


    String zsvalues;

    public String getZsvalues() {
        return zsvalues;
    }

    public void setZsvalues(String zsvalues) {
        this.zsvalues = zsvalues;
    }

    public String getLxvalues() {
        return lxvalues;
    }

    public void setLxvalues(String lxvalues) {
        this.lxvalues = lxvalues;
    }

    /**
     * Declared below its accessors. Like the other fields it is package-private, so code in this
     * package can bypass the setters.
     */
    String lxvalues;

    public String getYivalues() {
        return yivalues;
    }

    public void setYivalues(String yivalues) {
        this.yivalues = yivalues;
    }

    public String getRjvalues() {
        return rjvalues;
    }

    public void setRjvalues(String rjvalues) {
        this.rjvalues = rjvalues;
    }

    public String getTjvalues() {
        return tjvalues;
    }

    public void setTjvalues(String tjvalues) {
        this.tjvalues = tjvalues;
    }


}
