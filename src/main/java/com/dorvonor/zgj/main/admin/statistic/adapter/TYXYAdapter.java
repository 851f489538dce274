/*
 * Binds TPSTUENTITY records to item_tpxy rows that show the trainee's name, training specialty, a
 * free-text reason and the avatar image.
 */
package com.dorvonor.zgj.main.admin.statistic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.ImageLoadUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.main.admin.model.TPSTUENTITY;

import java.util.List;

public class TYXYAdapter extends BaseQuickAdapter<TPSTUENTITY.DatasBean, BaseViewHolder> {

    public TYXYAdapter(List<TPSTUENTITY.DatasBean> data) {
        super(R.layout.item_tpxy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TPSTUENTITY.DatasBean item) {
        // The reason is set bare, with no label prefix, unlike the name and specialty lines around
        // it.
        helper.setText(R.id.stuname, "姓名：" + item.userName)
                .setText(R.id.reason_detail, item.reason)
                .setText(R.id.spe, "培训专业：" + item.trainingSpeName);
        ImageView stuHead = helper.getView(R.id.stuHead);

        // Avatar loading matches the other statistic adapters: the activity comes from the view,
        // then the URL, the target view and the placeholder drawable.
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(stuHead), item.userHeadImg
                , stuHead,R.drawable.head_placeholder);
    }

}
