package com.dorvonor.zgj;

import com.dorvonor.zgj.main.student.LoginActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends ServerTestBase {
    @Test
    public void studentSignsInAndLandsOnHome() throws Exception {
        LoginActivity login = signIn("student01", "Zgj@2024");
        Object home = follow(login);
        assertTrue(home instanceof NewUserCenterActivity);
        assertTrue(login.isFinishing());
    }
}
