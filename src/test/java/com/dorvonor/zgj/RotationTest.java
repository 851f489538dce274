/*
 * Drives the student rotation screens against the base class's in-process server, checking both
 * what the views show and which records the server holds. One test covers the status tabs and a
 * long-press delete. Two tests add, edit, delete and refuse entries of the rotation plan. Each
 * test reaches the sliding screen through handbook, then moves between screens with follow and
 * back. back must run after each edit so the plan screen resumes with the result before its rows
 * are read again.
 */
package com.dorvonor.zgj;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dorvonor.zgj.main.student.ChargeActivity;
import com.dorvonor.zgj.main.student.ChargeListActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.SlidingActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rotation departments by status, removing one; the rotation plan. */
@Config(qualifiers = "h720dp")
public class RotationTest extends ServerTestBase {

    /**
     * Signs in as student03, closes the dialog the home shows, taps item 0 of the jibengongneng
     * grid and opens the screen that tap started.
     */
    private SlidingActivity handbook() throws Exception {
        NewUserCenterActivity home = follow(signIn("student03", "Zgj@2024"));
        // If the home has shown no dialog, getLatestDialog gives null and this line throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        clickItem(home.findViewById(R.id.jibengongneng), 0);
        return follow(home);
    }

    /**
     * Returns the inner list rather than the pull-to-refresh wrapper, because setSelection and
     * getChildAt need the inner list. shownView is used because the tabs repeat the listView id.
     */
    private ListView plan(SlidingActivity sliding) throws InterruptedException {
        click(sliding, R.id.btn_lunzhuan);
        return ((PullToRefreshListView) shownView(sliding, R.id.listView)).getRefreshableView();
    }

