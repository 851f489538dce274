package com.dorvonor.zgj.main.city;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.city.ManagerEntity;

import java.util.List;

/**
 * One menu row per ManagerEntity: main title, sub title and a "see" button whose clicks reach the
 * item-child-click listener.
 */
public class ManagerTrainAdapter extends BaseQuickAdapter<ManagerEntity, BaseViewHolder> {
    public ManagerTrainAdapter(List<ManagerEntity> data) {
        super(R.layout.item_manager_train, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerEntity item) {
        helper.setText(R.id.tv_mainTitle, item.mainTitle)
                .setText(R.id.tv_subTitle, item.subTitle)
                .addOnClickListener(R.id.bt_see);
    }
}
