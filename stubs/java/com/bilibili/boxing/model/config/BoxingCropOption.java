// Stand-in for Boxing (com.bilibili.boxing.model.config.BoxingCropOption): where a cropped image is to be written;
// the stand-in picker does not crop.
package com.bilibili.boxing.model.config;

import android.net.Uri;

public class BoxingCropOption {

    public BoxingCropOption(Uri destination) {
    }
}
