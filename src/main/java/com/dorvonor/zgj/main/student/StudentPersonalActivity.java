/*
 * Shows the logged-in user's profile (login code, name, role, sex and phone) and offers logout,
 * password change and phone verification. Name, role and sex come from app's user info, the login
 * code from the USER preferences, and the phone number and verified flag from the launching
 * intent's extras. The phone row starts MobileVerifyActivity for a result. onActivityResult then
 * updates the phone text, the status label, userPhone and isVerify, so a later tap sends the new
 * values.
 */
package com.dorvonor.zgj.main.student;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;

/**
 * 学生个人设置界面
 */
public class StudentPersonalActivity extends BaseActivity {
    TextView phoneNum, phoneStatus;
    /**
     * Both start from the intent extras and change after a successful verification; isVerify "Y"
     * means verified.
     */
    String userPhone, isVerify;
    /**
     * Sent as the phoneVerify extra to MobileVerifyActivity.
     */
    public static int PHONEVERIFY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("USER", MODE_PRIVATE);
        setContentView(R.layout.activity_personal_settings);
        TextView title = (TextView) findViewById(R.id.title);
        TextView tv_code = (TextView) findViewById(R.id.tv_code);
        TextView tv_username = (TextView) findViewById(R.id.tv_username);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        TextView tv_role = (TextView) findViewById(R.id.tv_role);
        TextView tv_sexy = (TextView) findViewById(R.id.tv_sexy);
        Button btn_exit = (Button) findViewById(R.id.btn_exit);
        title.setText("个人信息");
        // Falls back to "0" when no userCode has been saved.
        tv_username.setText(preferences.getString("userCode", "0"));
        tv_name.setText(app.getUserInfoEntity().getUserName());
        tv_role.setText(app.getUserInfoEntity().getRoleName());
        tv_sexy.setText(app.getUserInfoEntity().getUserSex());
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(StudentPersonalActivity.this).setTitle("系统提示")
                        .setMessage("确定要退出登录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The login screen is started first, then app.exitLogin() runs.
                                Intent intent = new Intent(StudentPersonalActivity.this, LoginActivity.class);
                                startActivity(intent);
                                app.exitLogin();
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();

                            }

                        }).show();
            }
        });
        findViewById(R.id.rl_pwd).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(StudentPersonalActivity.this, ModifiPwdActivity.class);
                startActivity(it);
                // This screen finishes after opening the password screen, so going back from there
                // does not return here.
                finish();
            }
        });

         // Precondition: the launching intent carries extras holding userPhone and isVerify.
         Bundle extra=getIntent().getExtras();
         userPhone=extra.getString("userPhone");
         isVerify=extra.getString("isVerify");
        phoneNum= (TextView) findViewById(R.id.tv_phone);
        phoneStatus= (TextView) findViewById(R.id.phone_status);
        phoneNum.setText(userPhone);
        // Only the exact string "Y" counts as verified; null or any other value shows the
        // unverified label.
        if ("Y".equals(isVerify)) {
            phoneStatus.setText("修改");
            phoneStatus.setTextColor(getResources().getColor(R.color.exercise_sign));
        }else{
            phoneStatus.setText("未认证");
        }
        RelativeLayout rl_phonenum= (RelativeLayout) findViewById(R.id.rl_phone);
        rl_phonenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(StudentPersonalActivity.this, MobileVerifyActivity.class);
                intent.putExtra("phoneVerify",PHONEVERIFY);
                intent.putExtra("userPhone",userPhone);
                // phoneNoVerify is added only when the phone is not yet verified.
                if (!"Y".equals(isVerify)) {
                    intent.putExtra("phoneNoVerify","Y");
                }
                // The request code here is 2. The result is matched on result code VERIFYSUCCESS,
                // not on the request code.
                startActivityForResult(intent,2);

            }
        });

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code VERIFYSUCCESS with data marks the phone verified and takes the new
        // number from the "userPhone" extra.
        if(data != null && resultCode==MobileVerifyActivity.VERIFYSUCCESS){
            phoneStatus.setText("修改");
            phoneStatus.setTextColor(getResources().getColor(R.color.exercise_sign));
            userPhone=data.getStringExtra("userPhone");
            isVerify="Y";
            phoneNum.setText(data.getStringExtra("userPhone"));

        }

    }
}
