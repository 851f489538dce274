/*
 * Binds one student cell in a department's grid: the name, the avatar, and a status dot keyed by
 * state 0, 1 or 2. Tapping the avatar toggles the student between 1 (gray) and 2 (green); state 0
 * is left alone. It then rebinds the cell and runs the listener, which the department adapter uses
 * to recompute its own state from the same list.
 */
package com.dorvonor.zgj.main.admin.ckerror.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.ImageLoadUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.main.admin.model.CKErrorEntity;

import java.util.List;

public class OutDeptErrorStulistAdapter extends BaseQuickAdapter<CKErrorEntity.DeptsBean.StudentListBean, BaseViewHolder> {

    private OnSubStuItemSelListener onSubStuItemSelListener;

    public OutDeptErrorStulistAdapter(List<CKErrorEntity.DeptsBean.StudentListBean> data) {
        super(R.layout.item_outdepterrorstulist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CKErrorEntity.DeptsBean.StudentListBean item) {

        helper.setText(R.id.tv_name, item.userName);
        final ImageView iv_photo = (ImageView) helper.getView(R.id.iv_photo);
        final View dot = helper.getView(R.id.dot);
        // The avatar is loaded from userHeadImg into the view's Activity, with head_placeholder as
        // the fallback drawable.
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(iv_photo), item.userHeadImg, iv_photo, R.drawable.head_placeholder);

        if (item.state == 0) {// 不可编辑
            dot.setVisibility(View.GONE);
            // A disabled ImageView does not run its click listener, so students at state 0 cannot
            // be toggled.
            iv_photo.setEnabled(false);
        } else if (item.state == 1) {// 没被选中的：可编辑，灰
            dot.setVisibility(View.VISIBLE);
            dot.setBackgroundResource(R.drawable.selected_circle_nor);
            iv_photo.setEnabled(true);
        } else if (item.state == 2) {// 选中的可编辑，绿
            dot.setVisibility(View.VISIBLE);
            dot.setBackgroundResource(R.drawable.selected_cicle_sel);
            iv_photo.setEnabled(true);
        }

        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选中：绿 ；没选中：灰
                // 绿变灰
                if (item.state == 2) {
                    item.state = 1;
                    // 灰变绿
                } else if (item.state == 1) {
                    item.state = 2;
                }
                // Only this cell is rebound here; the listener then lets the parent row redraw
                // itself.
                notifyItemChanged(helper.getAdapterPosition());
                if (onSubStuItemSelListener != null)
                    onSubStuItemSelListener.onItemClick();
            }
        });
    }

    public void setOnSubStuItemSelListener(OnSubStuItemSelListener onSubStuItemSelListener) {
        this.onSubStuItemSelListener = onSubStuItemSelListener;
    }

    public interface OnSubStuItemSelListener {
        void onItemClick();
    }
}
