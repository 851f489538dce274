/*
 * Supplies the training category items to SpinnerTextAdapter, which shows the string getText
 * returns for each row.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.content.Context;

import com.dorvonor.zgj.adapter.SpinnerTextAdapter;
import com.dorvonor.zgj.bean.teacher.TeacherRecordEntity;

import java.util.List;

/**
 * Spinner rows of the training categories, by dictName.
 */
public class SpinnerTeacherAdapter extends SpinnerTextAdapter<TeacherRecordEntity.SearchDataBean.SearchBean> {

    public SpinnerTeacherAdapter(Context context, List<TeacherRecordEntity.SearchDataBean.SearchBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(TeacherRecordEntity.SearchDataBean.SearchBean item) {
        // The text is dictName as received, with no fallback.
        return item.dictName;
    }
}
