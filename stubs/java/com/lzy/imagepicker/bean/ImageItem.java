// Stand-in for ImagePicker (com.lzy.imagepicker.bean.ImageItem): a picked image file.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    /**
     * In bytes.
     */
    public long size;
    public int width;
    public int height;
    /**
     * Last change of the file, in milliseconds.
     */
    public long addTime;
}
