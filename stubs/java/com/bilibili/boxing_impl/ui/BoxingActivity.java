// Stand-in for Boxing (com.bilibili.boxing_impl.ui.BoxingActivity): the ImagePicker stand-in's list of the pictures
// folder's images, to pick one from; it is returned as an ImageMedia.
package com.bilibili.boxing_impl.ui;

import android.content.Intent;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxingActivity extends ImageGridActivity {

    @Override
    protected int selectLimit() {
        return 1;
    }

    @Override
    protected void returnPicked(List<File> picked) {
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new ImageMedia(picked.get(0).getAbsolutePath()));
        setResult(RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, medias));
    }
}
