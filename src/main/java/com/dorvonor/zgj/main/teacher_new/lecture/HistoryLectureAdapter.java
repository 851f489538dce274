/*
 * Renders one past-lecture row: title, speaker, a formatted date with start and end time, place,
 * description and type. It also shows one action button whose label and look depend on the item's
 * operId. The button is registered for child clicks, so the hosting fragment decides what a tap
 * does.
 */
package com.dorvonor.zgj.main.teacher_new.lecture;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.AlignTextUtil;
import com.dorvonor.zgj.bean.student.HistoryJiangZuoEntity;

import java.util.List;

public class HistoryLectureAdapter extends BaseQuickAdapter<HistoryJiangZuoEntity, BaseViewHolder> {

    /**
     * Used only to resolve string resources during binding.
     */
    private Context context;

    public HistoryLectureAdapter(Context context, List<HistoryJiangZuoEntity> datasBeanList) {
        super(R.layout.item_history_lecture, datasBeanList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryJiangZuoEntity item) {
        helper.setText(R.id.tv_lecture_title, item.getLectureContent())
                .setText(R.id.tv_main_speaker, item.getLectureTeacherName())
                .setText(R.id.tv_title_main_speaker, AlignTextUtil.alignStrWithColon("主讲人",4))
                .setText(R.id.tv_lecture_time, context.getString(R.string.lecture_start_end_time, item.getLectureTrainDate(), item.getLectureStartTime(), item.getLectureEndTime()))
                .setText(R.id.tv_lecture_address, item.getLectureTrainPlace())
                .setText(R.id.tv_comment, item.getLectureDesc())
                .setText(R.id.iv_type, item.getLectureTypeName())
                .addOnClickListener(R.id.tv_sign);

        // Each shown branch sets visibility back to true because a recycled row may have been
        // hidden by the last branch. For example, operId "Evaluate" gives the evaluate label,
        // "ShowLecture" gives the view-evaluation label, and any other value, including null,
        // hides the button.
        if ("ShowLecture".equals(item.getOperId())) {
            helper.setText(R.id.tv_sign, context.getString(R.string.view_lecture_evaluate))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_show_evaluate)
                    .setVisible(R.id.tv_sign, true);
        } else if ("Evaluate".equals(item.getOperId())) {
            helper.setText(R.id.tv_sign, context.getString(R.string.lecture_evaluate))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_has_sign)
                    .setVisible(R.id.tv_sign, true);
        } else {
            //不显示报名按钮
            helper.setVisible(R.id.tv_sign, false);
        }

    }

}
