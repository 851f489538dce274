package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.content.Context;

import com.dorvonor.zgj.adapter.SpinnerTextAdapter;
import com.dorvonor.zgj.bean.teacher.TeacherRecordEntity;

import java.util.List;

/**
 * Spinner rows of the specialties that belong to the chosen training category, by name.
 */
public class CorrespondAdapter extends SpinnerTextAdapter<TeacherRecordEntity.SearchDataBean.SearchBean.dictBean> {

    public CorrespondAdapter(Context context, List<TeacherRecordEntity.SearchDataBean.SearchBean.dictBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(TeacherRecordEntity.SearchDataBean.SearchBean.dictBean item) {
        return item.name;
    }
}
