/*
 * Binds each transferred-in trainee record to an item_instudent row, showing name, training
 * specialty and former base (historyOrgName) as labelled text, with the avatar loaded into the
 * stuHead view.
 */
package com.dorvonor.zgj.main.admin.statistic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.ImageLoadUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.main.admin.model.InstudentEntity;

import java.util.List;

public class InstudentAdapter extends BaseQuickAdapter<InstudentEntity.DatasBean, BaseViewHolder> {
    public InstudentAdapter(List<InstudentEntity.DatasBean> data) {
        // InStudentFragment builds this adapter with null, and BaseQuickAdapter treats a null list
        // as empty.
        super(R.layout.item_instudent, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstudentEntity.DatasBean item) {
        ImageView stuHead = helper.getView(R.id.stuHead);
        // Each label is joined to its value by plain concatenation, so a null field shows as the
        // word null after its label.
        helper.setText(R.id.stuname, "姓名：" + item.userName)
                .setText(R.id.currentSpe, "培训专业：" + item.trainingSpeName)
                .setText(R.id.currentBase, "原基地:" + item.historyOrgName);

        ImageLoadUtil.showImage(UiUtils.getActivityFromView(stuHead),
                item.userHeadImg, stuHead,R.drawable.head_placeholder);
    }
}
