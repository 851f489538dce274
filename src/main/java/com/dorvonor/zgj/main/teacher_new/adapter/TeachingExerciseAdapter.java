/*
 * Binds one row per teaching activity: its name, its start and end times on two lines, and a star
 * rating. It also registers five clickable child views, whose clicks go to the adapter's item
 * child click listener.
 */
package com.dorvonor.zgj.main.teacher_new.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.teacher.TeacherExerciseEntity;
import com.dorvonor.zgj.view.StarBar;

import java.util.List;

public class TeachingExerciseAdapter extends BaseQuickAdapter<TeacherExerciseEntity.DatasBean, BaseViewHolder>{

    public TeachingExerciseAdapter(List<TeacherExerciseEntity.DatasBean> data) {
        super(R.layout.item_teaching_exercise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherExerciseEntity.DatasBean item) {
        // setGone shows bt_del only when item.action has at least one entry and hides it for a
        // null or empty list. The dates render as startTime, "--", a line break, then endTime.
        helper.setText(R.id.tv_exercise_name, item.activityName)
                .setText(R.id.tv_exercise_date,item.startTime + "--\n" + item.endTime)
                .setGone(R.id.bt_del, item.action != null && item.action.size()>0)
                ;
        StarBar starBar = helper.getView(R.id.starBar);
        // evalScore must be a numeric string such as "3.5", which gives 3.5 stars; null or
        // non-numeric text throws while binding.
        starBar.setStarMark(Float.parseFloat(item.evalScore));
        helper.addOnClickListener(R.id.tv_show_qr_code)
                .addOnClickListener(R.id.tv_show_score)
                .addOnClickListener(R.id.tv_show_stu)
                .addOnClickListener(R.id.bt_del)
                .addOnClickListener(R.id.rootView)
        ;
    }
}
