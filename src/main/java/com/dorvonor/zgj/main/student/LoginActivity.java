/*
 * Signs a user in and sends them to the home screen for their role. onCreate fills the fields from
 * the credentials held by app, and the login button runs login, which rejects empty input, picks a
 * device id, and posts the user code, password and that id. On success it stores the user info in
 * app and in shared preferences. It then either stops at a change-password prompt when the
 * password is not flagged strong, or opens the screen that matches roleId and finishes. Tapping
 * the version label shows the version name for three seconds.
 */
package com.dorvonor.zgj.main.student;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.Utils;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.UserInfoData;
import com.dorvonor.zgj.main.admin.home.AdminHomeActivity;
import com.dorvonor.zgj.main.city.CityHomeActivity;
import com.dorvonor.zgj.main.teacher_new.HomeActivity;
import com.dorvonor.zgj.main.teacher_new.follow_teacher.DiscipleHomeActivity;
import com.dorvonor.zgj.view.DialogUtil;

public class LoginActivity extends BaseActivity {


  @BindView(R.id.username)
  EditText etusername;
  @BindView(R.id.password)
  EditText etpassword;
  private TextView tvVersion;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to run before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_login);
    // Binding comes after setContentView so the annotated fields are found in the inflated layout.
    ButterKnife.bind(this);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    initView();
    versionChangeListen();
  }
  //点击版本号时改变显示状态
  private void versionChangeListen() {
    tvVersion = (TextView) findViewById(R.id.tv_version);
    tvVersion.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        tvVersion.setText("版本号" + Utils.getVersionName(LoginActivity.this));
        // Clicks stay off while the version is shown, so extra taps cannot queue more delayed
        // resets; the runnable turns clicks back on after 3000 ms.
        tvVersion.setClickable(false);
        tvVersion.postDelayed(new Runnable() {
          @Override
            public void run() {
            tvVersion.setText("All rights reserved.");
            tvVersion.setClickable(true);
          }
        }, 3000L);
      }
    });

  }

  private void initView() {
    etusername.setText(app.getUserName());
    etpassword.setText(app.getPassWord());
    // Puts the cursor at the end of the prefilled text; this assumes app returns non-null strings.
    etusername.setSelection(app.getUserName().length());
    etpassword.setSelection(app.getPassWord().length());
  }

  @OnClick({R.id.forgrt_pass, R.id.login})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.forgrt_pass:
        Intent intent = new Intent(LoginActivity.this, MobileVerifyActivity.class);
        startActivity(intent);
        break;
      case R.id.login:
        login();
        break;
    }
  }

  private void login() {
    final String username = etusername.getText().toString().trim();
    // Both inputs are trimmed, so a value made only of whitespace counts as empty.
    final String password = etpassword.getText().toString().trim();
    if (TextUtils.isEmpty(username)) {
      Toast.makeText(this, "请输入用户名", Toast.LENGTH_LONG).show();
      return;
    }
    if (TextUtils.isEmpty(password)) {
      Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
      return;
    }
    // A uuid saved by an earlier successful login takes precedence over the freshly computed phone
    // sign, so the same id is sent on each login.
    String uuid = Utils.getPhoneSign(this);
    Log.e("test","PHONEUUID"+uuid);
    if(!TextUtils.isEmpty(SPUtil.getString("uuid"))){
      uuid = SPUtil.getString("uuid");
      Log.e("test","SharePUUID"+uuid);
    }
    HttpParams params = new HttpParams();
    params.put("userCode", username);
    params.put("userPasswd", password);
    params.put("uuid",uuid);
    // Effectively-final copy so the callback can store the id that was actually sent.
    final String uuidStr = uuid;
    OkGo.<UserInfoData>post("https://apps.example:8000/jszyapp/res/jszy/login")
        .tag(this)
        .params(params)
        .execute(new SimpleJsonCallBack<UserInfoData>() {
          @Override
          public void onSuccess(Response<UserInfoData> response) {
            startTimer();
            UserInfoData userInfoData = response.body();
            app.setUserInfoEntity(response.body().getUserInfo());
            app.setManualRotationFlag(userInfoData.getUserInfo().getManualRotationFlag());
            app.setIsInBySelfFlag(userInfoData.getUserInfo().getIsInBySelfFlag());
            app.setSysRoleList(response.body().sysRoleList);
            SPUtil.putRoleId(response.body().getUserInfo().getRoleId());
            SPUtil.putUserInfo(userInfoData.getUserInfo());
            // Credentials, user flow, role and uuid are written together; commit writes
            // synchronously before any navigation.
            SharedPreferences.Editor edit = SPUtil.getSharedPreferences().edit();
            edit.putString("userCode", username);
            edit.putString("userPasswd", password);
            edit.putString("userFlow", userInfoData.getUserInfo().getUserFlow());
            edit.putString("roleId", userInfoData.getUserInfo().getRoleId());
            edit.putString("uuid",uuidStr);
            edit.commit();

            // Any value other than "Y" stops here: the login screen stays open, and the dialog's
            // button opens the password change screen.
            if (!"Y".equals(response.body().isStrongPasswd)) {
              DialogUtil.shoTipDialog(LoginActivity.this, "修改密码", "密码较弱,请修密码再次登录!", "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  Intent intent = new Intent(LoginActivity.this, ModifiPwdActivity.class);
                  startActivity(intent);
                }
              });
              return;
            }
            String roleId = userInfoData.getUserInfo().getRoleId();
            // A roleId that matches none of the five cases leaves the user on the login screen.
            if ("Teacher".equals(roleId)) {
              startActivity(new Intent(LoginActivity.this, HomeActivity.class));
              finish();
            } else if ("Student".equals(roleId)) {
              startActivity(new Intent(LoginActivity.this, NewUserCenterActivity.class));
              finish();
            } else if ("Admin".equals(roleId)) {
              AdminHomeActivity.startActivity(LoginActivity.this);
              finish();
            } else if ("Charge".equals(roleId)) {
              startActivity(new Intent(LoginActivity.this, CityHomeActivity.class));
              finish();
            } else if ("Disciple".equals(roleId)) {
              startActivity(new Intent(LoginActivity.this, DiscipleHomeActivity.class));
              finish();
            }

          }
        });
  }
}
