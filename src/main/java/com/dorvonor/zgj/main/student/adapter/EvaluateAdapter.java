/*
 * Lists each department rotation with its dates, teacher, department head and both scores, and
 * registers the teacher and department buttons as child click targets.
 */
package com.dorvonor.zgj.main.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.ShuangXiangData;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<ShuangXiangData.DeptsBean, BaseViewHolder> {
    public EvaluateAdapter(List<ShuangXiangData.DeptsBean> entities) {
        super(R.layout.list_dept_item3, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShuangXiangData.DeptsBean item) {
        helper.setText(R.id.tv_dept, item.getSchDeptName())
                .setText(R.id.startDate_txt, item.getStartDate())
                .setText(R.id.endDate_txt, item.getEndDate())
                .setText(R.id.tv_teacher, item.getTeacherName())
                .setText(R.id.tv_header, item.getDeptHeadName())
                .setText(R.id.tv_headscore, item.getDeptScore())
                .setText(R.id.tv_teacherscore, item.getTeacherScore()).addOnClickListener(R.id.btn_teacher)
                .addOnClickListener(R.id.btn_dept);
    }
}
