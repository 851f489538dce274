/*
 * Renders the graduation score list, which mixes four row kinds: a skill header, skill rows, a
 * theory header and theory rows. The constructor maps each kind to its own layout, and convert
 * picks the binding from the row's item type. Header rows carry no data and bind nothing. Data
 * rows are cast to their entity class, so a row that reports a data type must be of that class.
 */
package com.dorvonor.zgj.main.student.graduation.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.GraduationCertifyEntity;

import java.util.List;

public class GraduationScoreAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These type codes are shared with the score fragment, which builds its header rows to return
     * them.
     */
    public static final int TYPE_TITLE_SKILL = 1;
    public static final int TYPE_SKILL = 2;
    public static final int TYPE_TITLE_THEORY = 3;
    public static final int TYPE_THEORY = 4;

    private Context context;

    public GraduationScoreAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_TITLE_SKILL, R.layout.item_title_skill);
        addItemType(TYPE_SKILL, R.layout.item_graduation_certify_skill);
        addItemType(TYPE_TITLE_THEORY, R.layout.item_title_theory);
        addItemType(TYPE_THEORY, R.layout.item_graduation_certify_theory);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity multiItem) {
        switch (multiItem.getItemType()) {
            case TYPE_TITLE_SKILL:
                break;
            case TYPE_SKILL:
                GraduationCertifyEntity.SkillListBean skillTitle = (GraduationCertifyEntity.SkillListBean) multiItem;
                // Skill rows show no score here. The detail button is registered as a child click
                // so the hosting fragment's item-child-click handler can open the per-station
                // breakdown.
                holder.setText(R.id.tv_year, skillTitle.scoreYear)
                        .setText(R.id.tv_isPassed, skillTitle.isPass)
                        .addOnClickListener(R.id.tv_score_detail);
                break;
            case TYPE_TITLE_THEORY:
                break;
            case TYPE_THEORY:
                GraduationCertifyEntity.TheoryListBean theoryTitle = (GraduationCertifyEntity.TheoryListBean) multiItem;
                holder.setText(R.id.tv_year, theoryTitle.scoreYear)
                        .setText(R.id.tv_isPassed, theoryTitle.isPass)
                        .setText(R.id.tv_score, context.getString(R.string.score, theoryTitle.theoryScore));
                break;
        }
    }
}
