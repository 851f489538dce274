/*
 * Binds YQXYEntity records to item_yqxy rows that compare a trainee's original and current
 * completion years, show the delay reason, and load the avatar.
 */
package com.dorvonor.zgj.main.admin.statistic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.ImageLoadUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.main.admin.model.YQXYEntity;

import java.util.List;

public class YQXYAdapter extends BaseQuickAdapter<YQXYEntity.DatasBean, BaseViewHolder> {
    public YQXYAdapter(List<YQXYEntity.DatasBean> data) {
        super(R.layout.item_yqxy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YQXYEntity.DatasBean item) {
        // The original year comes from sessionNumber and the current one from graduationYear. For
        // a record holding 2020 and 2021, the row shows 原结业年份：2020 and 现结业年份：2021.
        helper.setText(R.id.stuname, "姓名：" + item.userName)
                .setText(R.id.spe, "培训专业：" + item.trainingSpeName)
                .setText(R.id.yuanjieye, "原结业年份：" + item.sessionNumber)
                .setText(R.id.xianjieye, "现结业年份：" + item.graduationYear)
                .setText(R.id.returnreason, item.delayreason);

        ImageView stuHead = helper.getView(R.id.stuHead);

        ImageLoadUtil.showImage(UiUtils.getActivityFromView(stuHead),
                item.userHeadImg, stuHead,R.drawable.head_placeholder);
    }
}
