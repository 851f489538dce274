/*
 * Does the same row binding as InstudentAdapter and reuses the item_instudent layout, but its base
 * line shows the trainee's current base (orgName) instead of the former one; OutStudentFragment
 * supplies it with InstudentEntity records.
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

public class OutStudentAdapter extends BaseQuickAdapter<InstudentEntity.DatasBean, BaseViewHolder> {
    public OutStudentAdapter(List<InstudentEntity.DatasBean> data) {
        super(R.layout.item_instudent, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstudentEntity.DatasBean item) {
        ImageView stuHead = helper.getView(R.id.stuHead);
        helper.setText(R.id.stuname, "姓名：" + item.userName)
                .setText(R.id.currentSpe, "培训专业：" + item.trainingSpeName)
                .setText(R.id.currentBase, "现基地:" + item.orgName);

        // The avatar URL is loaded into stuHead through the activity resolved from that view, and
        // the head placeholder drawable is passed along.
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(stuHead),
                item.userHeadImg, stuHead,R.drawable.head_placeholder);
    }
}
