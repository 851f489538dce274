/*
 * Fills item_roundstudent rows with each student's name and head image. The image is loaded
 * through ImageLoadUtil, using the activity passed in at construction.
 */
package com.dorvonor.zgj.main.admin.roundstudent.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.ImageLoadUtil;
import com.dorvonor.zgj.main.admin.model.RoundStudentEntity;

import java.util.List;

public class RoundStudentAdapter extends BaseQuickAdapter<RoundStudentEntity.DatasBean, BaseViewHolder> {
    /**
     * Used only as the context handed to ImageLoadUtil when loading head images.
     */
    private Activity activity;

    public RoundStudentAdapter(List<RoundStudentEntity.DatasBean> list,Activity activity) {
        super(R.layout.item_roundstudent, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoundStudentEntity.DatasBean item) {
        helper.setText(R.id.tv_stuname,item.userName);
        ImageView imageView = helper.getView(R.id.iv_stuhead);
        // The userHeadImg value and head_placeholder go to ImageLoadUtil together with the row's
        // ImageView.
        ImageLoadUtil.showImage(activity,item.userHeadImg,imageView, R.drawable.head_placeholder);
    }
}
