// Stand-in for Boxing (com.bilibili.boxing.model.config.BoxingConfig): what the picker is asked to pick.
package com.bilibili.boxing.model.config;

/**
 * The stand-in picker always picks one image, so nothing here is read.
 */
public class BoxingConfig {

    public enum Mode {
        SINGLE_IMG
    }

    public BoxingConfig(Mode mode) {
    }

    // Crop, placeholder and camera tile belong to the library's own screen; the stand-in has none.
    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        return this;
    }

    public BoxingConfig needCamera(int cameraRes) {
        return this;
    }
}
