/*
 * Checks sign-in end to end: the login screen submits the credentials to the test server, and on
 * success the app opens the home that belongs to the user's role and fills it from later requests.
 * Most tests use the signIn helper; the first drives the login form by hand so it can also wait
 * out the timed exam push dialog. Refusals are checked by their toast or dialog text and by no
 * activity having been started.
 */
package com.dorvonor.zgj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dorvonor.zgj.main.admin.home.AdminHomeActivity;
import com.dorvonor.zgj.main.city.CityHomeActivity;
import com.dorvonor.zgj.main.student.LoginActivity;
import com.dorvonor.zgj.main.student.ModifiPwdActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.teacher_new.HomeActivity;
import com.dorvonor.zgj.main.teacher_new.follow_teacher.DiscipleHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in and land on the role's home; the refusals it rests on. */
public class LoginTest extends ServerTestBase {

    @Test
    public void studentLandsOnHomeWithOverviewNoticesAndUnreadDot() throws Exception {
        LoginActivity login = start(LoginActivity.class, null); // by hand: signIn waits out the exam push
        type(login, R.id.username, "student01");
        type(login, R.id.password, "Zgj@2024");
        click(login, R.id.login);
        Activity home = follow(login);
        assertTrue(home instanceof NewUserCenterActivity);
        // The login screen finishes once the home opens, so it is not left on the back stack.
        assertTrue(login.isFinishing());
        String shown = shown(home);
        assertTrue(shown, shown.contains("2025级") && shown.contains("3年") && shown.contains("市中医医院")
                && shown.contains("中医内科") && shown.contains("针灸推拿"));
        assertTrue(shown.contains("住培学员轮转手册填写说明"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_red_point).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the exam push, asked for after the sign-in
        // After the delay the push request still has to complete, so idling the looper is followed
        // by waiting for requests.
        waitForRequests();
        Dialog push = ShadowDialog.getLatestDialog();
        ImageView image = push.findViewById(R.id.iv_push);
        // The image loads asynchronously and fades in, so the test polls until the drawable is a
        // TransitionDrawable; its layer 1 must then be the loaded bitmap.
        waitFor(() -> image.getDrawable() instanceof TransitionDrawable); // faded in from the placeholder
        assertTrue(((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
        // Clicking the image starts an ACTION_VIEW intent; action and URI are joined into one
        // string so a single assert reports both.
        image.performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://exam.example/download/android", view.getAction() + " " + view.getData());
        // tuichu closes the push dialog.
        push.findViewById(R.id.tuichu).performClick();
        assertFalse(push.isShowing());
    }

    @Test
    public void eachRoleLandsOnItsHome() throws Exception {
        // Each sign-in stands alone: the teacher, admin, charge and disciple accounts land on four
        // different home classes, and the teacher, charge and disciple homes each show a notice
        // meant for their role.
        Activity teacher = follow(signIn("teacher01", "Zgj@2024"));
        assertTrue(teacher instanceof HomeActivity);
        String shown = shown(teacher);
        assertTrue(shown, shown.contains("轮转学员： 2") && shown.contains("已出科学员: 1")
                && shown.contains("带教老师师资培训班报名通知"));
        assertEquals(View.VISIBLE, teacher.findViewById(R.id.iv_red_point).getVisibility());

        assertTrue(follow(signIn("admin01", "Zgj@2024")) instanceof AdminHomeActivity);
        Activity charge = follow(signIn("charge01", "Zgj@2024"));
        assertTrue(charge instanceof CityHomeActivity);
        assertTrue(shown(charge), shown(charge).contains("住培基地年度评估工作安排"));
        Activity disciple = follow(signIn("disciple01", "Zgj@2024"));
        assertTrue(disciple instanceof DiscipleHomeActivity);
        assertTrue(shown(disciple).contains("师承指导老师年度工作会议通知"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = signIn("student01", "Wrong@2024");
        // The latest toast is still the server's message after the version click, so that click
        // shows no toast of its own.
        click(login, R.id.tv_version);
        assertTrue(shown(login).contains("版本号1.0\n"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyUserNameOrPasswordIsRefusedOnTheScreen() throws Exception {
        // Empty fields are caught before any request; only the second login screen is checked for
        // not having started an activity.
        LoginActivity login = signIn("", "Zgj@2024");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login = signIn("student01", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weakPasswordLeadsToTheChangePasswordDialog() throws Exception {
        // A weak password brings a dialog instead of the home. Confirming it opens the
        // change-password screen while the login screen stays open.
        LoginActivity login = signIn("student02", "abc123");
        assertEquals("密码较弱,请修密码再次登录!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
        confirm();
        assertTrue(follow(login) instanceof ModifiPwdActivity);
        assertFalse(login.isFinishing());
    }
}
