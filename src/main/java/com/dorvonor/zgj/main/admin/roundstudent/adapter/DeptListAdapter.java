/*
 * Shows AdminDeptEntity.DeptsBean items in the item_admindeptlist layout, one department name and
 * three head counts per row.
 */
package com.dorvonor.zgj.main.admin.roundstudent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.main.admin.model.AdminDeptEntity;

import java.util.List;

public class DeptListAdapter extends BaseQuickAdapter<AdminDeptEntity.DeptsBean,BaseViewHolder> {
    public DeptListAdapter(List<AdminDeptEntity.DeptsBean> list) {
        super(R.layout.item_admindeptlist,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminDeptEntity.DeptsBean item) {
        // Each count gets the 人 suffix by concatenation, so a count of 5 shows as 5人. setText
        // returns the holder, which lets the four calls chain.
        helper.setText(R.id.tv_department,item.deptName).setText(R.id.tv_bylz,item.monthCurrent+"人")
                .setText(R.id.tv_byck,item.monthSch+"人").setText(R.id.tv_xyrk,item.waitSch+"人");
    }
}
