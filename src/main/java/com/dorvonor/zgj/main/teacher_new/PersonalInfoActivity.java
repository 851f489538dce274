/*
 * Shows the signed-in user's name and sex from the application's user entity and the login code
 * from the "USER" preferences. It also offers password change, an about page, and logout. Logout
 * runs only after the user confirms in a dialog; it opens the login screen, finishes this
 * activity, and then calls app.exitLogin.
 */
package com.dorvonor.zgj.main.teacher_new;

import android.app.AlertDialog;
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
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.main.student.AboutActivity;
import com.dorvonor.zgj.main.student.LoginActivity;
import com.dorvonor.zgj.main.student.ModifiPwdActivity;

public class PersonalInfoActivity extends BaseActivity {
    private TextView vTitle, vName, vloginName, vSex;
    private ImageView vReturn;
    private RelativeLayout vAbout;
    private Button vExit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        initView();
    }

    private void initView() {
        // Private preferences file named "USER", read here only for the stored userCode.
        SharedPreferences preferences = getSharedPreferences("USER", MODE_PRIVATE);
        vTitle = (TextView) findViewById(R.id.title);
        vTitle.setText("个人信息");

        vloginName = (TextView) findViewById(R.id.loginname_tv);
        vName = (TextView) findViewById(R.id.name_tv);
        vSex = (TextView) findViewById(R.id.sex_tv);

        vAbout = (RelativeLayout) findViewById(R.id.about_group);
        vExit = (Button) findViewById(R.id.btn_exit);

        vName.setText(app.getUserInfoEntity().getUserName());
        // Shows "0" when no userCode has been stored.
        String loginname = preferences.getString("userCode", "0");
        vloginName.setText(loginname);
        vSex.setText(app.getUserInfoEntity().getUserSex());


        vExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button performs the logout; the negative button only closes the
                // dialog.
                new AlertDialog.Builder(PersonalInfoActivity.this).setTitle("系统提示").setMessage("确定要注销吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The login screen is started before this activity finishes and before
                        // exitLogin runs.
                        Intent intent = new Intent(PersonalInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                        PersonalInfoActivity.this.finish();
                        app.exitLogin();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        // Opens the password-change screen on top of this one; this activity stays on the back
        // stack.
        findViewById(R.id.rl_modify_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInfoActivity.this, ModifiPwdActivity.class);
                startActivity(intent);
            }
        });

        // Opens the about screen the same way, leaving this activity in place.
        vAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInfoActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });
    }
}
