/*
 * Binds each department row: its name, a status dot, and a nested 4-column grid of its students
 * driven by OutDeptErrorStulistAdapter. Department and student states share one encoding: 0 not
 * editable with the dot hidden, 1 editable gray, 2 editable green. Tapping a student makes the
 * department state follow its students. Tapping the department row pushes its new state down to
 * every student. In both cases the row is rebound and the optional parent listener is told.
 */
package com.dorvonor.zgj.main.admin.ckerror.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.main.admin.model.CKErrorEntity;

import java.util.List;

public class OutDeptErrorAdapter extends BaseQuickAdapter<CKErrorEntity.DeptsBean, BaseViewHolder> {

    /**
     * Optional callback run after a tap changes a department or its students; when null, nobody is
     * notified.
     */
    private OnParentItemClickLisener onParentItemClickLisener;

    public OutDeptErrorAdapter(List<CKErrorEntity.DeptsBean> data) {
        super(R.layout.item_outdepterror, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CKErrorEntity.DeptsBean item) {

        helper.setText(R.id.tv_dept_name, item.deptName);
        final View dot = helper.getView(R.id.dot);
        final View rl_dept = helper.getView(R.id.rl_dept);
        RecyclerView recycleView = (RecyclerView) helper.getView(R.id.recycleView);
        // A fresh grid manager and nested adapter are built on every bind, so each rebind from
        // notifyItemChanged redraws the students from their current states.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recycleView.getContext(), 4);
        recycleView.setLayoutManager(gridLayoutManager);
        // 解决闪动问题
        recycleView.getItemAnimator().setChangeDuration(0);

        // The nested adapter gets the department's own studentList, so state changes made there
        // are what the loop below reads.
        OutDeptErrorStulistAdapter stulistAdapter = new OutDeptErrorStulistAdapter(item.studentList);
        stulistAdapter.bindToRecyclerView(recycleView);
        stulistAdapter.setOnSubStuItemSelListener(new OutDeptErrorStulistAdapter.OnSubStuItemSelListener() {
            @Override
            public void onItemClick() {
                // i stays 1 unless some student is at state 1, giving department state 2 when no
                // student is gray and 1 otherwise; students at state 0 are ignored. Example:
                // states 2,1,2 give 1; states 2,2 give 2; an empty list gives 2.
                int i = 1;
                for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : item.studentList) {
                    if (studentListBean.state == 1)
                        i = 0;
                }
                if (i != 0) {
                    //全绿
                    item.state = 2;
                } else {
                    //有未选中的
                    item.state = 1;
                }

                // Rebinding this row repaints the department dot and rebuilds the student grid
                // below it.
                notifyItemChanged(helper.getAdapterPosition());

                if (onParentItemClickLisener != null)
                    onParentItemClickLisener.onParentItemClick();
            }
        });
        // A state other than 0, 1 or 2 sets no dot property, so the row keeps what a recycled view
        // last showed.
        if (item.state == 0) {// 不可编辑
            dot.setVisibility(View.GONE);
            dot.setEnabled(false);
        } else if (item.state == 1) {// 可编辑，灰
            dot.setVisibility(View.VISIBLE);
            dot.setEnabled(true);
            dot.setBackgroundResource(R.drawable.selected_circle_nor);
        } else if (item.state == 2) {// 可编辑，绿
            dot.setVisibility(View.VISIBLE);
            dot.setEnabled(true);
            dot.setBackgroundResource(R.drawable.selected_cicle_sel);
        }

        rl_dept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A row at state 0 is not editable and ignores the tap; state 1 turns the row and
                // all its students green, state 2 turns them gray.
                if (item.state == 0)
                    return;
                if (item.state == 1) {// 灰变绿
                    item.state = 2;
                    // Every student, including any at state 0, is overwritten with the
                    // department's new state.
                    for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : item.studentList) {
                        studentListBean.state = 2;
                    }
                } else {// 绿变灰
                    item.state = 1;
                    for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : item.studentList) {
                        studentListBean.state = 1;
                    }
                }

                notifyItemChanged(helper.getAdapterPosition());

                if (onParentItemClickLisener != null)
                    onParentItemClickLisener.onParentItemClick();
            }
        });
    }

    public void setOnParentItemClickLisener(OnParentItemClickLisener onParentItemClickLisener) {
        this.onParentItemClickLisener = onParentItemClickLisener;
    }

    public interface OnParentItemClickLisener {
        void onParentItemClick();
    }
}
