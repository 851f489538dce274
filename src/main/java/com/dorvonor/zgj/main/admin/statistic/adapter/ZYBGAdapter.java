/*
 * Binds ZYBGEntity records to item_zybg rows showing the trainee's name, former specialty from
 * historyTrainingSpeName, current specialty from trainingSpeName, and the avatar.
 */
package com.dorvonor.zgj.main.admin.statistic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.ImageLoadUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.main.admin.model.ZYBGEntity;

import java.util.List;

public class ZYBGAdapter extends BaseQuickAdapter<ZYBGEntity.DatasBean,BaseViewHolder> {
    public ZYBGAdapter(List<ZYBGEntity.DatasBean> data) {
        super(R.layout.item_zybg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZYBGEntity.DatasBean item) {
        // Both specialties come from the same record, and historyTrainingSpeName holds the one
        // before the change. A missing value prints as null after its label.
        helper.setText(R.id.stuname,"姓名："+item.userName)
                .setText(R.id.pastSpe,"原专业："+item.historyTrainingSpeName)
                .setText(R.id.currentSpe,"现专业："+item.trainingSpeName);
        ImageView stuHead = helper.getView(R.id.stuHead);
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(stuHead),item.userHeadImg,stuHead,R.drawable.head_placeholder);
    }
}
