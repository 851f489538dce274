/*
 * Drives the lecture screens as a signed-in user and checks both what they show and what the test
 * server stored in its lecture registrations and evaluations. Each test signs in, opens the
 * lecture screen from the home grid (item 4 for a student, 3 for a teacher) and picks a tab with
 * tab(), which clicks the tab header first and then takes the list from the fragment the pager's
 * adapter holds at that index. sign() reads a row's action label and regist() finds the matching
 * server record, so every click is checked on screen and on the server. The QR tests grant the
 * camera permission before any scanner opens.
 */
package com.dorvonor.zgj;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.teacher_new.HomeActivity;
import com.dorvonor.zgj.main.teacher_new.lecture.LectureDetailActivity;
import com.dorvonor.zgj.main.teacher_new.lecture.LectureInfoActivity;
import com.dorvonor.zgj.view.StarBar;
import com.dorvonor.zgj.zxing.ScanCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lectures: sign up or cancel, evaluate an attended one, sign in by its QR code. */
public class LectureTest extends ServerTestBase {

    /** The list of tab {@code tab} (0 最新讲座, 1 历史讲座) of the lecture screen, opened. */
    private RecyclerView tab(LectureInfoActivity lectures, int tab) throws InterruptedException {
        // Tab 0 clicks the left header and any other value clicks the right one, so tab 1 selects
        // layout_right.
        click(lectures, tab == 0 ? R.id.layout_left : R.id.layout_right);
        ViewPager pager = lectures.findViewById(R.id.viewPager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.recycleView);
    }

