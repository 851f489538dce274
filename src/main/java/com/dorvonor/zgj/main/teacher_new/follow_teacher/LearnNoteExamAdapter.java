/*
 * Fills one review-list row per record, choosing which record fields and label to show from the
 * title given at construction. The same title strings that the activity switches on decide how
 * every row is filled.
 */
package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.teacher.LearnNoteExamEntity;

import java.util.List;

/**
 * 学习笔记等记录的审核列表适配器
 */

public class LearnNoteExamAdapter extends BaseQuickAdapter<LearnNoteExamEntity.DatasBean,BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime, so every row of one list takes the same case below.
     */
    private String title;

    public LearnNoteExamAdapter(List<LearnNoteExamEntity.DatasBean> data, String title) {
        super(R.layout.item_note_exam, data);

        this.title = title;
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnNoteExamEntity.DatasBean item) {
        // Half-day suffix: a record with studyStartDate "D" and studyTimeId "pm" shows as "D 下午";
        // any other id gives "D " with a trailing space.
        String timeStr;
        if ("am".equals(item.studyTimeId)) {
            timeStr = "上午";
        } else if ("pm".equals(item.studyTimeId)) {
            timeStr = "下午";
        } else {
            timeStr = "";
        }
        TextView titleOne = helper.getView(R.id.title_one);
        TextView titleTwo = helper.getView(R.id.title_two);
        // Each filled case sets the time_learn, time_create and exam_state texts and registers
        // exam_state for the adapter's child-click callback; "学习笔记" keeps the layout's own label.
        switch (title) {
            case "学习笔记":
                helper.setText(R.id.time_learn, item.studyStartDate + " " + timeStr)
                        .setText(R.id.time_create, item.studentSignTime)
                        .setText(R.id.exam_state, item.auditStatusName)
                        .addOnClickListener(R.id.exam_state);
                break;
            case "跟师心得":
                titleOne.setText("跟师时间:");
                helper.setText(R.id.time_learn, item.studyStartDate + " " + timeStr)
                        .setText(R.id.time_create, item.studentSignTime)
                        .setText(R.id.exam_state, item.auditStatusName)
                        .addOnClickListener(R.id.exam_state);
                break;
            case "学习体会":
                titleOne.setText("学习时间:");
                helper.setText(R.id.time_learn, item.studyStartDate + " " + timeStr)
                        .setText(R.id.time_create, item.studentSignTime)
                        .setText(R.id.exam_state, item.auditStatusName)
                        .addOnClickListener(R.id.exam_state);
                break;
            case "跟师医案":
                // This kind shows item.doctorName and createTime in place of the study date and
                // sign time.
                titleOne.setText("患者姓名:");
                helper.setText(R.id.time_learn, item.doctorName)
                        .setText(R.id.time_create, item.createTime)
                        .setText(R.id.exam_state, item.auditStatusName)
                        .addOnClickListener(R.id.exam_state);
                break;
            case "年度考核":
                titleOne.setText("年度考核:");
                helper.setText(R.id.time_learn, item.recordYear)
                        .setText(R.id.time_create, item.createTime)
                        .setText(R.id.exam_state, item.auditStatusName)
                        .addOnClickListener(R.id.exam_state);
                break;
            // No text is set for this kind.
            case "结业考核":
                break;
        }

    }
}
