/*
 * Covers the teacher's exit-audit paths: the student's exit summary, the exit-department
 * assessment form and the monthly forms for ward and clinic. A teacher signs in, opens the audit
 * grid, picks a student and then a record type, each listed with a pending count. Form screens are
 * filled through rows of a RecyclerView and submitted. Each submission is checked against the
 * server's dataRecords entry for that rotation and record type. Each form is then reopened to
 * check that saved values read back, inputs are locked and the submit control is hidden.
 */
package com.dorvonor.zgj;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvonor.zgj.main.teacher_new.CKFormActivity;
import com.dorvonor.zgj.main.teacher_new.FiveDataActivity;
import com.dorvonor.zgj.main.teacher_new.HomeActivity;
import com.dorvonor.zgj.main.teacher_new.NewXJActitity;
import com.dorvonor.zgj.main.teacher_new.StuListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Evaluate an exit summary; the exit-department assessment form; the monthly assessment forms. */
@Config(qualifiers = "h720dp")
public class ExitAssessmentTest extends ServerTestBase {

    /** The teacher's exit-audit list (grid 出科审核) and the record types of its student row {@code position}. */
    private FiveDataActivity types(String user, int position) throws Exception {
        // Grid item 1 opens the student list; the row at position opens that student's list of
        // record types.
        HomeActivity home = follow(signIn(user, "Zgj@2024"));
        clickItem(home.findViewById(R.id.jibengongneng), 1);
        StuListActivity students = follow(home);
        clickItem(students.findViewById(R.id.listView), position);
        return follow(students);
    }

    /**
     * The generic return lets callers take the opened screen as the activity type they expect; a
     * wrong type fails with a ClassCastException at the call.
     */
    private <T extends Activity> T open(Activity list, int position) throws Exception {
        clickItem(list.findViewById(R.id.listView), position);
        return follow(list);
    }

    /** The rotation's record of a type (funcFlow = recType). */
    private Map<String, Object> form(String deptFlow, String recType) {
        // Returns the whole record, not just its values, so tests can check statusId,
        // auditUserFlow and dataFlow; null when the rotation has no record of that type.
        return server.records("dataRecords").stream().filter(r -> deptFlow.equals(r.get("deptFlow"))
                && recType.equals(r.get("funcFlow"))).findFirst().orElse(null);
    }

    private View row(CKFormActivity form, int position) {
        return row((RecyclerView) form.findViewById(R.id.rv), position);
    }

    /** Types a group's score (row {@code position}), or with {@code item} the score of its first scored item. */
    private void score(CKFormActivity form, int position, boolean item, String score) throws InterruptedException {
        // With item, the com_grade field is the one in the nested ll layout holding the first
        // scored item rather than the group's own.
        View row = row(form, position);
        if (item) row = row.findViewById(R.id.ll);
        ((EditText) row.findViewById(R.id.com_grade)).setText(score);
        // Waiting lets any request set off by the change finish before the next step reads totals.
        waitForRequests();
    }

    private void text(CKFormActivity form, int position, String text) {
        ((EditText) row(form, position).findViewById(R.id.et_advice)).setText(text);
    }

    private void choose(CKFormActivity form, int position, int option) throws InterruptedException {
        ((RadioGroup) row(form, position).findViewById(R.id.rp)).getChildAt(option).performClick();
        waitForRequests();
    }

    private String grade(CKFormActivity form, int position, boolean item) {
        View row = row(form, position);
        // Reads through TextView so the same helper works on editable and locked grade fields.
        return ((TextView) (item ? row.findViewById(R.id.ll) : row).findViewById(R.id.com_grade)).getText().toString();
    }

