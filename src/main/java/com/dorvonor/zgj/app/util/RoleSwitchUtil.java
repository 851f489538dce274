/*
 * Lets a user who holds several roles move to another role's home screen. change reads the role
 * list kept by App and drops the role whose id matches the one stored in SPUtil. It then asks for
 * confirmation when exactly one other role remains, or shows a popup list anchored to the given
 * view. Either path ends in switchActivity, which maps the chosen roleId to a home activity,
 * records the new role in SPUtil and in App's user info, then starts that screen and finishes the
 * caller.
 */
package com.dorvonor.zgj.app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.adapter.RoleSwitchAdapter;
import com.dorvonor.zgj.bean.student.SysRoleListBean;
import com.dorvonor.zgj.main.admin.home.AdminHomeActivity;
import com.dorvonor.zgj.main.city.CityHomeActivity;
import com.dorvonor.zgj.main.teacher_new.HomeActivity;
import com.dorvonor.zgj.main.teacher_new.follow_teacher.DiscipleHomeActivity;
import com.dorvonor.zgj.view.CustomPopupWindow;
import com.dorvonor.zgj.view.DialogUtil;
import com.dorvonor.zgj.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class RoleSwitchUtil {

    public static void change(Activity activity, View view) {
        List<SysRoleListBean> sysRoleList = App.getInstance().getSysRoleList();
        // With zero or one role there is nothing to switch to, so the call returns without showing
        // anything.
        if (sysRoleList.size() <= 1) return;
        List<SysRoleListBean> list = new ArrayList<>();
        SysRoleListBean sysRoleListBean;
        for (SysRoleListBean bean : sysRoleList) {
            // Every role other than the stored current one is kept; for example, roles Teacher,
            // Admin and Charge with Teacher stored leave two entries and lead to the popup branch.
            if (!bean.roleId.equals(SPUtil.getRoleId())) {
                list.add(bean);
            }
        }
        if (list.size() == 1) {
            sysRoleListBean = list.get(0);
            String roleName = sysRoleListBean.roleName;
            DialogUtil.shoTipDialog(activity, "提示", "确定切换到" + roleName + "端吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    switchActivity(sysRoleListBean, activity);
                }
            });
        } else {
            // The popup is 140 dp wide, and the drop-down offsets of -130 dp and -40 dp are passed
            // together with view when it is shown below.
            CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder(activity)
                    .setContentView(R.layout.popup_role_switch)
                    .setWidth(UiUtils.dp2px(140))
                    .builder();
            RecyclerView recyclerView = (RecyclerView) customPopupWindow.findViewById(R.id.recycleView);
            recyclerView.addItemDecoration(new RecyclerViewDivider(activity, 0, 1, activity.getResources().getColor(R.color.line)));
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            RoleSwitchAdapter myFollowAdapter = new RoleSwitchAdapter(list);
            myFollowAdapter.bindToRecyclerView(recyclerView);
            myFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    customPopupWindow.dismiss();
                    // The clicked item is read from the adapter's data, which is the filtered
                    // list. The popup is dismissed before switchActivity finishes the caller.
                    switchActivity(((RoleSwitchAdapter) adapter).getData().get(position), activity);
                }
            });
            customPopupWindow.showAsDropDown(view, false, -UiUtils.dp2px(130), -UiUtils.dp2px(40));
        }
    }


    private static void switchActivity(SysRoleListBean sysRoleListBean, Activity activity) {
        Intent intent = null;
        // Teacher and Head both open HomeActivity; any other roleId leaves intent null.
        switch (sysRoleListBean.roleId) {
            case "Teacher":
                intent = new Intent(activity, HomeActivity.class);
                break;
            case "Head":
                intent = new Intent(activity, HomeActivity.class);
                break;
            case "Charge":
                intent = new Intent(activity, CityHomeActivity.class);
                break;
            case "Admin":
                intent = new Intent(activity, AdminHomeActivity.class);
                break;
            case "Disciple":
                intent = new Intent(activity, DiscipleHomeActivity.class);
                break;
        }
        // State is written only when a target screen exists, so an unknown roleId changes nothing.
        // The role is saved before startActivity, so it is already stored when the next screen
        // starts. finish removes the old role's screen from the back stack.
        if (intent != null) {
            SPUtil.putRoleId(sysRoleListBean.roleId);
            App.getInstance().getUserInfoEntity().setRoleName(sysRoleListBean.roleName);
            App.getInstance().getUserInfoEntity().setRoleId(sysRoleListBean.roleId);
            activity.startActivity(intent);
            activity.finish();
        }
    }

}
