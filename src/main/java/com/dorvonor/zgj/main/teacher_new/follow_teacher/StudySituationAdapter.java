/*
 * Row adapter for BaseData items using item_study_situation; convert sets nothing, so each row
 * shows the layout as inflated.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.BaseData;

import java.util.List;

public class StudySituationAdapter extends BaseQuickAdapter<BaseData, BaseViewHolder> {
    public StudySituationAdapter(List<BaseData> data) {
        super(R.layout.item_study_situation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseData item) {

    }
}
