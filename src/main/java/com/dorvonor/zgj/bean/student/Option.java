package com.dorvonor.zgj.bean.student;

import java.io.Serializable;

public class Option implements Serializable {

    private boolean save;
    private boolean del;
    private boolean add;

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
