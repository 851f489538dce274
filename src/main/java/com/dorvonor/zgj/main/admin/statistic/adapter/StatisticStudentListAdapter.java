/*
 * Renders the statistics student list, turning each StatisticStudentListEntity record into an
 * item_statisticstudentlist row with four labelled text fields and an avatar.
 */
package com.dorvonor.zgj.main.admin.statistic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.ImageLoadUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.main.admin.model.StatisticStudentListEntity;

import java.util.List;

public class StatisticStudentListAdapter extends BaseQuickAdapter<StatisticStudentListEntity.DatasBean, BaseViewHolder> {
    public StatisticStudentListAdapter(List<StatisticStudentListEntity.DatasBean> data) {
        super(R.layout.item_statisticstudentlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticStudentListEntity.DatasBean item) {
        // Each value gets its label by concatenation, in this order: name, personnel type,
        // training type, training specialty. A null value appears as the word null.
        helper.setText(R.id.name, "姓名：" + item.userName)
                .setText(R.id.type, "人员类型：" + item.doctorTypeName)
                .setText(R.id.taaintype, "培训类型：" + item.trainingTypeName)
                .setText(R.id.train_spe, "培训专业：" + item.trainingSpeName);
        ImageView ivHead = helper.getView(R.id.iv_head);
        // The image loader gets the activity found from iv_head rather than a stored context,
        // along with the avatar URL and the placeholder drawable.
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(ivHead),
                item.userHeadImg, ivHead,R.drawable.head_placeholder);
    }
}
