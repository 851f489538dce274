/*
 * Pairs a title string with an int img value, both set by the constructor.
 */
package com.dorvonor.zgj.bean;

/**
 * 首页模块entity
 */

public class StudentModuleEntity {

    public String title;
    public int img;

    public StudentModuleEntity(String title, int img) {
        this.title = title;
        this.img = img;
    }
}
