/*
 * Renders RecruitBean rows into item_manager_graduation, tinting odd rows and choosing the status
 * column's text by a flag set through setResult.
 */
package com.dorvonor.zgj.main.city;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.city.RecruitBean;

import java.util.List;

public class ManagerGraduationAdapter extends BaseQuickAdapter<RecruitBean, BaseViewHolder> {
    private Context context;
    /**
     * When true, the status column shows isPass; otherwise it shows auditStatusName.
     */
    private boolean isResult;

    public ManagerGraduationAdapter(Context context, List<RecruitBean> data) {
        super(R.layout.item_manager_graduation, data);
        this.context = context;
    }
    public void setResult(boolean result) {
        isResult = result;
    }


    @Override
    public int getParentPosition(RecruitBean item) {
        return super.getParentPosition(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitBean item) {
        // Holders are not recycled, so the odd-row tint set below stays with the one row it was
        // applied to.
        helper.setIsRecyclable(false);
        LinearLayout ll = helper.getView(R.id.linear_Layout);
        // Layout positions 1, 3, 5 and so on get the light-blue background, while even positions
        // keep the layout's default.
        if (helper.getLayoutPosition() % 2 == 1) {
            ll.setBackgroundColor(context.getResources().getColor(R.color.blue_F6FBFF));
        }
        helper.setText(R.id.tv_order, item.order).setText(R.id.tv_orgName, item.orgName).setText(R.id.tv_name, item.userName);
        if (isResult)
            helper.setText(R.id.tv_auditStatusName, item.isPass);
        else
            helper.setText(R.id.tv_auditStatusName, item.auditStatusName);
    }
}
