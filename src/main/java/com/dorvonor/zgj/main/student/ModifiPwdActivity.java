/*
 * Lets a signed-in user change their password. Clicking the save button reads the three fields and
 * checks them in order. Only when every check passes does it post the old, new and repeated
 * password with the user's flow id to an endpoint chosen by the user's role. On success the new
 * password is stored on the app object, the login screen is started, this activity finishes and
 * the current login is ended.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.AlignTextUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;

public class ModifiPwdActivity extends BaseActivity implements View.OnClickListener{
    private EditText newpwdEt,oldPwdEt,confirmPwd;
    private Button save;
    /**
     * Trimmed copies of the inputs, refreshed on each click; newPwdStr is read again in the
     * success callback to store the new password.
     */
    private String newPwdStr,oldPwdStr,confirmPwdStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifipwd);
        initview();
    }

    private void initview() {
        ((TextView) findViewById(R.id.title)).setText("修改密码");

        ((TextView) findViewById(R.id.tv_title_new_pwd)).setText(AlignTextUtil.alignStrWithColon("新密码", 4));
        ((TextView) findViewById(R.id.tv_title_old_pwd)).setText(AlignTextUtil.alignStrWithColon("原密码", 4));

        newpwdEt=(EditText)findViewById(R.id.newpwd);
        oldPwdEt=(EditText)findViewById(R.id.oldpwd);
        confirmPwd=(EditText)findViewById(R.id.confirmpwd);
        save=(Button)findViewById(R.id.save_btn);

        // The activity itself is the listener, so onClick below is the only path that submits the
        // form.
        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        newPwdStr=newpwdEt.getText().toString().trim();
        oldPwdStr=oldPwdEt.getText().toString().trim();
        confirmPwdStr=confirmPwd.getText().toString().trim();
        // The request parameters are filled before validation; when a check fails they are simply
        // dropped, since no request is sent.
        HttpParams params=new HttpParams();
        params.put("userFlow",app.getUserInfoEntity().getUserFlow());
        params.put("oldPass",oldPwdStr);
        params.put("newPass",newPwdStr);
        params.put("reNewPass",confirmPwdStr);
        // Only the first failing check shows a toast, in this order: old empty, new empty, confirm
        // empty, new password format, then new and confirm differing.
        if(TextUtils.isEmpty(oldPwdStr)){
            Toast.makeText(this,"请输入原密码！",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(newPwdStr)){
            Toast.makeText(this,"请输入新密码！",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(confirmPwdStr)) {
            Toast.makeText(this, "2次密码输入不一致，请重新输入！", Toast.LENGTH_SHORT).show();
        // 8-20 chars with at least three of: digits, lowercase, uppercase, special characters
        }else if(!newPwdStr.matches("^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W_.!@#$%^&*`~()-+=]+$)(?![a-z0-9]+$)(?![a-z\\W_.!@#$%^&*`~()-+=]+$)(?![0-9\\W_.!@#$%^&*`~()-+=]+$)[a-zA-Z0-9\\W_.!@#$%^&*`~()-+=]{8,20}$")){
            // Reached for a value such as abcdef12, which the lowercase-and-digits-only lookahead
            // rejects; Abcdef12 mixes three kinds and passes.
            Toast.makeText(this, "请输入8-20位,必须包含数字、大小写字母、特殊字符中的至少3种的密码！", Toast.LENGTH_SHORT).show();
        }else if(!newPwdStr.equals(confirmPwdStr)){
            Toast.makeText(this, "2次密码输入不一致，请重新输入！", Toast.LENGTH_SHORT).show();
        }else{
            UiUtils.hideKeyboard(this);
            // A role id of exactly Teacher selects the teacher endpoint; any other role, including
            // null, goes to the student one.
            String url="Teacher".equals(app.getUserInfoEntity().getRoleId())? "https://apps.zyportal.example:8000/jszyapp/res/jszy/teacher/modfiyPass"
                    :"https://apps.zyportal.example:8000/jszyapp/res/jszy/student/modfiyPass";
            // Only the success outcome is overridden here, so nothing in this class reacts to a
            // failed request.
            OkGo.<BaseData>post(url).tag(this).params(params).execute(new SimpleJsonCallBack<BaseData>() {
                @Override
                public void onSuccess(Response<BaseData> response) {
                    // The new password is saved on the app before exitLogin runs, and the login
                    // screen is started before this activity finishes.
                    app.setPassWord(newPwdStr);
                    Toast.makeText(ModifiPwdActivity.this,"修改成功，请重新登录！",Toast.LENGTH_SHORT).show();
                    Intent intent =new Intent(ModifiPwdActivity.this,LoginActivity.class);
                    startActivity(intent);
                    finish();
                    app.exitLogin();
                }
            });
        }
    }
}
