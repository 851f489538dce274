/*
 * Holds one row of the practice target table: ying, yi and wan, all as strings. It is Serializable
 * so that ZhiBiaoActivity can receive a list of these through getSerializableExtra.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import java.io.Serializable;

public class ZhiBiaoEntity implements Serializable {

    private String ying;
    private String yi;
    private String wan;

    public String getYing() {
        return ying;
    }

    public void setYing(String ying) {
        this.ying = ying;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public String getWan() {
        return wan;
    }

    public void setWan(String wan) {
        this.wan = wan;
    }
}
