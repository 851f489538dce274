/*
 * Binds each DeptEntity into an item_lzz row. The row shows department names, rotation months,
 * teacher and head names, a date range, an optional score, and a progress bar with a percent
 * label.
 */
package com.dorvonor.zgj.fragment.adapter;

import android.text.TextUtils;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.student.DeptEntity;

import java.util.List;

public class DeptFragmentAdapter extends BaseQuickAdapter<DeptEntity,BaseViewHolder> {

    public DeptFragmentAdapter(List<DeptEntity> datas) {
        super(R.layout.item_lzz,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptEntity item) {
        helper.setText(R.id.tv_deptname,item.getDeptName())
                .setText(R.id.tv_lunzhuantime, "轮转时间："+item.getRealMonth()+"个月")
                .setText(R.id.tv_childdept,item.getSchDeptName())
                .setText(R.id.tv_teachername,"带教老师："+item.getTeacherName())
                .setText(R.id.tv_zhurenname,"科主任："+item.getDeptHeadName())
                .setText(R.id.tv_lunzhuanguocheng,"轮转时间："+item.getStartDate()+"~"+item.getEndDate())
                .setText(R.id.tv_score, TextUtils.isEmpty(item.getSchScore())?"":"分数：" +item.getSchScore())
                .setText(R.id.bili,item.getProgress()+"%");
        ProgressBar progressBar = helper.getView(R.id.progress);//进度
        // getProgress must hold a number. For example, "72.5" gives 72.5f and the bar shows 72,
        // because the int cast truncates, while a null or non-numeric value throws during binding.
        float percent = Float.parseFloat(item.getProgress());
        progressBar.setProgress((int) percent);

    }
}
