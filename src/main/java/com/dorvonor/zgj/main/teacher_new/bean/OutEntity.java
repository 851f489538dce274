/*
 * Groups five string values, defen, chengji, jineng, kaoguan1 and kaoguan2, behind getters and
 * setters that do no validation or conversion.
 */
package com.dorvonor.zgj.main.teacher_new.bean;

import java.io.Serializable;

public class OutEntity implements Serializable {
    /**
     * Every value is kept as a String, so numeric parsing, formatting and null checks fall to the
     * reader; kaoguan1 and kaoguan2 are two fixed slots rather than a list.
     */
    private String defen;
    private String chengji;
    private String jineng;
    private String kaoguan1;
    private String kaoguan2;

    public String getChengji() {
        return chengji;
    }

    public void setChengji(String chengji) {
        this.chengji = chengji;
    }

    public String getJineng() {
        return jineng;
    }

    public void setJineng(String jineng) {
        this.jineng = jineng;
    }

    public String getDefen() {
        return defen;
    }

    public void setDefen(String defen) {
        this.defen = defen;
    }

    public String getKaoguan1() {
        return kaoguan1;
    }

    public void setKaoguan1(String kaoguan1) {
        this.kaoguan1 = kaoguan1;
    }

    public String getKaoguan2() {
        return kaoguan2;
    }

    public void setKaoguan2(String kaoguan2) {
        this.kaoguan2 = kaoguan2;
    }
}
