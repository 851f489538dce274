// Stand-in for Boxing (com.bilibili.boxing.Boxing): starts the picker screen and reads back the picked media.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {

    /**
     * Extra of the result: an ArrayList of BaseMedia.
     */
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    private Intent intent;

    private Boxing() {
    }

    /**
     * The stand-in picker always picks one image and crops nothing, so the config is not read.
     */
    public static Boxing of(BoxingConfig config) {
        return new Boxing();
    }

    public Boxing withIntent(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<BaseMedia> getResult(Intent data) {
        return data == null ? null : (ArrayList<BaseMedia>) data.getSerializableExtra(EXTRA_RESULT);
    }
}
