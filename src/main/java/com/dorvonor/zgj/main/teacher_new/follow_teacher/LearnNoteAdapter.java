/*
 * Fills each trainee row with the serial number, name, specialty, category and year, plus a shared
 * label cut from the review title, and reports taps on the exam view as a child click.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.teacher.TeacherRecordEntity;

import java.util.List;

public class LearnNoteAdapter extends BaseQuickAdapter<TeacherRecordEntity.DatasBean, BaseViewHolder> {
    private String title;

    public LearnNoteAdapter(List<TeacherRecordEntity.DatasBean> data,String title) {
        super(R.layout.item_learn_note, data);
        this.title = title;
    }


    @Override
    protected void convert(BaseViewHolder helper, TeacherRecordEntity.DatasBean item) {
        helper.setText(R.id.serial_no,item.count)
                .setText(R.id.doctorName,item.doctorName)
                .setText(R.id.trainingSpeName,item.trainingSpeName)
                .setText(R.id.doctorCategoryName,item.doctorCategoryName)
                .setText(R.id.sessionNumber,item.sessionNumber)
                .addOnClickListener(R.id.exam);//批改

        ((TextView)helper.getView(R.id.title)).setText(title.substring(0,title.length()-2));
    }
}
