package com.dorvonor.zgj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, with Robolectric as the Android host: starts the replacement server, points
 * the app at it, launches the manifest's launcher activity, signs in when -Duser and -Dpassword
 * are given, and prints the visible texts of the screen it reaches.
 * Run: mvn -q test -Dtest=Start [-Duser=student01 -Dpassword=Zgj@2024]
 */
public class Start extends ServerTestBase {
    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        String user = System.getProperty("user");
        if (user != null) {
            type(screen, R.id.username, user);
            type(screen, R.id.password, System.getProperty("password", ""));
            click(screen, R.id.login);
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                screen = follow(screen);
            }
        }
        System.out.println("== " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
