/*
 * Binds ActivityStuEntity.DatasBean items to the item_activity_stu row layout, which holds both a
 * collapsed and an expanded copy of the name, grade and specialty views. Each bind shows one copy,
 * chosen by the item's isExpand flag. The isSigned flag fixed at construction decides whether the
 * trailing column shows expand/collapse labels or the registration time.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.teacher.ActivityStuEntity;

import java.util.List;

public class ActivitySingedExpandAdapter extends BaseQuickAdapter<ActivityStuEntity.DatasBean, BaseViewHolder> {

    private final Context mContext;
    /**
     * Chosen once per adapter: true for the sign-in tab, false for the enrolment tab.
     */
    private boolean isSigned;

    public ActivitySingedExpandAdapter(List<ActivityStuEntity.DatasBean> data, Context context, boolean isSigned) {
        super(R.layout.item_activity_stu, data);
        this.mContext = context;
        this.isSigned = isSigned;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityStuEntity.DatasBean item) {
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_name_exp, item.userName)
                .setText(R.id.tv_grade, item.sessionNumber + "级")
                .setText(R.id.tv_grade_exp, item.sessionNumber + "级")
                .setText(R.id.tv_train_spe, item.speName)
                .setText(R.id.tv_train_spe_exp, item.speName)
                .setText(R.id.tv_num, isSigned?"展开":item.regiestTime)
                .setText(R.id.tv_num_exp, isSigned?"收起":item.regiestTime)
                .setGone(R.id.rl_cos, !item.isExpand)
                .setGone(R.id.rl_expand, item.isExpand)
                .setGone(R.id.expand_layout,item.isExpand)
                .setGone(R.id.ic_more,isSigned)
                .setGone(R.id.ic_more_exp,isSigned);

        // The sign-out line is hidden when siginTime2 is null or empty. The sign-in text is always
        // set, so a null siginTime is shown as the text "null" after its label.
        helper.setText(R.id.qiantui_time, "签退时间："+ item.siginTime2)
                .setText(R.id.qiandao_time, "签到时间："+ item.siginTime)
                .setGone(R.id.qiantui, !TextUtils.isEmpty(item.siginTime2));
    }
}
