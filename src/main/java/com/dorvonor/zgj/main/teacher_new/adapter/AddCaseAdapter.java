package com.dorvonor.zgj.main.teacher_new.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.CommonDetailData;

import java.util.List;

/**
 * Image grid cells. When editing, the caller puts an empty entry at position 0, drawn as the
 * add-image cell; every other cell loads its image, with pic_failed shown if loading fails.
 */
public class AddCaseAdapter extends BaseQuickAdapter<CommonDetailData.UploadImageEntity, BaseViewHolder> {

    private Context context;
    private boolean isNeedEdit;

    public AddCaseAdapter(List<CommonDetailData.UploadImageEntity> data, Context context, boolean isNeedEdit) {
        super(R.layout.item_add_case, data);
        this.context = context;
        this.isNeedEdit = isNeedEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonDetailData.UploadImageEntity item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        if (isNeedEdit && helper.getLayoutPosition() == 0) {
            imageView.setImageResource(R.drawable.selector_image_add);
        } else {
            Glide.with(context).load(item.thumbUrl).error(R.drawable.pic_failed).into(imageView);
        }
    }
}
