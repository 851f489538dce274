// Stand-in for ImagePicker (com.lzy.imagepicker.ImagePicker): the shared settings of the picture picker and its
// result keys.
package com.lzy.imagepicker;

public class ImagePicker {

    /**
     * Extra of the result: an ArrayList of ImageItem.
     */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    /**
     * Result code of a confirmed choice.
     */
    public static final int RESULT_CODE_ITEMS = 1004;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private int selectLimit = 9;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }
}
