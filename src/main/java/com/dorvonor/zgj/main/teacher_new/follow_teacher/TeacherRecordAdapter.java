/*
 * Binds each review row's doctor name, specialty, category and session into item_teacher_record.
 * It registers the row's exam view so taps reach TeacherRecordActivity.onItemChildClick with the
 * row position.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.teacher.TeacherRecordEntity;

import java.util.List;

public class TeacherRecordAdapter extends BaseQuickAdapter<TeacherRecordEntity.DatasBean, BaseViewHolder> {


    public TeacherRecordAdapter(List<TeacherRecordEntity.DatasBean> data) {
        super(R.layout.item_teacher_record,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherRecordEntity.DatasBean item) {
        helper
                .setText(R.id.doctorName,item.doctorName)
                .setText(R.id.trainingSpeName,item.trainingSpeName)
                .setText(R.id.doctorCategoryName,item.doctorCategoryName)
                .setText(R.id.sessionNumber,item.sessionNumber)
                .addOnClickListener(R.id.exam);
    }


}
