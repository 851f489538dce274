/*
 * Opens the profile screen for a student, a teacher and a user with several roles, checking the
 * fields shown, logout and role switching. Logout goes through a confirm dialog and returns to the
 * login screen, finishing both the home and the profile. Picking another role in the profile's
 * popup replaces the teacher home with the city home, whose notices follow the new role.
 */
package com.dorvonor.zgj;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorvonor.zgj.main.city.CityHomeActivity;
import com.dorvonor.zgj.main.student.LoginActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.PersonalActivity;
import com.dorvonor.zgj.main.teacher_new.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** View one's profile and log out; switch role. */
public class ProfileTest extends ServerTestBase {

    @Test
    public void studentSeesProfileAndLogsOut() throws Exception {
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        click(home, R.id.iv_icon);
        click(popup(), R.id.ll_person);
        Activity personal = follow(home);
        String shown = shown(personal);
        assertTrue(shown, shown.contains("用户名：\nstudent01\n姓名：\n张晓明\n角色：\n学员\n性别：\n男\n"
                + "手机号：\n13800000001\n修改\n"));

        click(personal, R.id.btn_exit);
        // confirm() accepts the logout dialog; the login screen comes back with the user name
        // still filled in.
        confirm();
        LoginActivity login = follow(personal);
        assertTrue(home.isFinishing() && personal.isFinishing());
        assertEquals("student01", ((EditText) login.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void teacherSeesProfileAndLogsOut() throws Exception {
        HomeActivity home = follow(signIn("teacher01", "Zgj@2024"));
        click(home, R.id.head_iv);
        Activity info = follow(home);
        String shown = shown(info);
        assertTrue(shown, shown.contains("姓名：\n王建国\n用户名：\nteacher01\n性别：\n男\n"));

        click(info, R.id.btn_exit);
        confirm();
        assertTrue(follow(info) instanceof LoginActivity);
        assertTrue(home.isFinishing() && info.isFinishing());
    }

    @Test
    public void userOfSeveralRolesSwitchesRole() throws Exception {
        HomeActivity home = follow(signIn("multi01", "Zgj@2024"));
        // As a teacher, the notice for the city role is absent; it appears only after the switch.
        assertFalse(shown(home).contains("住培基地年度评估工作安排"));
        click(home, R.id.frame_notify);
        click(popup(), R.id.ll_person);
        PersonalActivity personal = follow(home);
        assertTrue(shown(personal).contains("角色：\n带教老师\n"));

        click(personal, R.id.iv_search);
        RecyclerView roles = popup().findViewById(R.id.recycleView);
        // The popup lists two roles but not the current 带教老师; child 1, 主管部门, is the one that leads
        // to CityHomeActivity.
        assertEquals("基地管理员\n主管部门\n", shown(roles));
        roles.getChildAt(1).performClick();
        // Lets the role-switch requests finish before the next screen is taken.
        waitForRequests();
        Activity city = follow(personal);
        assertTrue(city instanceof CityHomeActivity);
        assertTrue(personal.isFinishing());
        // the home's notice list comes back for the new roleId
        assertTrue(shown(city).contains("住培基地年度评估工作安排"));
    }
}
