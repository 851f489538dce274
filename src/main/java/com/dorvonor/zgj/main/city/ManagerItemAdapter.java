/*
 * Binds each RecruitBean of the list to one item_manager row, copying its order, orgName,
 * sessionNumber and num fields into four TextViews.
 */
package com.dorvonor.zgj.main.city;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.city.RecruitBean;

import java.util.List;

public class ManagerItemAdapter extends BaseQuickAdapter<RecruitBean,BaseViewHolder>{
    public ManagerItemAdapter( List<RecruitBean> data) {
        super(R.layout.item_manager, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, RecruitBean item) {
        // The holder setters return the holder, so the four text bindings chain; any field added
        // to RecruitBean needs its own setText here to appear.
        helper.setText(R.id.tv_order,item.order)
                .setText(R.id.tv_orgName,item.orgName)
                .setText(R.id.tv_sessionNumber,item.sessionNumber)
                .setText(R.id.tv_num,item.num);

    }
}
