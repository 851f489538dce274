/*
 * Takes a student through the teaching-activity list: registering and cancelling, being refused
 * for an ended activity, and signing in by scanning an activity's stored sign-in code with a time
 * appended. Each step checks both the row's button label and the student's record in
 * activityResults.
 */
package com.dorvonor.zgj;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.exercise.StudentTeachingExerciseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teaching activities: sign up, cancel, and sign in by the activity's QR code. */
public class TeachingActivityTest extends ServerTestBase {

    /**
     * Reads the label of the row's register button, which this test expects as 报名, 取消报名 or 已报名
     * depending on the student's state.
     */
    private String sign(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_sign)).getText().toString();
    }

    /** The student's registration / sign-in record of an activity, or null. */
    private Map<String, Object> result(String activityFlow) {
        // Filters on user-student01's userFlow, so other users' records for the same activity
        // never match.
        return server.records("activityResults").stream().filter(r -> "user-student01".equals(r.get("userFlow"))
                && activityFlow.equals(r.get("activityFlow"))).findFirst().orElse(null);
    }

    /**
     * Item 7 of the student home grid opens the activity list.
     */
    private StudentTeachingExerciseActivity open(NewUserCenterActivity home) throws Exception {
        clickItem(home.findViewById(R.id.jibengongneng), 7);
        return follow(home);
    }

    @Test
    public void signUpCancelAndSignIn() throws Exception {
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        StudentTeachingExerciseActivity activities = open(home);
        RecyclerView list = activities.findViewById(R.id.recycleView);
        String shown = shown(list);
        assertTrue(shown, shown.startsWith("病例讨论：急性阑尾炎\n取消报名\n疑难病例讨论\n2030-03-22 14:00--2030-03-22 16:00\n"
                + "科室：普外科\n地点：普外科会议室\n主讲人：赵立新\n教学查房：慢性心力衰竭\n报名\n"));
        assertFalse(shown.contains("消渴病")); // another base's activity
        assertEquals("已报名", sign(list, 3)); // signed in at a past one

        // Tapping the same button on row 1 twice first registers and then cancels, and cancelling
        // removes the record instead of marking it.
        clickInRow(list, 1, R.id.tv_sign);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("取消报名", sign(list, 1));
        assertNotNull(result("act-1").get("regiestTime"));
        clickInRow(list, 1, R.id.tv_sign);
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("报名", sign(list, 1));
        assertNull(result("act-1"));

        // Row 2 has already ended, so registering is refused and no record is created.
        clickInRow(list, 2, R.id.tv_sign);
        assertEquals("活动已结束，不能报名", ShadowToast.getTextOfLatestToast());
        assertEquals("报名", sign(list, 2));
        assertNull(result("act-4"));

        // at the activity the teacher shows its sign-in code (qrCode1)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.iv_iconr);
        follow(home);
        // The stored qrCode1 gets a stamp of 2030-03-22 14:05, inside the 14:00–16:00 slot of the
        // first row.
        scan((String) server.records("activities").stream().filter(a -> "act-2".equals(a.get("activityFlow")))
                .findFirst().get().get("qrCode1") + "&time=20300322140500");
        assertEquals("扫码成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(result("act-2").get("siginTime"));
        // The list is reopened to load fresh state, and the first row now reads 已报名.
        list = open(home).findViewById(R.id.recycleView);
        assertEquals("已报名", sign(list, 0));
    }
}