    /** Row {@code position} of a list, scrolled into view. */
    private View row(ListView list, int position) throws InterruptedException {
        list.setSelection(position);
        waitForRequests();
        // getChildAt counts only attached rows, so the first visible position is subtracted. For
        // example, selecting 3 while rows from 2 are attached gives child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Opens the picker of a row of the rotation screen, searches it if given, takes its row
     * {@code choice} and returns what it listed.
     */
    private String pick(ChargeActivity charge, int row, String search, int choice) throws Exception {
        // getChildAt(row) equals the form row only while the edit list shows from its top.
        View field = ((ListView) charge.findViewById(R.id.listView)).getChildAt(row).findViewById(R.id.edittext);
        // The picker is opened by a bare touch-down at (0,0), not by a click.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ChargeListActivity picker = follow(charge);
        if (search != null) {
            click(picker, R.id.iv_search);
            type(picker, R.id.filter_edit, search);
            waitForRequests();
        }
        // Read after any search has filtered the list and before the choice, so the result is what
        // the picker offered.
        String listed = shown(picker.findViewById(R.id.listView));
        clickItem(picker.findViewById(R.id.listView), choice);
        // back hands the picker's result to the edit screen and resumes it.
        back(picker, charge);
        return listed;
    }

    /**
     * month is 1-based, and pickDate subtracts one. Row 4 holds the start date and row 5 the end
     * date.
     */
    private void date(ChargeActivity charge, int row, int year, int month, int day) throws Exception {
        ((ListView) charge.findViewById(R.id.listView)).getChildAt(row).findViewById(R.id.edittext).performClick();
        pickDate(year, month, day);
    }

    /**
     * Returns the first record matching both the name and student03's flow, or null, which the
     * tests use to prove a delete.
     */
    private Map<String, Object> rotation(String schDeptName) {
        for (Map<String, Object> rot : server.records("rotations")) {
            if (schDeptName.equals(rot.get("schDeptName")) && "user-student03".equals(rot.get("doctorFlow"))) return rot;
        }
        return null;
    }

    @Test
    public void departmentsShowByStatusAndOneIsRemovedByLongPress() throws Exception {
        SlidingActivity sliding = recreate(handbook()); // as after a turn of the phone: the restored tab shows once
        // Exactly one visible fragment shows that the restored tab did not stack a second copy.
        assertEquals(1, sliding.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
        RecyclerView entering = shownView(sliding, R.id.recycleView);
        assertTrue(shown(entering).startsWith("急诊科\n急诊科\n轮转时间：3个月\n轮转时间：2026-11-01~2027-01-31\n"
                + "带教老师：陈静\n科主任：黄永明\n\n29%\n"));

        click(sliding, R.id.btn_notentering);
        PullToRefreshListView notEntered = shownView(sliding, R.id.listView);
        assertTrue(shown(notEntered).contains("外科\n骨科\n轮转时间: 3个月\n轮转时间：2027-02-01~2027-04-30\n"));
        // Position 1 because clickItem counts the pull-to-refresh header as 0. A not-entered
        // department only shows a toast and starts no screen.
        clickItem(notEntered, 1);
        assertEquals("此科室尚未入科!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sliding).getNextStartedActivity());

        click(sliding, R.id.btn_exited);
        RecyclerView exited = shownView(sliding, R.id.recycleView);
        assertTrue(shown(exited).contains("内科\n消化内科\n轮转时间：3个月\n轮转时间：2026-08-01~2026-10-31\n"
                + "带教老师：陈静\n科主任：黄永明\n分数：92\n6%\n"));
        // Long-press on card 0, then confirm takes the dialog's positive button. The list is
        // checked without any refresh step.
        exited.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(rotation("消化内科"));
        assertFalse(shown(exited).contains("消化内科"));
    }

    @Test
    public void planAddsEditsAndDeletesAScheduledDepartment() throws Exception {
        SlidingActivity sliding = handbook();
        ListView plan = plan(sliding);
        // Row 3 starts as an empty slot showing only its name and duration.
        assertEquals("儿科\n轮转时间：3个月\n", shown(row(plan, 3)));
        row(plan, 3).findViewById(R.id.tv_adddept).performClick();
        ChargeActivity charge = follow(sliding);
        assertTrue(shown(charge).contains("标准科室：\n儿科\n轮转科室：\n\n"));
        // Form rows used by pick: 1 is the department, 2 the head and 3 the teacher.
        assertTrue(pick(charge, 1, null, 1).contains("儿科"));
        assertTrue(pick(charge, 2, null, 2).contains("赵立新\n黄永明\n"));
        assertEquals("陈静\n", pick(charge, 3, "陈静", 1));
        date(charge, 4, 2027, 5, 1);
        date(charge, 5, 2027, 7, 31);
        assertTrue(shown(charge).contains("轮转科室：\n儿科\n科主任　：\n黄永明\n带教老师：\n陈静\n开始时间：\n2027-05-01\n结束时间：\n2027-07-31\n"));
        click(charge, R.id.save_btn);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Checks that the displayed names were saved as the server's flow ids and that the status
        // is NotEntered.
        Map<String, Object> added = rotation("儿科");
        assertEquals("sd-3", added.get("standardDeptFlow"));
        assertEquals("user-head02", added.get("headUserFlow"));
        assertEquals("user-teacher02", added.get("teacherUserFlow"));
        assertEquals("NotEntered", added.get("statusId"));
        back(charge, sliding);
        View pediatrics = row(plan, 3);
        // The message prints the row's text if the check fails.
        assertTrue(shown(pediatrics), shown(pediatrics).contains("儿科\n带教老师：陈静\n科主任　：黄永明\n轮转时间：2027-05-01~2027-07-31\n"));

        // Item 0 of the row's childlv list reopens the saved entry for editing.
        clickItem(pediatrics.findViewById(R.id.childlv), 0);
        charge = follow(sliding);
        assertTrue(pick(charge, 3, null, 1).contains("陈思远"));
        date(charge, 5, 2027, 6, 30);
        click(charge, R.id.save_btn);
        // The end date moves from 2027-07-31 to 2027-06-30 and the teacher changes, with no other
        // field touched.
        assertEquals("2027-06-30", rotation("儿科").get("schEndDate"));
        assertEquals("user-multi01", rotation("儿科").get("teacherUserFlow"));
        back(charge, sliding);
        assertTrue(shown(row(plan, 3)).contains("带教老师：陈思远\n科主任　：黄永明\n轮转时间：2027-05-01~2027-06-30\n"));

        clickItem(row(plan, 3).findViewById(R.id.childlv), 0);
        charge = follow(sliding);
        click(charge, R.id.delete_btn);
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(rotation("儿科"));
        back(charge, sliding);
        // After the delete, the slot falls back to its empty form.
        assertEquals("儿科\n轮转时间：3个月\n", shown(row(plan, 3)));
    }

    @Test
    public void planRefusesIncompleteDepartmentsAndKeepsExitedOnesReadOnly() throws Exception {
        SlidingActivity sliding = handbook();
        ListView plan = plan(sliding);
        row(plan, 3).findViewById(R.id.tv_adddept).performClick();
        ChargeActivity charge = follow(sliding);
        // Saving with no department chosen is refused.
        click(charge, R.id.save_btn);
        assertEquals("请选择轮转科室", ShadowToast.getTextOfLatestToast());
        assertTrue(pick(charge, 1, null, 1).contains("儿科"));
        // Row 0 is the standard department. Changing it after picking a department leaves the two
        // mismatched, which the next save refuses.
        assertTrue(pick(charge, 0, null, 1).contains("内科\n外科\n儿科\n急诊科\n"));
        click(charge, R.id.save_btn);
        assertEquals("所选轮转科室不属于该标准科室", ShadowToast.getTextOfLatestToast());
        assertEquals("心内科\n消化内科\n", pick(charge, 1, null, 1)); // 内科's own
        // The start is set after the end, so the save is refused, the screen stays open and no
        // record is written.
        date(charge, 4, 2027, 7, 31);
        date(charge, 5, 2027, 5, 1);
        click(charge, R.id.save_btn);
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(charge.isFinishing());
        assertNull(rotation("儿科"));
        // Moving the end past the start lets the save pass.
        date(charge, 5, 2027, 8, 31);
        click(charge, R.id.save_btn);
        assertEquals("sd-1", rotation("心内科").get("standardDeptFlow"));
        back(charge, sliding);

        clickItem(row(plan, 1).findViewById(R.id.childlv), 0);  // 消化内科, exited
        charge = follow(sliding);
        // An exited entry opens read-only: save and delete are hidden and up_view is shown.
        assertEquals(View.GONE, charge.findViewById(R.id.save_btn).getVisibility());
        assertEquals(View.GONE, charge.findViewById(R.id.delete_btn).getVisibility());
        assertEquals(View.VISIBLE, charge.findViewById(R.id.up_view).getVisibility());
    }
}