    @Test
    public void teacherEvaluatesAWrittenSummaryAndIsRefusedAnUnwrittenOne() throws Exception {
        FiveDataActivity types = types("teacher03", 2); // 吴雨桐, exited, her summary written
        // Each record type is followed by a count; 1 marks a record awaiting the teacher and it
        // becomes 0 once assessed.
        assertEquals("出科小结\n1\n出科考核\n1\n月度考核（门诊或医技）\n1\n", shown(types));
        NewXJActitity summary = open(types, 1);
        String shown = shown(summary);
        assertTrue(shown, shown.contains("坚持四项基本原则\n18\n\n组织纪律\n9\n") && shown.contains("总分\n92\n"));
        // fields and scores are parallel arrays: field i gets score i.
        int[] fields = {R.id.jianchi, R.id.zuzhi, R.id.tuanjie, R.id.zhengzhi, R.id.lvxing, R.id.zhiye, R.id.jishu, R.id.yewu};
        String[] scores = {"19", "9", "6", "8", "18", "18", "8", "5"};
        // 25 is above the limit of 20, so the toast shows and the field is cleared.
        type(summary, R.id.jianchi, "25");
        assertEquals("输入值最大不超过20!", toast());
        assertEquals("", ((EditText) summary.findViewById(R.id.jianchi)).getText().toString());
        for (int i = 0; i < fields.length; i++) type(summary, fields[i], scores[i]);
        // The total 91 is the sum of the typed scores, 19+9+6+8+18+18+8+5, replacing the 92 first
        // shown.
        assertEquals("91", ((TextView) summary.findViewById(R.id.zongfen)).getText().toString());
        // Submitting before the three yes/no choices are made is refused.
        click(summary, R.id.submit_tv);
        assertEquals("信息尚未完善!", toast());
        // The second buttons of the first two choices are saved as 无 and the first button of the
        // third as 有.
        summary.findViewById(R.id.shigubt2).performClick();
        summary.findViewById(R.id.chacuobt2).performClick();
        summary.findViewById(R.id.gongzuobt1).performClick();
        click(summary, R.id.submit_tv);
        assertEquals("提交成功!", toast());
        assertTrue(summary.isFinishing());
        Map<String, Object> saved = form("rot-T2", "AfterSummary");
        assertEquals("Passed user-teacher03", saved.get("statusId") + " " + saved.get("auditUserFlow"));
        Map<?, ?> values = (Map<?, ?>) saved.get("values");
        // basicSelfratingBranch keeps the student's own 18 while basicCheckBranch holds the
        // teacher's 19.
        assertEquals("18 19 8 91 无 无 有", values.get("basicSelfratingBranch") + " " + values.get("basicCheckBranch") + " "
                + values.get("technologyCheckBranch") + " " + values.get("checkBranchThetotalscore") + " " + values.get("accident")
                + " " + values.get("error") + " " + values.get("wrong"));

        back(summary, types);
        assertTrue(shown(types).startsWith("出科小结\n0\n"));
        summary = open(types, 1);
        // Reopened, the saved teacher score shows in a disabled field and the ll action bar is
        // gone.
        assertEquals("19", ((EditText) summary.findViewById(R.id.jianchi)).getText().toString());
        assertFalse(summary.findViewById(R.id.jianchi).isEnabled());
        assertEquals("91", ((TextView) summary.findViewById(R.id.zongfen)).getText().toString());
        assertEquals(View.GONE, summary.findViewById(R.id.ll).getVisibility());

        // 周明轩 has not written his: the list hands the summary's state on, the screen refuses it
        types = types("teacher03", 1);
        assertTrue(shown(types).startsWith("出科小结\n0\n出科考核\n1\n月度考核（病区）\n1\n"));
        summary = open(types, 1);
        assertEquals("学生还未填写出科小结!", toast());
        assertEquals(View.GONE, summary.findViewById(R.id.ll).getVisibility());
        // No AfterSummary record was created for that student's rotation.
        assertNull(form("rot-T1", "AfterSummary"));
    }

