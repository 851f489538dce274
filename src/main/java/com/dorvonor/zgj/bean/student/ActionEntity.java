/*
 * Holds del, save and upload strings.
 */
package com.dorvonor.zgj.bean.student;

public class ActionEntity {
    private String del;
    private String save;
    /**
     * Public with no accessor, unlike del and save, which are reached only through getters and
     * setters.
     */
    public String upload;

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public String getSave() {
        return save;
    }

    public void setSave(String save) {
        this.save = save;
    }



}
