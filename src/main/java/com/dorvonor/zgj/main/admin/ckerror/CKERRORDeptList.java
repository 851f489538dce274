/*
 * Shows one department from a CKErrorEntity.DeptsBean: its name, a checkbox, and a four-column
 * grid of its students run by UserListAdapter. The checkbox and the adapter feed each other. A
 * checkbox change goes to the adapter through updateState, and the adapter's onTotalSel callback
 * sets the checkbox. Either path then calls the optional onItemCickListener so the host can
 * recount selections.
 */
package com.dorvonor.zgj.main.admin.ckerror;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.main.admin.ckerror.adapter.UserListAdapter;
import com.dorvonor.zgj.main.admin.model.CKErrorEntity;

public class CKERRORDeptList extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

    private RecyclerView user_list;
    private TextView dept_name;
    private UserListAdapter userListAdapter;
    private Context context;
    private CKErrorEntity.DeptsBean ckerrordata;
    private CheckBox select_all;
    private boolean ischecked;
    private onItemCickListener itemCickListener;


    public interface onItemCickListener {

        void onItemClick();

    }

    public CKERRORDeptList(CKErrorActivity context, CKErrorEntity.DeptsBean ckerrordata) {
        super(context);
        // Passing this as root attaches the inflated layout to this view, so the lookups in
        // initView find its children.
        View view = inflate(context, R.layout.content_view, this);

        this.context = context;
        this.ckerrordata = ckerrordata;
        initView(view);

    }

    private void initView(View view) {
        user_list = (RecyclerView) view.findViewById(R.id.user_list);
        // Turned off so the grid does not take part in nested scrolling with the views around it.
        user_list.setNestedScrollingEnabled(false);
        select_all = (CheckBox) view.findViewById(R.id.select_all);
        dept_name = (TextView) view.findViewById(R.id.dept_name);

        select_all.setOnCheckedChangeListener(this);
        user_list.setLayoutManager(new GridLayoutManager(context, 4));
        if (userListAdapter == null) {
            userListAdapter = new UserListAdapter(ckerrordata.studentList, context);
        }

        userListAdapter.setOnImgSelListener(new UserListAdapter.OnImgSelListener() {
            @Override
            public void onTotalSel(boolean totalSel) {
                // When this changes the box, onCheckedChanged below also runs. That passes the
                // state back to the adapter and notifies the listener as well.
                select_all.setChecked(totalSel);
                if (itemCickListener != null) {
                    itemCickListener.onItemClick();
                }
            }
        });

        if (ckerrordata != null) {
            userListAdapter.setDate(ckerrordata.studentList);
            dept_name.setText(ckerrordata.deptName);
        }
        user_list.setAdapter(userListAdapter);


    }

    public void setItemCickListener(onItemCickListener itemCickListener) {
        this.itemCickListener = itemCickListener;
    }

    public void setData(CKErrorEntity.DeptsBean ckerrordata) {
        this.ckerrordata = ckerrordata;
        // Only asks the adapter to redraw; updateView is the call that hands the stored bean's
        // student list to the adapter through setDate.
        userListAdapter.notifyDataSetChanged();
    }

    public void updateView() {
        userListAdapter.setDate(ckerrordata.studentList);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.ischecked = isChecked;
        if (userListAdapter != null) {
            userListAdapter.updateState(isChecked);
            userListAdapter.clickflag = false;
        }
        if (itemCickListener != null) {
            itemCickListener.onItemClick();
        }
    }


    //隐藏check
    public void setIsBianji(boolean bianjiFlag) {
        // GONE also removes the box from the layout, and clickability follows visibility.
        select_all.setVisibility(bianjiFlag ? VISIBLE : GONE);
        select_all.setClickable(bianjiFlag);
    }

    public void setChecked(boolean check) {
        select_all.setChecked(check);
    }


}