    /**
     * Reads the tv_sign label of one row; the tests follow it through 报名, 取消报名, 已报名, 点评 and 查看点评.
     */
    private String sign(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_sign)).getText().toString();
    }

    /** The user's registration for a lecture, or null. */
    private Map<String, Object> regist(String userFlow, String lectureFlow) {
        // Filters the lectureRegists records on both userFlow and lectureFlow and keeps the first
        // match. equals is called on the arguments, so a record lacking either field just fails to
        // match. Null means no registration, which the cancel step relies on.
        return server.records("lectureRegists").stream().filter(r -> userFlow.equals(r.get("userFlow"))
                && lectureFlow.equals(r.get("lectureFlow"))).findFirst().orElse(null);
    }

    /**
     * Signing up shows a confirming dialog and stores a Student registration for lec-1. A second
     * click on the same row cancels it and removes the record.
     */
    @Test
    public void studentSignsUpForALectureAndCancels() throws Exception {
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        clickItem(home.findViewById(R.id.jibengongneng), 4);
        LectureInfoActivity lectures = follow(home);
        // A student gets no scan icon on this screen; the teacher test expects it VISIBLE.
        assertEquals(View.GONE, lectures.findViewById(R.id.iv_right_icon).getVisibility());
        RecyclerView latest = tab(lectures, 0);
        String shown = shown(latest);
        // startsWith checks the first row in full but only the title of the second row, so later
        // rows may differ.
        assertTrue(shown, shown.startsWith("中医经典与临床思维\n专题讲座\n主讲人　：\n陈立新\n时间：\n2030-03-12 14:00-16:00\n"
                + "地点：\n行政楼三楼报告厅\n结合典型病例讲解经典理论在临床中的运用。\n报名\n针灸治疗常见痛症\n"));
        // Row 1 is already in the cancel state before any click, while row 0 starts as 报名.
        assertEquals("取消报名", sign(latest, 1));
        // Counts the adapter's data rather than the laid-out children, so rows outside the visible
        // area are included.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) latest.getAdapter()).getData().size()); // not another base's

        clickInRow(latest, 0, R.id.tv_sign);
        assertEquals("您已报名“中医经典与临床思维”，请于2030-03-12 14:00到行政楼三楼报告厅扫码签到。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("取消报名", sign(latest, 0));
        // The registration carries the signed-in user's role id: Student here, Teacher in the
        // teacher test.
        assertEquals("Student", regist("user-student01", "lec-1").get("roleId"));

        // Clicking the same row again toggles back: a toast instead of a dialog, the label returns
        // to 报名 and the record is gone.
        clickInRow(latest, 0, R.id.tv_sign);
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("报名", sign(latest, 0));
        assertNull(regist("user-student01", "lec-1"));
    }

    @Test
    public void studentEvaluatesAnAttendedLectureAndReadsItBack() throws Exception {
        // History tab: row 0 has its action hidden, and row 1 is an attended lecture offering 点评.
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        clickItem(home.findViewById(R.id.jibengongneng), 4);
        LectureInfoActivity lectures = follow(home);
        RecyclerView history = tab(lectures, 1);
        String shown = shown(history);
        assertTrue(shown, shown.startsWith("急危重症的早期识别\n") && shown.contains("院感防控与职业防护\n"));
        assertEquals("点评", sign(history, 1));
        assertEquals(View.INVISIBLE, row(history, 0).findViewById(R.id.tv_sign).getVisibility());

        clickInRow(history, 1, R.id.tv_sign);
        LectureDetailActivity detail = follow(lectures);
        // Validation runs in order: the empty comment is refused before the missing score, so
        // typing the comment next exposes the score message.
        click(detail, R.id.tv_submit);
        assertEquals("评价不能为空", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_comment, "防护要点讲得清楚。");
        click(detail, R.id.tv_submit);
        assertEquals("请评价打分", ShadowToast.getTextOfLatestToast());
        StarBar stars = detail.findViewById(R.id.starBar);
        // A touch at 70% of the bar's width yields a score of 4, as both the stored evaScore and
        // the star mark read back later show.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 1, 0));
        click(detail, R.id.tv_submit);
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // findFirst().get() throws when lec-4 has no evaluation, which fails the test at this
        // point.
        Map<String, Object> eval = server.records("lectureEvals").stream()
                .filter(e -> "lec-4".equals(e.get("lectureFlow"))).findFirst().get();
        assertEquals("user-student01", eval.get("userFlow"));
        assertEquals("防护要点讲得清楚。", eval.get("evaContent"));
        // The score is stored as the string "4", not a number.
        assertEquals("4", eval.get("evaScore"));
        // receiveResult hands the detail screen's result code and intent to the lecture screen's
        // onActivityResult; waitForRequests then lets the requests it triggers finish before the
        // label is read.
        shadowOf(lectures).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitForRequests();
        assertEquals("查看点评", sign(history, 1));

        // Reopening the evaluated lecture shows the saved comment and score with submit GONE, so
        // they can no longer be sent.
        clickInRow(history, 1, R.id.tv_sign);
        detail = follow(lectures);
        assertEquals("防护要点讲得清楚。", ((TextView) detail.findViewById(R.id.et_comment)).getText().toString());
        assertEquals(4f, ((StarBar) detail.findViewById(R.id.starBar)).getStarMark(), 0);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_submit).getVisibility());
    }

    /** The text of a lecture's QR code. */
    private String qrCode(String lectureFlow) {
        return (String) server.records("lectures").stream().filter(l -> lectureFlow.equals(l.get("lectureFlow")))
                .findFirst().get().get("qrCode");
    }

    @Test
    public void studentSignsInByTheLecturesQrCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        // The scan icon on the student home opens the scanner directly, without going through the
        // lecture screen.
        click(home, R.id.iv_iconr);
        ScanCodeActivity scanner = follow(home);
        // The scanner receives the exact text stored in lec-2's qrCode field, so the test does not
        // depend on its format.
        scan(qrCode("lec-2"));
        assertEquals("扫码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
        // A successful scan sets signTime on the existing registration; lec-2 is the row at
        // position 1 of the latest tab.
        assertNotNull(regist("user-student01", "lec-2").get("signTime"));

        clickItem(home.findViewById(R.id.jibengongneng), 4);
        LectureInfoActivity lectures = follow(home);
        RecyclerView latest = tab(lectures, 0);
        assertEquals("已报名", sign(latest, 1));
        clickInRow(latest, 1, R.id.tv_sign); // inert once signed in
        // No activity starts and the registration is still there, so a signed-in registration
        // cannot be cancelled from the list.
        assertNull(shadowOf(lectures).getNextStartedActivity());
        assertNotNull(regist("user-student01", "lec-2"));
    }

    @Test
    public void teacherSignsUpAndSignsInFromTheLectureScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Teachers reach the lectures through grid item 3 instead of 4.
        HomeActivity home = follow(signIn("teacher01", "Zgj@2024"));
        clickItem(home.findViewById(R.id.jibengongneng), 3);
        LectureInfoActivity lectures = follow(home);
        clickInRow(tab(lectures, 0), 0, R.id.tv_sign);
        assertEquals("Teacher", regist("user-teacher01", "lec-1").get("roleId"));

        assertEquals(View.VISIBLE, lectures.findViewById(R.id.iv_right_icon).getVisibility());
        click(lectures, R.id.iv_right_icon);
        Activity scanner = follow(lectures);
        // A well-formed link naming an unknown lecture is refused with a toast, the scanner still
        // closes and lec-1 gets no signTime.
        scan("func://lectureSignin?lectureFlow=lec-9");
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
        assertNull(regist("user-teacher01", "lec-1").get("signTime"));

        // The first scanner has finished, so a new one is opened from the same icon.
        click(lectures, R.id.iv_right_icon);
        scanner = follow(lectures);
        scan(qrCode("lec-1"));
        assertEquals("扫码成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(regist("user-teacher01", "lec-1").get("signTime"));
        // The grid is opened again from home, and the first row of the new lecture screen now
        // reads 已报名.
        clickItem(home.findViewById(R.id.jibengongneng), 3);
        assertEquals("已报名", sign(tab(follow(home), 0), 0));
    }
}
