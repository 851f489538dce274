/*
 * Tests password reset by SMS code from the login screen and password change from the profile,
 * checking the toasts and the passwords the test server holds. requestCode() opens the
 * forgot-password screen, types PHONE and asks for a code; the tests then read the code the server
 * issued to that number, entering either it or a value sure to differ. A successful change is
 * confirmed by signing in with the new password and being refused with the old one.
 */
package com.dorvonor.zgj;

import android.app.Activity;

import com.dorvonor.zgj.main.student.LoginActivity;
import com.dorvonor.zgj.main.student.MobileVerifyActivity;
import com.dorvonor.zgj.main.student.ModifiPwdActivity;
import com.dorvonor.zgj.main.student.NewPassVerifyActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.StudentPersonalActivity;
import com.dorvonor.zgj.main.teacher_new.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset a forgotten password by SMS code; change the password. */
public class PasswordTest extends ServerTestBase {

    /**
     * Number typed for the reset; the reset then applies to student01, so this number has to be
     * that account's phone.
     */
    private static final String PHONE = "13800000001";

    /** Opens 忘记密码 on the login screen and asks for a code for the phone. */
    private MobileVerifyActivity requestCode() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.forgrt_pass);
        MobileVerifyActivity verify = follow(login);
        type(verify, R.id.et_username, PHONE);
        click(verify, R.id.bt_getYanzhengma);
        return verify;
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        MobileVerifyActivity verify = requestCode();
        // The code is read from the server rather than written in, so the test does not depend on
        // its value.
        type(verify, R.id.et_password, server.lastCode(PHONE));
        click(verify, R.id.btn_register);
        NewPassVerifyActivity newPass = follow(verify);
        type(newPass, R.id.password, "Reset2025");
        type(newPass, R.id.password_again, "Reset2025");
        click(newPass, R.id.save_btn);
        assertEquals("新密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(newPass.isFinishing());
        // The new-password screen's result code is handed back to the verify screen by hand, after
        // which the verify screen finishes as well.
        shadowOf(verify).receiveResult(newPass.getIntent(), shadowOf(newPass).getResultCode(), null);
        assertTrue(verify.isFinishing());

        assertTrue(follow(signIn("student01", "Reset2025")) instanceof NewUserCenterActivity);
        // The old password stops working once the reset has been saved.
        signIn("student01", "Zgj@2024");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        MobileVerifyActivity verify = requestCode();
        String code = server.lastCode(PHONE);
        // The wrong code is derived from the real one: 000000, or 111111 when the real code is
        // 000000, so it never matches by chance.
        type(verify, R.id.et_password, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.btn_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void teacherChangesPasswordAndSignsInWithTheNewOne() throws Exception {
        HomeActivity home = follow(signIn("teacher01", "Zgj@2024"));
        // Teacher path: the head image opens the info screen, and rl_modify_password there leads
        // to the change form.
        click(home, R.id.head_iv);
        Activity info = follow(home);
        click(info, R.id.rl_modify_password);
        ModifiPwdActivity modify = follow(info);
        type(modify, R.id.oldpwd, "Zgj@2024");
        type(modify, R.id.newpwd, "New@2025x");
        type(modify, R.id.confirmpwd, "New@2025x");
        click(modify, R.id.save_btn);
        assertEquals("修改成功，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals("New@2025x", server.password("teacher01"));
        // After the change the app returns to the login screen; clicking login without typing
        // reaches the home, so that screen comes back holding credentials that sign in.
        LoginActivity login = follow(modify);
        click(login, R.id.login);
        assertTrue(follow(login) instanceof HomeActivity);
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        click(home, R.id.iv_icon);
        click(popup(), R.id.ll_person);
        StudentPersonalActivity personal = follow(home);
        click(personal, R.id.rl_pwd);
        ModifiPwdActivity modify = follow(personal);
        type(modify, R.id.oldpwd, "Wrong@2024");
        type(modify, R.id.newpwd, "New@2025x");
        type(modify, R.id.confirmpwd, "New@2025x");
        click(modify, R.id.save_btn);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the stored password as it was and starts no other screen.
        assertEquals("Zgj@2024", server.password("student01"));
        assertNull(shadowOf(modify).getNextStartedActivity());
    }
}
