/*
 * Drives a mentor account through its home grid: follow-teacher audits, study notes, reflections,
 * typical cases, annual and graduation assessments, and student search. The test checks both
 * screen text and the records the test server stores. A trainee row's exam button opens that
 * trainee's records, and a record row opens a review form; the mentor's comment box is found by
 * its label, and passing or failing writes the audit state, comment and auditor. state reads a
 * record's stored audit status from followRecords or mentorRecords, chosen by the flow's prefix.
 * Batch audits on list screens are checked by the count in their toast and by the states they
 * store.
 */
package com.dorvonor.zgj;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.WithTeacherMainActivity;
import com.dorvonor.zgj.main.teacher_new.RecDataListActivity;
import com.dorvonor.zgj.main.teacher_new.follow_teacher.DiscipleHomeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A mentor's jobs, from the mentor's home (DiscipleHomeActivity). */
@Config(qualifiers = "h1200dp") // a screen tall enough to show a whole list or form
public class DiscipleTest extends ServerTestBase {

    private DiscipleHomeActivity home() throws Exception {
        // Each call signs in again and returns the mentor's home screen.
        return follow(signIn("disciple01", "Zgj@2024"));
    }

    /** Opens item {@code position} of the home's grid. */
    private <T extends Activity> T open(DiscipleHomeActivity home, int position) throws Exception {
        AdapterView<?> grid = home.findViewById(R.id.jibengongneng);
        // Clicks the grid item at position with no view, using the position as id too.
        grid.performItemClick(null, position, position);
        return follow(home);
    }

    /** Row {@code i} of a list screen. */
    private View row(Activity list, int i) {
        // getChildAt counts attached children, so i matches the adapter position only while every
        // row is laid out and the list is unscrolled.
        return ((RecyclerView) list.findViewById(R.id.recycleView)).getChildAt(i);
    }

    /** Taps the view {@code id} of row {@code i} (the row itself for 0). */
    private void tap(Activity list, int i, int id) throws InterruptedException {
        (id == 0 ? row(list, i) : row(list, i).findViewById(id)).performClick();
        // Taps can send requests; waiting lets the screen and stored records update before the
        // next check.
        waitForRequests();
    }

    private Map<String, Object> record(String kind, String flow) {
        // null when no record of that kind has this recordFlow, so state would then fail.
        return server.records(kind).stream().filter(r -> flow.equals(r.get("recordFlow"))).findFirst().orElse(null);
    }

    /** A record's state as the student's lists show it. */
    private String state(String flow) {
        // Flows starting with "follow" live in followRecords; note-, bexp-, case-, annual- and
        // graduation- flows live in mentorRecords.
        Map<String, Object> rec = record(flow.startsWith("follow") ? "followRecords" : "mentorRecords", flow);
        // e.g. "Qualified 合格", status id then its display name.
        return rec.get("auditStatusId") + " " + rec.get("auditStatusName");
    }

