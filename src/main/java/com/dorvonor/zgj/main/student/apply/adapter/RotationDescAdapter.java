/*
 * Binds one rotation entry per row, putting its department names, months, dates and completion and
 * audit figures into the matching text views.
 */
package com.dorvonor.zgj.main.student.apply.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.RotationListBean;

import java.util.List;

public class RotationDescAdapter extends BaseQuickAdapter<RotationListBean, BaseViewHolder> {

    private Context context;

    public RotationDescAdapter(List<RotationListBean> data, Context context) {
        super(R.layout.item_rotation_desc, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RotationListBean item) {
        helper.setText(R.id.standardDeptName, item.standardDeptName)
                .setText(R.id.schMonth, item.schMonth)
                .setText(R.id.schDeptName, item.schDeptName)
                .setText(R.id.schDate, item.schDate)
                .setText(R.id.completeBi, item.completeBi)
                .setText(R.id.outCompleteBi, item.outCompleteBi)
                .setText(R.id.auditBi, item.auditBi);
        // Registers iv_out_dept for child clicks; RotationDescActivity listens for that id to open
        // the entry's image.
        helper.addOnClickListener(R.id.iv_out_dept);
    }
}
