/*
 * Drives the student's two-way evaluation against the test server: sign in, open the evaluation
 * list from the home grid, tap a row's department or teacher button, then fill and save the form.
 * Saved forms are checked in the server's dataRecords, matched by rotation (deptFlow) and form
 * type (funcFlow). After a refresh the list must show the new scores. Field limits and the
 * required-field check must keep a form from being saved.
 */
package com.dorvonor.zgj;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorvonor.zgj.main.student.EvalTeacherActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.ShuangXiangPingJiaActivityCopy;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Two-way evaluation of the teacher and the department of each rotation. */
@Config(qualifiers = "h720dp")
public class EvaluationTest extends ServerTestBase {

    /**
     * Student03 lands on a dialog after sign-in, which is closed with its cancel button before
     * grid item 1 opens the evaluation list.
     */
    private ShuangXiangPingJiaActivityCopy evaluations() throws Exception {
        NewUserCenterActivity home = follow(signIn("student03", "Zgj@2024"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        clickItem(home.findViewById(R.id.jibengongneng), 1);
        return follow(home);
    }

    /** Taps a row's 评价老师 or 评价科室 button. */
    private EvalTeacherActivity evaluate(ShuangXiangPingJiaActivityCopy list, int row, int button) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // findViewHolderForAdapterPosition returns null for a position with no bound view holder,
        // so the row must already be laid out or this line fails with a NullPointerException.
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
        return follow(list);
    }

    /**
     * getChildAt counts visible children of the ListView, so row matches the adapter position only
     * while the list sits at its top.
     */
    private static EditText field(EvalTeacherActivity eval, int row) {
        return ((ListView) eval.findViewById(R.id.listView)).getChildAt(row).findViewById(R.id.edittext);
    }

    /**
     * Returns the values map of the first record matching both flows, or null when none match,
     * which the second test uses to show nothing was saved.
     */
    private Map<?, ?> grade(String deptFlow, String funcFlow) {
        List<Map<String, Object>> found = server.records("dataRecords");
        found.removeIf(r -> !deptFlow.equals(r.get("deptFlow")) || !funcFlow.equals(r.get("funcFlow")));
        return found.isEmpty() ? null : (Map<?, ?>) found.get(0).get("values");
    }

    @Test
    public void teacherAndDepartmentAreEvaluatedAndTheListShowsTheScores() throws Exception {
        ShuangXiangPingJiaActivityCopy list = evaluations();
        String shown = shown(list);
        assertTrue(shown, shown.contains("消化内科\n2026-08-01\n~\n2026-10-31\n带教老师：\n陈静\n评分：\n92\n评价老师\n"
                + "科主任：\n黄永明\n评分：\n\n评价科室\n急诊科\n"));

        // Row 0 is rotation rot-31; its department form has three scores in rows 0 to 2, activity
        // checkboxes in row 3 and advice in row 4.
        EvalTeacherActivity eval = evaluate(list, 0, R.id.btn_dept);
        assertTrue(shown(eval).contains("评价科室\n科室管理 : \n"));
        field(eval, 0).setText("26");
        field(eval, 1).setText("35");
        field(eval, 2).setText("27");
        // Clicking checkboxes 0 and 2 is stored one-based as [1, 3].
        LinearLayout activities = ((ListView) eval.findViewById(R.id.listView)).getChildAt(3).findViewById(R.id.checkboxgroup);
        ((CheckBox) activities.getChildAt(0)).performClick();
        ((CheckBox) activities.getChildAt(2)).performClick();
        field(eval, 4).setText("教学安排合理");
        click(eval, R.id.save_btn);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("{deptManage=26, deptTeaching=35, deptEnv=27, deptActivities=[1, 3], advice=教学安排合理}",
                grade("rot-31", "DeptGrade").toString());

        // Reopening loads the saved teachAbility of 36; raising it to 38 lifts the list score from
        // 92 to 94, and the department score shown is 88, the sum 26 + 35 + 27.
        eval = evaluate(list, 0, R.id.btn_teacher);
        assertEquals("36", field(eval, 1).getText().toString());
        field(eval, 1).setText("38");
        click(eval, R.id.save_btn);
        assertEquals("38", grade("rot-31", "TeacherGrade").get("teachAbility"));
        // onRefresh is called directly, as a pull would, and its request must finish before the
        // list is read.
        list.onRefresh(); // pulled down
        waitForRequests();
        assertTrue(shown(list).contains("带教老师：\n陈静\n评分：\n94\n评价老师\n科主任：\n黄永明\n评分：\n88\n评价科室\n"));
    }

    @Test
    public void evaluationChecksItsFieldsAndOffersNoDelete() throws Exception {
        ShuangXiangPingJiaActivityCopy list = evaluations();
        EvalTeacherActivity eval = evaluate(list, 1, R.id.btn_teacher);
        assertEquals(View.GONE, eval.findViewById(R.id.delete_btn).getVisibility());
        // 35 is above the cap of 30, so the field is cleared at once.
        field(eval, 0).setText("35");
        assertEquals("输入的最大值为30", ShadowToast.getTextOfLatestToast());
        assertEquals("", field(eval, 0).getText().toString());
        field(eval, 0).setText("25");
        // With only the first field filled, save stops at the empty teaching-ability check, the
        // screen stays open and no record reaches the server.
        click(eval, R.id.save_btn);
        assertEquals("带教能力不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(eval.isFinishing());
        assertEquals(null, grade("rot-32", "TeacherGrade"));
    }
}
