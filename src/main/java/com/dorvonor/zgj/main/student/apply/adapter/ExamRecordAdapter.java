/*
 * Fills each exam sign-up row with the item's order, creation time, audit status, test id and
 * training type. It also fills in the reasons recorded at the city, local and global levels, one
 * text view per field.
 */
package com.dorvonor.zgj.main.student.apply.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.ExamRecordEntity;

import java.util.List;

public class ExamRecordAdapter extends BaseQuickAdapter<ExamRecordEntity.DatasBean.SignupsBean, BaseViewHolder> {
    public ExamRecordAdapter(List<ExamRecordEntity.DatasBean.SignupsBean> data) {
        super(R.layout.item_exam_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamRecordEntity.DatasBean.SignupsBean item) {
        // The setters chain on the holder, so all eight fields are written on every bind and
        // replace any values left from a recycled row.
        helper.setText(R.id.order, item.order)
                .setText(R.id.createTime, item.createTime)
                .setText(R.id.auditStatusName, item.auditStatusName)
                .setText(R.id.cityReason, item.cityReason)
                .setText(R.id.testId, item.testId)
                .setText(R.id.trainingTypeName, item.trainingTypeName)
                .setText(R.id.localReason, item.localReason)
                .setText(R.id.globalReason, item.globalReason);
    }
}
