/*
 * Holds a name string and an id string, with no behaviour.
 */
package com.dorvonor.zgj.bean.student;

public class ActionBean {
    public String name;
    public String id;
}