    @Test
    public void exitAssessmentRefusesAFailedTheoryScoreAndReadsBack() throws Exception {
        FiveDataActivity types = types("teacher03", 2);
        CKFormActivity form = open(types, 2);
        assertTrue(shown(form), shown(form).contains("出科考核表\n") && shown(form).contains("学员:吴雨桐\n科室:肛肠科\n"
                + "轮转时间:2025-09-01~2025-11-30\n医德医风（20分）\n"));
        // Rows 2 to 5 take the four group scores; row 6 shows their total, 18+36+17+19 = 90.
        score(form, 2, false, "18");
        score(form, 3, false, "36");
        score(form, 4, false, "17");
        score(form, 5, false, "19");
        assertTrue(shown(row(form, 6)).contains("总得分：90"));
        // Row 7 holds the theory score in its first item, 55 here; row 8's first option is saved
        // as 合格 and row 9 takes the opinion.
        score(form, 7, true, "55");
        choose(form, 8, 0);
        text(form, 9, "操作规范，理论需加强");
        click(form, R.id.tijiao);
        // The refusal is an alert dialog, the form stays open and nothing is saved.
        assertEquals("学员理论成绩不合格，无法出科，请通知学员重新参加出科考试",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(form.isFinishing());
        assertNull(form("rot-T2", "AfterEvaluation"));

        score(form, 7, true, "60"); // the pass mark itself
        // Acceptance at 60 shows the refusal applies only below 60.
        click(form, R.id.tijiao);
        assertEquals("提交成功!", toast());
        assertTrue(form.isFinishing());
        Map<String, Object> saved = form("rot-T2", "AfterEvaluation");
        assertEquals("Passed", saved.get("statusId"));
        Map<?, ?> values = (Map<?, ?>) saved.get("values");
        // Group scores are stored as part00 to part03 in row order.
        assertEquals("18 36 17 19 60 合格 操作规范，理论需加强", values.get("part00") + " " + values.get("part01") + " "
                + values.get("part02") + " " + values.get("part03") + " " + values.get("theoryAssessment") + " "
                + values.get("result") + " " + values.get("opinion"));

        back(form, types);
        assertTrue(shown(types).contains("出科考核\n0\n"));
        form = open(types, 2);
        // Reopened, group and theory scores read back from the saved record and tijiao is hidden.
        assertEquals("36", grade(form, 3, false));
        assertEquals("60", grade(form, 7, true));
        assertTrue(shown(row(form, 6)).contains("总得分：90"));
        assertEquals(View.GONE, form.findViewById(R.id.tijiao).getVisibility());
    }

    /** The student's own monthly form of his entering department. */
    private CKFormActivity ownMonthlyForm(String user) throws Exception {
        // Signs the student in, opens the function list and its item 6, the monthly form.
        return open(functions(follow(signIn(user, "Zgj@2024")), false), 6);
    }

    @Test
    public void teacherAssessesTheMonthlyFormTheStudentFilled() throws Exception {
        CKFormActivity own = ownMonthlyForm("studentT1");
        score(own, 2, false, "18");
        score(own, 3, false, "35");
        score(own, 4, false, "36");
        // On the student's form row 6 is attendance, whose first option is saved as 全勤, and row 7
        // is the self-assessment.
        choose(own, 6, 0);
        text(own, 7, "能独立完成病历书写");
        click(own, R.id.tijiao);
        assertEquals("提交成功!", toast());

        FiveDataActivity types = types("teacher03", 1);
        assertTrue(shown(types).contains("月度考核（病区）\n1\n"));
        // The teacher's layout differs: row 6 is now the theory score, the student's text sits
        // read-only in row 8 and row 9 takes the teacher's opinion.
        CKFormActivity form = open(types, 3);
        assertTrue(shown(form), shown(form).startsWith("月度考核表(病区)\n"));
        assertEquals("35", grade(form, 3, false));
        EditText selfAssessment = row(form, 8).findViewById(R.id.et_advice);
        assertEquals("能独立完成病历书写", selfAssessment.getText().toString());
        assertFalse(selfAssessment.isEnabled());
        click(form, R.id.tijiao);
        assertEquals("信息尚未完善!", toast()); // no theory score yet
        score(form, 6, true, "78");
        text(form, 9, "病历书写规范，继续保持");
        click(form, R.id.tijiao);
        assertEquals("提交成功!", toast());
        Map<String, Object> saved = form("rot-T1", "MonthlyAssessment_inpatientArea");
        assertEquals("Passed user-teacher03", saved.get("statusId") + " " + saved.get("auditUserFlow"));
        Map<?, ?> values = (Map<?, ?>) saved.get("values");
        // The student's text is saved as opinion and the teacher's as teacherOpinion.
        assertEquals("35 全勤 78 能独立完成病历书写 病历书写规范，继续保持", values.get("part01") + " " + values.get("attendance") + " "
                + values.get("theoryAssessment") + " " + values.get("opinion") + " " + values.get("teacherOpinion"));

        // assessed, the student's form only shows
        own = ownMonthlyForm("studentT1");
        // After assessment the student's own form shows the scores with no submit control.
        assertEquals("35", grade(own, 3, false));
        assertEquals(View.GONE, own.findViewById(R.id.tijiao).getVisibility());
    }

    @Test
    public void clinicMonthlyFormFromTheStudentListReadsBackByTheListsFlag() throws Exception {
        HomeActivity home = follow(signIn("teacher03", "Zgj@2024"));
        // Grid item 4 opens every student grouped in an expandable list, so the screen is kept as
        // a plain Activity.
        clickItem(home.findViewById(R.id.jibengongneng), 4);
        Activity all = follow(home);
        ExpandableListView groups = ((PullToRefreshExpandableListView) all.findViewById(R.id.expandlistView)).getRefreshableView();
        groups.expandGroup(1); // 吴雨桐
        // Expanding a group loads its children by request, which must finish before a child is
        // clicked.
        waitForRequests();
        // Child 10 of group 1 is the clinic monthly form; clickChild returns the intent, which is
        // then started.
        CKFormActivity form = start(CKFormActivity.class, clickChild(groups, 1, 10));
        assertTrue(shown(form), shown(form).startsWith("月度考核表（门诊或医技）\n") && shown(form).contains("学员:吴雨桐\n"));
        score(form, 2, false, "19");
        score(form, 3, false, "45");
        score(form, 4, false, "28");
        // The total 92 is 19+45+28.
        assertTrue(shown(row(form, 5)).contains("总得分：92"));
        score(form, 6, true, "90");
        // The second attendance option is saved as 有缺勤.
        choose(form, 7, 1);
        text(form, 8, "接诊认真，处方规范");
        click(form, R.id.tijiao);
        assertEquals("提交成功!", toast());
        Map<String, Object> saved = form("rot-T2", "MonthlyAssessment_clinic");
        Map<?, ?> values = (Map<?, ?>) saved.get("values");
        assertEquals("19 45 28 90 有缺勤 接诊认真，处方规范", values.get("part00") + " " + values.get("part01") + " " + values.get("part02")
                + " " + values.get("theoryAssessment") + " " + values.get("attendance") + " " + values.get("teacherOpinion"));

        back(form, all);
        Intent reopen = clickChild(groups, 1, 10);
        // Once saved, the same child carries the saved record's dataFlow as recFlow, which lets
        // the form load the saved values.
        assertEquals(saved.get("dataFlow"), reopen.getStringExtra("recFlow"));
        form = start(CKFormActivity.class, reopen);
        assertEquals("45", grade(form, 3, false));
        assertEquals("90", grade(form, 6, true));
        assertEquals(View.GONE, form.findViewById(R.id.tijiao).getVisibility());
    }
}
