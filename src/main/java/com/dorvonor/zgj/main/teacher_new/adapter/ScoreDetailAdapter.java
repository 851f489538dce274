package com.dorvonor.zgj.main.teacher_new.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.teacher.ScoreDetailEntity;

import java.util.List;

/**
 * One row per evaluation: the student, sign-in and sign-out times, the score with its per-target
 * scores, and a button that makes the score effective or not effective.
 */
public class ScoreDetailAdapter extends BaseQuickAdapter<ScoreDetailEntity.DatasBean, BaseViewHolder> {

    public ScoreDetailAdapter(Context context, List<ScoreDetailEntity.DatasBean> data) {
        super(R.layout.item_exercise_score_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDetailEntity.DatasBean item) {
        StringBuilder targets = new StringBuilder();
        if (item.targets != null) {
            for (ScoreDetailEntity.DatasBean.TargetsBean target : item.targets) {
                targets.append(target.targetName).append("：").append(target.evalScore).append("\n");
            }
        }
        // isEffective "Y" is an effective score, so the button offers the opposite.
        helper.setText(R.id.tv_userName, item.userName)
                .setText(R.id.tv_speName, item.sessionNumber + " " + item.speName)
                .setText(R.id.tv_siginTime, "签到时间：" + item.siginTime)
                .setText(R.id.tv_siginTime2, "签退时间：" + item.siginTime2)
                .setText(R.id.tv_evalScore, "评分：" + item.evalScore)
                .setText(R.id.tv_targets, targets.toString().trim())
                .setText(R.id.tv_save, "Y".equals(item.isEffective) ? "设为无效" : "设为有效")
                .addOnClickListener(R.id.layout_save);
    }
}
