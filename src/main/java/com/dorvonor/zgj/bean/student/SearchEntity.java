/*
 * Four read-only strings (type, name, key and value) with getters only and no setters or
 * constructor arguments.
 */
package com.dorvonor.zgj.bean.student;

public class SearchEntity {

    private String type;
    private String name;
    private String key;
    private String value;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
