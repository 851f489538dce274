/*
 * Shows a flat list of preformatted score lines, one per row, and puts each string into the row's
 * score text unchanged; all formatting happens before the list arrives.
 */
package com.dorvonor.zgj.main.student.graduation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;

import java.util.List;

public class ScoreDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ScoreDetailAdapter(List<String> data) {
        super(R.layout.item_score_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tv_score, item);
    }
}
