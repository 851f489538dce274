/*
 * Adapter for the nested list inside a recruit row. It binds each DetailNumBean's speName2 and
 * num2 into an item_recruit_student row and sets no click listeners.
 */
package com.dorvonor.zgj.main.city;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.city.RecruitBeanCopy;

import java.util.List;

/**
 * Nested rows of an item_recruit row: one specialty name and its count per DetailNumBean.
 */
public class RecruitStudentItemAdapter extends BaseQuickAdapter<RecruitBeanCopy.DetailNumBean, BaseViewHolder> {
    public RecruitStudentItemAdapter(List<RecruitBeanCopy.DetailNumBean> data) {
        super(R.layout.item_recruit_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBeanCopy.DetailNumBean item) {
        // Both values go into the TextViews unformatted.
        helper.setText(R.id.tv_speName2, item.speName2)
                .setText(R.id.tv_num2, item.num2);
    }
}
