/*
 * Renders rotation data as two kinds of rows: a titled group that nests its own list of rotation
 * entries through RotationDescAdapter, and a summary row of four totals and averages. Each item's
 * getItemType chooses both the layout registered in the constructor and the branch taken in
 * convert.
 */
package com.dorvonor.zgj.main.student.apply.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.GraduationApplyEntity;

import java.util.List;

public class RotationAdapter extends BaseMultiItemQuickAdapter<GraduationApplyEntity.DataListBean, BaseViewHolder> {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_AFTER = 1;

    private Context context;

    public RotationAdapter(List<GraduationApplyEntity.DataListBean> data, Context context) {
        super(data);
        addItemType(TYPE_TEXT, R.layout.item_graduation_rotation);
        addItemType(TYPE_AFTER, R.layout.item_graduation_after);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GraduationApplyEntity.DataListBean item) {
        switch (item.getItemType()) {
            case TYPE_TEXT:
                helper.setText(R.id.title, item.rotationType);
                RecyclerView subRecyclerView = helper.getView(R.id.recycleView);
                // A new layout manager and sub-adapter are created on every bind, so a recycled
                // group row always shows the current item's rotationList rather than the previous
                // one.
                subRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                RotationDescAdapter subAdapter = new RotationDescAdapter(item.rotationList,context);
                subAdapter.bindToRecyclerView(subRecyclerView);
                break;
            case TYPE_AFTER:
                // Summary rows display four values already held by the item; nothing is calculated
                // here.
                helper.setText(R.id.allSchMonth, item.allSchMonth)
                        .setText(R.id.avgAuditBiAvg, item.avgAuditBiAvg)
                        .setText(R.id.completeBiAvg, item.completeBiAvg)
                        .setText(R.id.outCompleteBiAvg, item.outCompleteBiAvg);
                break;
        }

    }
}
