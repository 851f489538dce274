/*
 * Verifies a phone number by SMS code in one of two flows chosen by the phoneVerify extra:
 * password reset (0 or missing) or binding/changing the account's phone (1). The get-code button
 * validates the number, calls the check endpoint for that flow, stores the phone number the server
 * returns, and starts the button's countdown. The submit button validates both fields and posts
 * the number, the code and that stored number to the matching verify endpoint. On success the
 * binding flow returns the number with VERIFYSUCCESS; the reset flow opens NewPassVerifyActivity
 * and closes itself when that screen reports PASSSUCCESS.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.dorvonor.zgj.view.CountDownTimerButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 此界面为输入用户手机号，客户端获取验证码，
 * 然后提交验证码进行校验：找回密码时跳到设置新密码界面，绑定手机号时返回结果
 */

public class MobileVerifyActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_username, et_password;
    private String phonenumber, action;
    private String flag;
    private CountDownTimerButton bt_getyanzhengma; // 获取短信验证码
    private Button btn_tijiao; // 找回密码时的继续
    /**
     * Request and result code for NewPassVerifyActivity; onActivityResult closes this screen when
     * a child returns this result code.
     */
    public static final int PASSSUCCESS = 1;
    /**
     * Result code returned to the caller when a number is verified in the binding flow, with the
     * number in the userPhone extra.
     */
    public static final int VERIFYSUCCESS = 2;
    /**
     * Number from the last successful get-code response; the submit request sends it, so it is
     * null until a code has been requested on this screen.
     */
    private String userPhoneBefore;

    String userPhone = "";
    /**
     * In the binding flow, "Y" selects the bind title and allows the current number to be entered
     * again; any other value selects the change-number title and refuses the current number.
     */
    String phoneNoVerify = "";
    //0代表找回密码过来的，带1的代表是从增加绑定手机号时候过来的
    int phoneVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verify);


        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("找回密码");


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, phoneVerify stays 0 (the reset flow); a bundle that lacks userPhone
            // sets it to null.
            phoneVerify = bundle.getInt("phoneVerify");
            userPhone = bundle.getString("userPhone");
            phoneNoVerify = bundle.getString("phoneNoVerify");
        }
        // Called after the extras are read because it fills the number field with userPhone.
        initview();

        // The reset flow keeps the title set above; the binding flow replaces it according to
        // phoneNoVerify.
        if (phoneVerify == 1) {
            tv_title.setText("绑定手机号");
            if (!"Y".equals(phoneNoVerify)){
                tv_title.setText("修改手机号");
            }
        }
    }

    private void initview() {
        phonenumber = this.getIntent().getStringExtra("phonenumber");
        action = this.getIntent().getStringExtra("action");
        et_username = (EditText) findViewById(R.id.et_username);
        et_username.setText(userPhone);
        et_password = (EditText) findViewById(R.id.et_password);
        bt_getyanzhengma = (CountDownTimerButton) findViewById(R.id.bt_getYanzhengma);
        btn_tijiao = (Button) findViewById(R.id.btn_register);

        bt_getyanzhengma.setOnClickListener(this);
        btn_tijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read for either button, though only the submit case uses the code field.
        final String username = et_username.getText().toString();
        final String password = et_password.getText().toString();

        switch (v.getId()) {
            case R.id.btn_register:
                if (TextUtils.isEmpty(username)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入验证码");
                    return;
                }
                // Only the length of 11 characters is checked, not whether they are digits.
                if (username.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                HttpParams params = new HttpParams();
                params.put("userPhone", username);
                // Sends the number taken from the last get-code response; the binding flow puts
                // this key again below with the typed number.
                params.put("userPhoneBefore", userPhoneBefore);
                params.put("verifyCode", password);

                String url = "https://apps.service.example:8000/jszyapp/res/jszy/checkVerifyCode";
                // The binding flow also sends the user's userFlow and posts to a different verify
                // endpoint.
                if (phoneVerify==1){
                    params.put("userPhoneBefore", username);
                    params.put("userFlow", app.getUserInfoEntity().getUserFlow());
                    url = "https://apps.service.example:8000/jszyapp/res/jszy/authenVerifyCode";
                }
                OkGo.<BaseData>post(url).tag(this).params(params).execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        if (phoneVerify==1){
                            Intent vip = new Intent();
                            vip.putExtra("userPhone",username);
                            Log.e("test","此时的返回状态："+VERIFYSUCCESS+userPhone);
                            setResult(VERIFYSUCCESS, vip);
                            finish();
                        }else{
                            Intent i = new Intent(MobileVerifyActivity.this, NewPassVerifyActivity.class);
                            i.putExtra("userPhone",username);
                            // This screen stays open underneath and closes in onActivityResult
                            // once the new-password screen reports PASSSUCCESS.
                            startActivityForResult(i,PASSSUCCESS);
                        }
                    }
                });

                break;
            case R.id.bt_getYanzhengma:
                if (TextUtils.isEmpty(username)) {
                    showToast("请输入手机号!");
                    return;
                }
                if (username.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // In the reset flow the typed number goes into the query string of the check
                // endpoint; no body params are sent for this request.
                url = String.format("https://apps.service.example:8000/jszyapp/res/jszy/checkPhoneIsVerify?userPhone=%s", username);

                if (phoneVerify==1){
                    // Example: when the typed number equals the currently bound one and
                    // phoneNoVerify is not "Y", a toast is shown and no request is sent; with "Y"
                    // the same number is accepted.
                    if (username.equals(userPhone) && !"Y".equals(phoneNoVerify)){
                        showToast("与当前绑定手机号相同，请重新输入");
                        return;
                    }
                    url = String.format("https://apps.service.example:8000/jszyapp/res/jszy/authenPhone?userPhone=%s&userFlow=%s", username, app.getUserInfoEntity().getUserFlow());
                }

                OkGo.<BaseData>post(url).tag(this).execute(new SimpleJsonCallBack<BaseData>() {

                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        final BaseData body = response.body();
                        // Kept for the later submit request; the countdown starts only after the
                        // server call succeeds, so a failed request leaves the button usable at
                        // once.
                        userPhoneBefore=body.getUserPhone();
                        bt_getyanzhengma.startCountDown();
                    }
                });

                break;
        }
    }


    /**
     * 组装用户id参数
     */
    private void bindUUId() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", app.getUserInfoEntity().getUserFlow());
    }

    /**
     * 组装绑定手机号参数
     */
    private void BindPhone(String secCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", app.getUserInfoEntity().getUserFlow());
        map.put("userTelphone", et_username.getText().toString());
        map.put("userSecCode", secCode);
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code only; NewPassVerifyActivity is the only screen this activity
        // starts for a result.
        if (resultCode == PASSSUCCESS){
            finish();
        }
    }
}
