package com.dorvonor.zgj.main.student.apply.adapter;

import android.content.Context;

import com.dorvonor.zgj.adapter.SpinnerTextAdapter;
import com.dorvonor.zgj.bean.student.ExamAgainEntity;

import java.util.List;

/**
 * Spinner rows of the specialties a re-exam can change to, by changeSpeName.
 */
public class SpinnerTypeAdapter extends SpinnerTextAdapter<ExamAgainEntity.SpesBean> {

    public SpinnerTypeAdapter(Context context, List<ExamAgainEntity.SpesBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(ExamAgainEntity.SpesBean item) {
        return item.changeSpeName;
    }
}
