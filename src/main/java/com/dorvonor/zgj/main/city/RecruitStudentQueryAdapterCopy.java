/*
 * Binds each RecruitBeanCopy into an item_recruit row by filling five text views, shading odd
 * rows, and building a nested vertical list from the item's detailNum data. Holders are marked
 * non-recyclable, so each bind works on a fresh row and state from one bind does not carry into
 * another.
 */
package com.dorvonor.zgj.main.city;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.city.RecruitBeanCopy;

import java.util.List;

public class RecruitStudentQueryAdapterCopy extends BaseQuickAdapter<RecruitBeanCopy,BaseViewHolder> {
    private Context context;
    public RecruitStudentQueryAdapterCopy(Context context,List<RecruitBeanCopy> data) {
        super(R.layout.item_recruit, data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, RecruitBeanCopy item) {
        // The background is only set for odd rows and never reset, so a reused holder would keep
        // the tint on even rows; turning recycling off avoids this.
        helper.setIsRecyclable(false);
        LinearLayout linearLayout=helper.getView(R.id.linear_Layout);
        Log.d(TAG, "convert: "+helper.getAdapterPosition());
        //奇数行
        if (helper.getAdapterPosition()%2==1){
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.blue_F6FBFF));
        }
        helper.setText(R.id.tv_order,item.order)
                .setText(R.id.tv_orgName,item.orgName)
                .setText(R.id.tv_speName,item.speName)
                .setText(R.id.tv_sessionNumber,item.sessionNumber)
                .setText(R.id.tv_num,item.num);
        RecyclerView recyclerView = helper.getView(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new nested adapter and layout manager are created on every bind and fed the item's
        // detailNum data.
        RecruitStudentItemAdapter recruitStudentItemAdapter = new RecruitStudentItemAdapter(item.detailNum);
        recyclerView.setAdapter(recruitStudentItemAdapter);
    }
}
