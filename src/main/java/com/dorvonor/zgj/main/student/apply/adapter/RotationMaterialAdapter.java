/*
 * Shows each material in a grid cell with its label and either its image or an add placeholder,
 * depending on whether the item has a value.
 */
package com.dorvonor.zgj.main.student.apply.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.GraduationApplyEntity;

import java.util.List;

public class RotationMaterialAdapter extends BaseQuickAdapter<GraduationApplyEntity.CommonBean, BaseViewHolder> {

    private Context context;

    public RotationMaterialAdapter(List<GraduationApplyEntity.CommonBean> data, Context context) {
        super(R.layout.item_metrial, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GraduationApplyEntity.CommonBean item) {
        helper.setText(R.id.title, item.label);
        ImageView imageView = helper.getView(R.id.content);
        // With no value the cell shows the add selector. Once RotationMaterialActivity.upImage
        // writes a path into the value and resets the data, the cell loads that path with Glide,
        // using pic_failed on error.
        if (item.value != null) {
            Glide.with(context).load(item.value).error(R.drawable.pic_failed).into(imageView);
        } else {
            // This branch also replaces any image left in a recycled cell from another item.
            imageView.setImageResource(R.drawable.selector_image_add);
        }

    }
}
