/*
 * Binds each RecruitBean into the item_recruit row layout by copying five of its fields into text
 * views; the data list is handed to the base adapter at construction.
 */
package com.dorvonor.zgj.main.city;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.city.RecruitBean;

import java.util.List;

public class RecruitStudentQueryAdapter extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {


    public RecruitStudentQueryAdapter(List<RecruitBean> data) {
        super(R.layout.item_recruit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBean item) {
        // The text views are filled in a fixed order: order, organization name, specialty name,
        // session number and count.
        helper.setText(R.id.tv_order,item.order)
                .setText(R.id.tv_orgName,item.orgName)
                .setText(R.id.tv_speName,item.speName)
                .setText(R.id.tv_sessionNumber,item.sessionNumber)
                .setText(R.id.tv_num,item.num);
    }
}
