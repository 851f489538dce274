/*
 * Covers the bind-phone flow for student03, whose isVerify flag is N until a code is accepted. The
 * home offers a binding dialog, its confirm button opens the SMS verify screen, and a verified
 * code marks the user verified; the same screen opened from the profile changes the number.
 * verify() asks for a code for the number already in the field and types the code the server sent
 * to phone, so phone has to match that field. Refusals are checked by toast, by no new SMS code
 * being recorded and by the server's user fields.
 */
package com.dorvonor.zgj;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorvonor.zgj.main.student.MobileVerifyActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.StudentPersonalActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The home's overview and its bind-phone dialog; bind or change the phone by SMS code. */
public class PhoneTest extends ServerTestBase {

    /**
     * Reads a TextView's text by id; used for the verify screen's title and its prefilled number.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asks for a code for the number shown and enters the code the server sent. */
    private void verify(MobileVerifyActivity verify, String phone) throws InterruptedException {
        click(verify, R.id.bt_getYanzhengma);
        type(verify, R.id.et_password, server.lastCode(phone));
        click(verify, R.id.btn_register);
    }

    @Test
    public void homeShowsOverviewAndOffersBindingOnce() throws Exception {
        NewUserCenterActivity home = follow(signIn("student03", "Zgj@2024"));
        String shown = shown(home);
        assertTrue(shown, shown.contains("2025级") && shown.contains("3年") && shown.contains("市中医医院")
                && shown.contains("中医内科"));
        assertEquals(View.GONE, home.findViewById(R.id.ll_erji).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_red_point).getVisibility());
        // The binding dialog is already showing right after the home opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        ((PullToRefreshScrollView) home.findViewById(R.id.psc)).setRefreshing(true);
        waitForRequests();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bindsThePhoneFromTheHomeThenChangesItInTheProfile() throws Exception {
        NewUserCenterActivity home = follow(signIn("student03", "Zgj@2024"));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        MobileVerifyActivity verify = follow(home);
        assertEquals("绑定手机号", text(verify, R.id.title));
        // The field comes prefilled with the user's current number, so verify asks for a code for
        // 13800000003.
        assertEquals("13800000003", text(verify, R.id.et_username));
        verify(verify, "13800000003");
        assertTrue(verify.isFinishing());
        // isVerify becomes Y once the code is accepted.
        assertEquals("Y", server.user("student03").get("isVerify"));

        ((PullToRefreshScrollView) home.findViewById(R.id.psc)).setRefreshing(true);
        waitForRequests();
        click(home, R.id.iv_icon);
        click(popup(), R.id.ll_person);
        StudentPersonalActivity personal = follow(home);
        assertTrue(shown(personal).contains("手机号：\n13800000003\n修改\n"));
        click(personal, R.id.rl_phone);
        verify = follow(personal);
        assertEquals("修改手机号", text(verify, R.id.title));
        // Records the smsCodes count first: asking for a code for the number already bound is
        // refused with no code issued, so the count is unchanged.
        int codes = server.records("smsCodes").size();
        click(verify, R.id.bt_getYanzhengma);
        assertEquals("与当前绑定手机号相同，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(codes, server.records("smsCodes").size());

        // A new number replaces the prefilled one and its code completes the change; back returns
        // to the profile, which then shows the new number, as does the server's userPhone.
        type(verify, R.id.et_username, "13900000003");
        verify(verify, "13900000003");
        back(verify, personal);
        assertTrue(shown(personal).contains("手机号：\n13900000003\n修改\n"));
        assertEquals("13900000003", server.user("student03").get("userPhone"));
    }

    @Test
    public void wrongNumbersAndCodesAreRefused() throws Exception {
        NewUserCenterActivity home = follow(signIn("student03", "Zgj@2024"));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        MobileVerifyActivity verify = follow(home);
        // A seven-digit number fails the format check. A well-formed number already bound to
        // student01 is refused, and no code is issued for it.
        type(verify, R.id.et_username, "1380000");
        click(verify, R.id.bt_getYanzhengma);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_username, "13800000001");
        click(verify, R.id.bt_getYanzhengma);
        assertEquals("该手机号已被其他用户绑定", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("13800000001"));

        type(verify, R.id.et_username, "13800000003");
        click(verify, R.id.bt_getYanzhengma);
        String code = server.lastCode("13800000003");
        // Same trick as the reset test: the typed code always differs from the real one. The
        // failure leaves the screen open and isVerify at N.
        type(verify, R.id.et_password, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.btn_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
        assertEquals("N", server.user("student03").get("isVerify"));
    }
}
