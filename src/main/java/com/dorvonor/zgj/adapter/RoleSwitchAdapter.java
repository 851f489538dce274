/*
 * Binds a list of SysRoleListBean items to rows for the user to pick from; BaseQuickAdapter calls
 * convert once for each visible row with that row's item.
 */
package com.dorvonor.zgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.SysRoleListBean;

import java.util.List;

/**
 * One row per role the user can switch to, showing its roleName.
 */
public class RoleSwitchAdapter extends BaseQuickAdapter<SysRoleListBean, BaseViewHolder> {
    public RoleSwitchAdapter(List<SysRoleListBean> data) {
        // The base class inflates this layout for every row it creates.
        super(R.layout.item_role_switch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysRoleListBean item) {
        helper.setText(R.id.tv_roleName, item.roleName);
    }
}
