/*
 * Sets a new password for the account identified by a phone number passed in the starting intent's
 * extras. The save button compares the two entries, then checks the format with isPass, and only
 * then posts the password and phone. On success the activity returns the
 * MobileVerifyActivity.PASSSUCCESS result code to its caller and finishes.
 */
package com.dorvonor.zgj.main.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;

public class NewPassVerifyActivity extends BaseActivity {

    EditText pass;
    EditText passAgain;
    TextView title;
    Button verify;
    String userPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pass_verify);
        initView();
    }

    private void initView() {

        pass = findViewById(R.id.password);
        passAgain = findViewById(R.id.password_again);

        title = (TextView) findViewById(R.id.title);
        title.setText("重置密码");
        verify = findViewById(R.id.save_btn);
        // Both fields mask what is typed.
        pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The phone number is read once here and kept for every later submit.
        Bundle extras = getIntent().getExtras();
        userPhone = extras.getString("userPhone");

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so surrounding spaces count; since isPass allows only
                // letters and digits, such input fails the format check.
                String password = String.valueOf(pass.getText());
                String passwordAgain = String.valueOf(passAgain.getText());
                // Equality is checked before format, so the format message appears only when both
                // entries match.
                if (!password.equals(passwordAgain)) {
                    Toast.makeText(NewPassVerifyActivity.this, "两次密码不相同", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!isPass(password)) {
                    Toast.makeText(NewPassVerifyActivity.this, "密码格式不正确", Toast.LENGTH_LONG).show();
                    return;
                }
                String url = "https://apps.zyportal.example:8000/jszyapp/res/jszy/passwdNew";
                HttpParams params = new HttpParams();
                params.put("userPasswd", password);
                params.put("userPhone", userPhone);
                OkGo.<BaseData>post(url).tag(this).params(params).execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        Toast.makeText(NewPassVerifyActivity.this, "新密码成功", Toast.LENGTH_LONG).show();
                        // The caller receives PASSSUCCESS as the result code, with no data intent.
                        setResult(MobileVerifyActivity.PASSSUCCESS);
                        finish();
                    }
                });
            }
        });


    }

    // 6-20 letters and digits, containing both
    public boolean isPass(String pass) {
        // Null or empty input returns false before any matching. The two lookaheads reject
        // all-digit and all-letter values, so abc123 passes while 123456 and abcdef fail; a 5- or
        // 21-character value fails the length bound.
        if (TextUtils.isEmpty(pass)) return false;
        return pass.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
    }


}
