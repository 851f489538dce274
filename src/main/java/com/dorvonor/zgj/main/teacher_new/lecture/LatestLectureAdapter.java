/*
 * Renders one upcoming-lecture row with the same fields as the history list, plus a sign-up button
 * that stays shown on every row. The button text and background follow operId, which the fragment
 * rewrites after a sign-up or a cancellation.
 */
package com.dorvonor.zgj.main.teacher_new.lecture;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.AlignTextUtil;
import com.dorvonor.zgj.bean.student.JiangZuoDatasEntity;

import java.util.List;

public class LatestLectureAdapter extends BaseQuickAdapter<JiangZuoDatasEntity, BaseViewHolder> {

    /**
     * Used only for string resources.
     */
    private Context context;

    public LatestLectureAdapter(Context context, List<JiangZuoDatasEntity> datasBeanList) {
        super(R.layout.item_latest_lecture, datasBeanList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JiangZuoDatasEntity item) {
        helper.setText(R.id.tv_lecture_title, item.getLectureContent())
                .setText(R.id.tv_main_speaker, item.getLectureTeacherName())
                .setText(R.id.tv_title_main_speaker, AlignTextUtil.alignStrWithColon("主讲人",4))
                .setText(R.id.tv_lecture_time, context.getString(R.string.lecture_start_end_time, item.getLectureTrainDate(), item.getLectureStartTime(), item.getLectureEndTime()))
                .setText(R.id.tv_lecture_address, item.getLectureTrainPlace())
                .setText(R.id.tv_comment, item.getLectureDesc())
                .setText(R.id.iv_type, item.getLectureTypeName())
                .addOnClickListener(R.id.tv_sign);

        // "IsSign" shows the already-signed label and "NoScan" shows the cancel label. Any other
        // value, including the empty string the fragment sets after a cancellation, shows the
        // sign-up label. "NoScan" and the default case share one background.
        if ("IsSign".equals(item.operId)) {
            helper.setText(R.id.tv_sign, context.getString(R.string.has_sign_up))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_has_sign);
        } else if ("NoScan".equals(item.operId)) {
            helper.setText(R.id.tv_sign, context.getString(R.string.un_sign_up))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_sign);
        } else {
            helper.setText(R.id.tv_sign, context.getString(R.string.sign_up))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_sign);
        }

    }

}
