/*
 * Shows the signed-in user's profile and offers sign-out, password change and, when the user holds
 * several roles, role switching. The account name comes from the "USER" shared preferences, while
 * name, role and sex come from the application's user info entity. Sign-out goes through a
 * confirmation dialog. The password row hands off to the password screen, and the switch icon
 * hands off to RoleSwitchUtil.
 */
package com.dorvonor.zgj.main.student;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.RoleSwitchUtil;
import com.dorvonor.zgj.base.BaseActivity;

public class PersonalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("USER", Context.MODE_PRIVATE);
        setContentView(R.layout.activity_personal_settings);
        TextView title = findViewById(R.id.title);
        TextView tvUsercode = findViewById(R.id.tv_code);
        TextView tvUserName = findViewById(R.id.tv_username);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvRole = findViewById(R.id.tv_role);
        TextView tvSex = findViewById(R.id.tv_sexy);
        final Button btnExit = findViewById(R.id.btn_exit);
        ImageView ivSearch = findViewById(R.id.iv_search);
        // The search icon view is reused as the role-switch button by giving it a switch drawable.
        ivSearch.setImageResource(R.drawable.ic_swithch);
        RelativeLayout rl_phone = findViewById(R.id.rl_phone);
        // Shown only when the role list has more than one entry; with a null list or with zero or
        // one role, it keeps the visibility the layout gives it.
        if (app.getSysRoleList()!=null&&app.getSysRoleList().size()>1){
            ivSearch.setVisibility(View.VISIBLE);
        }
        rl_phone.setVisibility(View.GONE);
        title.setText("个人信息");
        // Falls back to "0" when no userCode has been stored.
        tvUserName.setText(sp.getString("userCode","0"));
        tvName.setText(app.getUserInfoEntity().getUserName());
        tvRole.setText(app.getUserInfoEntity().getRoleName());
        tvSex.setText(app.getUserInfoEntity().getUserSex());
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PersonalActivity.this)
                        .setTitle("系统提示").setMessage("确定要退出登录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The login screen is started before app.exitLogin runs, while
                                // cancelling only closes the dialog.
                                dialog.dismiss();
                                Intent intent = new Intent(PersonalActivity.this,LoginActivity.class);
                                startActivity(intent);
                                app.exitLogin();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        });
        findViewById(R.id.rl_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalActivity.this,ModifiPwdActivity.class);
                startActivity(intent);
                // This screen finishes as the password screen opens, so going back does not return
                // here.
                finish();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both this activity and the icon view to RoleSwitchUtil.change.
                RoleSwitchUtil.change(PersonalActivity.this,ivSearch);
            }
        });
    }
}
