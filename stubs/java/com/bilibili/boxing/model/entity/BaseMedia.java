// Stand-in for Boxing (com.bilibili.boxing.model.entity.BaseMedia): a picked media file.
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

public abstract class BaseMedia implements Serializable {
    private final String path;

    protected BaseMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
