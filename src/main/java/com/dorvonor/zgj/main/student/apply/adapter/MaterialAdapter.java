/*
 * Shows each material as its label with an image that Glide loads from the item's value, falling
 * back to pic_failed on a load error. The image is made a child-click target for the host's
 * OnItemChildClickListener.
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

public class MaterialAdapter extends BaseQuickAdapter<GraduationApplyEntity.CommonBean, BaseViewHolder> {

    private Context context;

    public MaterialAdapter(List<GraduationApplyEntity.CommonBean> data, Context context) {
        super(R.layout.item_graduation_metrial, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GraduationApplyEntity.CommonBean item) {
        helper.setText(R.id.title, item.label);
        ImageView photo = helper.getView(R.id.content);
        Glide.with(context)
                .load(item.value)
                .error(R.drawable.pic_failed)
                .into(photo);
        // Without this registration, taps on the image would not reach OnItemChildClickListener.
        helper.addOnClickListener(R.id.content);
    }
}
