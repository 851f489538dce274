/*
 * Shows a list of students with a different state encoding from the department adapters: 0 draws a
 * gray dot and any other value a green one. Each student's own isBianJi flag shows or hides the
 * dot and makes the photo tappable. A photo tap toggles that student between 0 and 1, sets
 * clickflag, reports to the listener whether every student is now selected, and redraws all rows.
 * updateState is the bulk path that selects or clears the whole list.
 */
package com.dorvonor.zgj.main.admin.ckerror.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.ImageLoadUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.main.admin.model.CKErrorEntity;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    /**
     * Set to true by any photo tap and never cleared in this class; while it is true,
     * updateState(false) leaves states untouched.
     */
    public boolean clickflag;
    private final Context context;
    private List<CKErrorEntity.DeptsBean.StudentListBean> mData;
    private OnImgSelListener onImgSelListener;
    /**
     * Last all-selected result; it is recomputed on a tap only when a listener is set.
     */
    private boolean totalSel = false; // 是否全部选中
    private boolean isBianJi;


    public UserListAdapter(List<CKErrorEntity.DeptsBean.StudentListBean> mData, Context context) {

        this.mData = mData;
        this.context = context;

    }


    // 创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list and redraws every row; getItemCount shows a null list as empty.
     */
    public void setDate(List<CKErrorEntity.DeptsBean.StudentListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    // 更新圆圈状态
    public void updateState(boolean sel) {
        // sel true marks every student selected (1); sel false resets them all to 0 only if no
        // photo has been tapped.
        for (CKErrorEntity.DeptsBean.StudentListBean mDatum : mData) {
            if (sel) {
                mDatum.state = 1;
            } else {
                if (!clickflag) {
                    mDatum.state = 0;
                }
            }
        }
        notifyDataSetChanged();
    }

    // 将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CKErrorEntity.DeptsBean.StudentListBean studentInfo = mData.get(position);
        // 是否是编辑状态
        if (studentInfo.isBianJi) {
            holder.dot.setVisibility(View.VISIBLE);
            // setOnClickListener in the holder made the photo clickable, so turning clickability
            // off on each bind makes taps do nothing outside edit mode.
            holder.iv_photo.setClickable(true);
        } else {
            holder.dot.setVisibility(View.GONE);
            holder.iv_photo.setClickable(false);
        }

        // state为0变灰，为1变绿
        if (studentInfo.state == 0) {
            holder.dot.setBackgroundResource(R.drawable.selected_circle_nor);
        } else {
            // Any nonzero state draws the green dot, not only 1.
            holder.dot.setBackgroundResource(R.drawable.selected_cicle_sel);
        }

        holder.tv_name.setText(studentInfo.userName);
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(holder.iv_photo), studentInfo.userHeadImg, holder.iv_photo, R.drawable.head_placeholder);

    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name;
        public ImageView iv_photo;
        public View dot;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            dot = view.findViewById(R.id.dot);
            // The holder is its own listener and finds its row with getAdapterPosition at tap
            // time, so the right student changes even after rows shift.
            iv_photo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickflag = true;
            CKErrorEntity.DeptsBean.StudentListBean studentInfo = mData.get(getAdapterPosition());
            // 切换选中状态
            studentInfo.state = studentInfo.state == 0 ? 1 : 0;
            if (onImgSelListener != null) {
                // The scan stops at the first unselected student. Example: states 1,0,1 report
                // false; states 1,1,1 report true.
                for (CKErrorEntity.DeptsBean.StudentListBean mDatum : mData) {
                    if (mDatum.state == 0) {
                        totalSel = false;
                        break;
                    } else {
                        totalSel = true;
                    }
                }
                onImgSelListener.onTotalSel(totalSel);
            }
            notifyDataSetChanged();
        }
    }

    public void setOnImgSelListener(OnImgSelListener onImgSelListener) {
        this.onImgSelListener = onImgSelListener;
    }

    public interface OnImgSelListener {
        void onTotalSel(boolean totalSel);
    }
}
