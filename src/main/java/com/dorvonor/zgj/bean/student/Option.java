/*
 * Three read-only boolean flags, false by default; being Serializable, an instance can be put in
 * an Intent extra or Bundle.
 */
package com.dorvonor.zgj.bean.student;

import java.io.Serializable;

public class Option implements Serializable {

    private boolean save;
    private boolean del;
    private boolean add;

    public boolean isSave() {
        return save;
    }

    public boolean isDel() {
        return del;
    }

    public boolean isAdd() {
        return add;
    }
}
