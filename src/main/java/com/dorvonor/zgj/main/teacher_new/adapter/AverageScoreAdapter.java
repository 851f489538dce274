/*
 * Binds each evaluation target row into item_average_score, putting targetName and evalScore into
 * their two text views exactly as received. The list given to the constructor becomes the
 * adapter's data.
 */
package com.dorvonor.zgj.main.teacher_new.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.teacher.AverageScoreEntity;

import java.util.List;

/**
 * One row per evaluation target with its average score.
 */
public class AverageScoreAdapter extends BaseQuickAdapter<AverageScoreEntity.DatasBean, BaseViewHolder> {

    public AverageScoreAdapter(List<AverageScoreEntity.DatasBean> data) {
        super(R.layout.item_average_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AverageScoreEntity.DatasBean item) {
        // Both values are set without formatting, so a null shows as empty text.
        helper.setText(R.id.tv_targetName, item.targetName)
                .setText(R.id.tv_evalScore, item.evalScore);
    }
}