    /** The trainees' names a list screen shows. */
    private String names(Activity list) {
        StringBuilder sb = new StringBuilder();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // Rows without a doctorName view are skipped; names are space-separated, and an empty list
        // gives "".
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.doctorName);
            if (name != null) sb.append(sb.length() > 0 ? " " : "").append(name.getText());
        }
        return sb.toString();
    }

    /** The mentor's comment on a record's review screen. */
    private EditText comment(Activity form) {
        // Finds the row holding the label, then the et_content in that row, so the box is found
        // even if the form's rows move.
        return ((View) withText(form.findViewById(R.id.recycleView), "指导老师意见").getParent()).findViewById(R.id.et_content);
    }

    /** Taps record type {@code child} under the student row {@code group}. */
    private void child(ExpandableListView list, int group, int child) throws InterruptedException {
        // The flat position counts expanded groups' children, so the group must be expanded first.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(null, position, position);
        waitForRequests();
    }

    @Test
    public void overview() throws Exception {
        String shown = shown(home());
        // The home summary shows rotation counts and a notice.
        assertTrue(shown, shown.contains("轮转学员： 1") && shown.contains("已出科学员: 2") && shown.contains("师承指导老师年度工作会议通知"));
    }

    @Test
    public void followTeacherRecords() throws Exception {
        // Grid item 0 is the follow-teacher list, with a query bar and one row per trainee.
        Activity list = open(home(), 0);
        assertTrue(shown(list), shown(list).contains("查询\n考核\n张晓明\n中医内科\n中医\n2025\n审核\n王丽\n中医内科\n中医\n2024\n审核\n"
                + "刘洋\n中医全科\n中医全科\n2025\n审核\n"));
        // Row 1's exam button opens the second trainee's records, newest first.
        tap(list, 1, R.id.exam);
        Activity records = follow(list);
        assertTrue(shown(records), shown(records).startsWith("跟师记录审核\n\n2025-12-04 08:30~11:30\n中医内科病房\n通过\n不通过\n\n"
                + "2025-11-27 14:00~17:00\n名医工作室\n通过\n不通过\n\n2025-11-20 08:30~11:30\n中医内科门诊\n"));

        // pass one
        tap(records, 0, R.id.pass);
        // Passing a single row reports one audited record and stores the mentor as auditor.
        assertEquals("审核成功，共审核1条记录", toast());
        assertEquals("Qualified 合格 user-disciple01", state("follow-6") + " " + record("followRecords", "follow-6").get("auditUserFlow"));
        // The audited record leaves the waiting list.
        assertFalse(shown(records).contains("2025-12-04"));

        // fail the ticked one
        tap(records, 1, R.id.checkbox);
        // bt_not_pass fails the ticked record only; the record below it is still waiting.
        click(records, R.id.bt_not_pass);
        assertEquals("UnQualified 不合格", state("follow-4"));
        assertTrue(shown(records), shown(records).contains("\n2025-11-27 14:00~17:00\n") && !shown(records).contains("2025-11-20"));

        // pass all of the trainee: the trainee leaves the list
        click(records, R.id.all_select);
        // After select-all, the toggle's label switches to deselect-all.
        assertEquals("全不选", ((TextView) records.findViewById(R.id.all_select)).getText().toString());
        click(records, R.id.bt_pass);
        assertEquals("Qualified 合格", state("follow-5"));
        assertFalse(shown(records).contains("2025-11-27"));
        // With none of its records left waiting, that trainee's row leaves the list; the other two
        // remain.
        assertTrue(shown(list), shown(list).contains("张晓明") && !shown(list).contains("王丽") && shown(list).contains("刘洋"));

        // one key on the list passes every waiting record of the mentor's trainees
        click(list, R.id.bt_exam);
        // Batch pass on the list covers the two records still waiting, follow-3 and follow-7.
        assertEquals("审核成功，共审核2条记录", toast());
        assertEquals("Qualified 合格 Qualified 合格", state("follow-3") + " " + state("follow-7"));
        assertFalse(shown(list).contains("张晓明"));
        // A second press finds nothing waiting and reports so.
        click(list, R.id.bt_exam);
        assertEquals("暂无待审核的跟师记录", toast());
    }

    @Test
    public void followTeacherRecordFiltersAndRefusals() throws Exception {
        Activity list = open(home(), 0);
        // Name filter on et_4 keeps the matching trainee.
        type(list, R.id.et_4, "王");
        click(list, R.id.bt_query);
        assertEquals("王丽", names(list));
        type(list, R.id.et_4, "");
        // Ticking cb3 alone narrows to a single trainee; it is unticked again before the spinner
        // filters.
        click(list, R.id.cb3);
        click(list, R.id.bt_query);
        assertEquals("刘洋", names(list));
        click(list, R.id.cb3);
        select(list, R.id.spinner2, 1);
        select(list, R.id.spinner3, 1);
        click(list, R.id.bt_query);
        assertEquals("张晓明 王丽", names(list));
        // Repeating the query keeps the spinner selection and the result.
        click(list, R.id.bt_query);
        assertEquals(1, ((Spinner) list.findViewById(R.id.spinner2)).getSelectedItemPosition());
        assertEquals("张晓明 王丽", names(list));
        pick(list.findViewById(R.id.view_year), "2024");
        assertEquals("2024", ((TextView) list.findViewById(R.id.view_year)).getText().toString());
        // The spinners are selected again after the year pick, and the three filters together
        // leave one trainee.
        select(list, R.id.spinner2, 1);
        select(list, R.id.spinner3, 1);
        click(list, R.id.bt_query);
        assertEquals("王丽", names(list));

        // nothing ticked: nothing is sent
        tap(list, 0, R.id.exam);
        // On this trainee's records nothing is ticked, so bt_pass only toasts and both records
        // stay PendingAudit.
        Activity records = follow(list);
        click(records, R.id.bt_pass);
        assertEquals("没有选项!", toast());
        assertEquals("PendingAudit 待审核 PendingAudit 待审核", state("follow-4") + " " + state("follow-5"));
    }

    @Test
    public void studyNotesAndReflections() throws Exception {
        DiscipleHomeActivity home = home();
        // Grid item 1 is study notes, with a per-trainee exam button.
        Activity list = open(home, 1);
        assertEquals("张晓明 刘洋", names(list));
        assertTrue(shown(list), shown(list).contains("\n1\n学习笔记\n张晓明\n中医内科\n中医\n2025\n批改\n2\n学习笔记\n刘洋\n"));
        tap(list, 0, R.id.exam);
        Activity notes = follow(list);
        assertTrue(shown(notes), shown(notes).startsWith("学习笔记\n学习时间:\n2025-11-20 下午\n提交时间:\n2025-11-20 20:00\n待审核\n"
                + "学习时间:\n2025-10-15 上午\n提交时间:\n2025-10-15 20:00\n合格\n学习时间:\n2025-10-08 下午\n"));

        // a waiting note fails with the mentor's comment
        tap(notes, 0, 0);
        // Tapping the row itself (id 0) opens the note's review form.
        Activity note = follow(notes);
        assertTrue(shown(note), shown(note).startsWith("学习笔记详情\n学习日期\n2025-11-20\n学习时段\n下午\n学习内容\n学习老师治疗失眠的经验方。\n"
                + "指导老师意见\n\n审核通过\n审核不通过\n"));
        // The comment is set before not-pass, and it is stored as auditContent.
        comment(note).setText("请补充方药组成及加减。");
        click(note, R.id.tv_no_pass);
        assertEquals("保存成功", toast());
        // Saving the review finishes the form.
        assertTrue(note.isFinishing());
        Map<String, Object> failed = record("mentorRecords", "note-2");
        assertEquals("UnQualified 不合格 请补充方药组成及加减。 user-disciple01", state("note-2") + " " + failed.get("auditContent") + " "
                + failed.get("auditUserFlow"));
        // The notes list shows the new state when the form closes.
        assertTrue(shown(notes), shown(notes).contains("2025-11-20 20:00\n不合格\n"));

        // one key passes the trainee's waiting reflections
        Activity reflections = open(home, 3);
        tap(reflections, 0, R.id.exam);
        // The variable now holds the trainee's reflections screen, not the list.
        reflections = follow(reflections);
        assertTrue(shown(reflections), shown(reflections).startsWith("学习体会\n学习时间:\n2025-10-01 \n提交时间:\n2025-11-10 20:00\n待审核\n"));
        // One key passes this trainee's single waiting reflection; a second press finds none.
        click(reflections, R.id.one_key_exam);
        assertEquals("一键审核成功，共通过1条记录", toast());
        assertEquals("Qualified 合格", state("bexp-1"));
        assertTrue(shown(reflections), shown(reflections).contains("2025-11-10 20:00\n合格\n"));
        click(reflections, R.id.one_key_exam);
        assertEquals("暂无待审核的记录", toast());

        // the trainee's lists show the reviews, the form the comment
        NewUserCenterActivity student = follow(signIn("student01", "Zgj@2024"));
        ((AdapterView<?>) student.findViewById(R.id.jibengongneng)).performItemClick(null, 3, 3);
        // Grid item 3 of the student's home opens the follow-teacher records, and list item 1
        // opens the notes.
        WithTeacherMainActivity main = follow(student);
        ((AdapterView<?>) main.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        Activity mine = follow(main);
        // Tab counts include the failed note as reviewed.
        assertTrue(shown(mine), shown(mine).contains("全部(4)\n待提交(1)\n待审核(0)\n已审核(3)\n"));
        ((PullToRefreshListView) mine.findViewById(R.id.listView)).getRefreshableView().performItemClick(null, 2, 2);
        // The item click loads the record before its form opens.
        waitForRequests();
        Activity form = follow(mine);
        // The mentor's comment shows on the student's form.
        assertTrue(shown(form), shown(form).contains("指导老师意见\n请补充方药组成及加减。\n"));
    }

    @Test
    public void reviewScreenRefusals() throws Exception {
        DiscipleHomeActivity home = home();
        Activity list = open(home, 1);
        tap(list, 0, R.id.exam);
        Activity notes = follow(list);

        // the comment is required
        tap(notes, 0, 0);
        Activity note = follow(notes);
        // Passing without a comment is refused, and note-2 stays Submit.
        click(note, R.id.tv_pass);
        assertEquals("请输入指导老师意见", toast());
        assertEquals("Submit 待审核", state("note-2"));

        // a reviewed record shows its comment read-only, and is not reviewed again
        tap(notes, 1, 0);
        // Row 1 is an already-reviewed note.
        note = follow(notes);
        assertEquals("笔记记录详实，继续保持。", comment(note).getText().toString());
        // Its comment is shown read-only.
        assertFalse(comment(note).isEnabled());
        // Reviewing it again is refused; the form stays open and the state is unchanged.
        click(note, R.id.tv_no_pass);
        assertEquals("该记录已审核，不能重复审核", toast());
        assertFalse(note.isFinishing());
        assertEquals("Qualified 合格", state("note-3"));
    }

    @Test
    public void typicalCases() throws Exception {
        // Grid item 4 is typical cases.
        Activity list = open(home(), 4);
        assertEquals("张晓明 刘洋", names(list));
        tap(list, 0, R.id.exam);
        Activity cases = follow(list);
        assertTrue(shown(cases), shown(cases).startsWith("跟师医案\n患者姓名:\n王某\n提交时间:\n2025-11-18 20:00\n待审核\n"
                + "患者姓名:\n赵某\n"));
        // The cases screen hides one_key_exam; batch passing for cases is done from the list's
        // bt_exam.
        assertEquals(View.GONE, cases.findViewById(R.id.one_key_exam).getVisibility());
        tap(cases, 0, 0);
        Activity detail = follow(cases);
        assertTrue(shown(detail), shown(detail).startsWith("跟师医案详情\n患者姓名\n王某\n性别\n女\n就诊日期\n2025-11-18\n诊断\n不寐（心脾两虚）\n"));
        comment(detail).setText("辨证准确，方药得当。");
        // Passing stores Qualified with the comment, and the cases list shows it.
        click(detail, R.id.tv_pass);
        assertEquals("Qualified 合格 辨证准确，方药得当。", state("case-2") + " " + record("mentorRecords", "case-2").get("auditContent"));
        assertTrue(shown(cases), shown(cases).contains("2025-11-18 20:00\n合格\n"));

        // one key on the list passes the other trainee's waiting case
        click(list, R.id.bt_exam);
        // The list's batch pass reaches the other trainee's waiting case, case-5.
        assertEquals("一键审核成功，共通过1条记录", toast());
        assertEquals("Qualified 合格", state("case-5"));
    }

    @Test
    public void annualAssessments() throws Exception {
        // Grid item 5 is annual assessments.
        Activity list = open(home(), 5);
        assertEquals("王丽 刘洋", names(list));
        tap(list, 0, R.id.exam);
        Activity annual = follow(list);
        assertTrue(shown(annual), shown(annual).startsWith("年度考核\n年度考核:\n2025\n提交时间:\n2025-12-15 20:00\n待审核\n"
                + "年度考核:\n2024\n提交时间:\n2024-12-20 20:00\n审核通过\n"));
        tap(annual, 0, 0);
        Activity detail = follow(annual);
        assertTrue(shown(detail), shown(detail).startsWith("年度考核详情\n考核年度\n2025\n开始时间\n2025-01-01\n结束时间\n2025-12-31\n"
                + "年度跟师学习总结\n本年度跟师学习总结。\n"));
        comment(detail).setText("跟师次数不足，请补充。");
        click(detail, R.id.tv_no_pass);
        // Failing an annual assessment stores DiscipleBack rather than UnQualified.
        assertEquals("DiscipleBack 审核不通过", state("annual-3"));
        assertTrue(shown(annual), shown(annual).contains("2025-12-15 20:00\n审核不通过\n"));

        click(list, R.id.bt_exam);
        assertEquals("一键审核成功，共通过1条记录", toast());
        // The list's batch pass stores AdminAudit for annual assessments, not Qualified.
        assertEquals("AdminAudit 审核通过", state("annual-4"));
    }

    @Test
    public void graduationAssessment() throws Exception {
        Activity list = open(home(), 6);
        assertEquals("王丽", names(list));
        // The graduation list has no batch button; each record is reviewed on its form.
        assertEquals(View.GONE, list.findViewById(R.id.bt_exam).getVisibility());
        tap(list, 0, R.id.exam);
        Activity detail = follow(list);
        assertTrue(shown(detail), shown(detail).startsWith("结业考核详情\n跟师学习总结\n三年跟师学习总结。\n结业论文题目\n"
                + "周德华教授治疗脾胃病经验\n指导老师意见\n\n审核通过\n"));
        comment(detail).setText("同意结业。");
        click(detail, R.id.tv_pass);
        assertEquals("保存成功", toast());
        // Passing stores Qualified with the comment.
        assertEquals("Qualified 合格 同意结业。", state("graduation-1") + " " + record("mentorRecords", "graduation-1").get("auditContent"));
    }

    @Test
    public void studentSearch() throws Exception {
        DiscipleHomeActivity home = home();
        // Searching with an empty name only toasts; no screen is started.
        click(home, R.id.iv_search);
        click(home, R.id.search_btn);
        assertEquals("请输入学生姓名!", toast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // the mentor's trainee, one row per rotation, with the record types under each
        type(home, R.id.filter_edit, "张晓明");
        // The result shows one group per rotation of the matching trainee.
        click(home, R.id.search_btn);
        Activity found = follow(home);
        assertTrue(shown(found), shown(found).startsWith("搜索学员列表\n张晓明\n本单位人\n开始时间：2025-09-01\n结束时间：2025-11-30\n"
                + "考核分数：90\n张晓明\n本单位人\n开始时间：2025-12-01\n结束时间：2026-02-28\n"));
        ExpandableListView groups = ((PullToRefreshExpandableListView) found.findViewById(R.id.expandlistView)).getRefreshableView();
        // Expanding group 1, the second rotation, loads its record types as children.
        groups.expandGroup(1);
        waitForRequests();
        assertTrue(shown(found), shown(found).contains("2026-02-28\n考核分数：\n病例登记\n门急诊病例登记\n"));
        // Child 0 starts RecDataListActivity with the trainee, rotation and record type as extras.
        child(groups, 1, 0);
        Intent records = shadowOf(found).getNextStartedActivity();
        assertEquals(RecDataListActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("user-student01 rot-2 CaseRegistry", records.getStringExtra("docFlow") + " " + records.getStringExtra("processFlow")
                + " " + records.getStringExtra("recType"));
        // Child 8 needs the student's exit summary; without it a toast appears and nothing is
        // started.
        child(groups, 1, 8);
        assertEquals("学生还未填写出科小结!", toast());
        assertNull(shadowOf(found).getNextStartedActivity());
    }
}
