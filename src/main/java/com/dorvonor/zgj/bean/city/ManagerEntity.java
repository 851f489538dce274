/*
 * Holds a main title and a subtitle, both set by the constructor.
 */
package com.dorvonor.zgj.bean.city;

public class ManagerEntity {
    public String mainTitle;
    public String subTitle;

    public ManagerEntity(String mainTitle, String subTitle) {
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }
}
