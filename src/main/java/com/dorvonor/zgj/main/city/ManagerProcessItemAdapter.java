/*
 * Renders each RecruitBeanCopy as an item_recruit row with alternate-row shading and a nested list
 * built from its detailNum. The isActivity flag, set by the owning activity before data arrives,
 * chooses whether the speName column shows the activity type name and whether the session number
 * is hidden.
 */
package com.dorvonor.zgj.main.city;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.bean.city.RecruitBeanCopy;

import java.util.List;

public class ManagerProcessItemAdapter extends BaseQuickAdapter<RecruitBeanCopy,BaseViewHolder>{

    private Context context;
    private boolean isActivity;

    public ManagerProcessItemAdapter(Context context, List<RecruitBeanCopy> data) {
        super(R.layout.item_recruit, data);
        this.context=context;
    }

    public void setActivity(boolean activity) {
        isActivity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder holder, RecruitBeanCopy item) {
        // Holders are never recycled, so the background and visibility set below for one position
        // are never carried over to another row.
        holder.setIsRecyclable(false);
        LinearLayout linearLayout = holder.getView(R.id.linear_Layout);



        Log.d(TAG, "convert: "+holder.getAdapterPosition());
        // Odd adapter positions, for example 1, 3 and 5, get the light blue background. Even rows
        // keep the layout default, which produces striping.
        if (holder.getAdapterPosition()%2==1){
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.blue_F6FBFF));
        }

        holder.setText(R.id.tv_order,item.order)
                .setText(R.id.tv_orgName,item.orgName)
                .setText(R.id.tv_sessionNumber,item.sessionNumber)
                .setText(R.id.tv_num,item.num);
        TextView sessionNumber = holder.getView(R.id.tv_sessionNumber);

        // In activity mode the same column shows activityTypeName and the session number column is
        // removed from the layout.
        if (isActivity){
            holder.setText(R.id.tv_speName,item.activityTypeName);
            sessionNumber.setVisibility(View.GONE);
        }else{
            holder.setText(R.id.tv_speName,item.speName);
        }



            // A fresh layout manager and adapter are set up on every bind. Whether this nested
            // list is shown is controlled by the activity's onItemClick.
            RecyclerView recyclerView = holder.getView(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RecruitStudentItemAdapter(item.detailNum));
    }
}
