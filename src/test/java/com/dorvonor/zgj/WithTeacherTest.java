/*
 * Exercises a student's with-teacher menu screens under Robolectric against the server held by the
 * base class. Each test signs in, opens a menu row, works its forms, dialogs and lists, and checks
 * both the screen text and the records the server stored. The private helpers handle item taps,
 * long-press action dialogs, finding a form value by its label, and passing a finished screen's
 * result back to the screen that started it. tap and returnResult wait for pending requests before
 * returning, so the assertions that follow see settled data. Row indexes and counts depend on the
 * server's seeded records.
 */
package com.dorvonor.zgj;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.WithTeacherMainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A student's with-teacher jobs, from the home's 跟师学习 item (WithTeacherMainActivity). */
@Config(qualifiers = "h1200dp") // a screen tall enough to show the longest form with its buttons
public class WithTeacherTest extends ServerTestBase {

    /**
     * Fixed bytes that are written into the public pictures directory as the gallery file to
     * attach. Later they are compared, Base64-encoded, with the content the server stored, so the
     * upload must carry them unchanged.
     */
    private static final byte[] PHOTO = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklE"
            + "QVR4nGNwXuBOEmIY1TCqYfhqAABpyCoQSgFqvgAAAABJRU5ErkJggg==");

    /**
     * Signs in with the shared password and taps position 3 of the home's jibengongneng list,
     * which is the with-teacher item. It returns the screen that tap starts, so it only suits
     * users who have a mentor; withoutMentorOrThesis shows that no screen starts otherwise.
     */
    private WithTeacherMainActivity main(String user) throws Exception {
        NewUserCenterActivity home = follow(signIn(user, "Zgj@2024"));
        tap(home.findViewById(R.id.jibengongneng), 3);
        return follow(home);
    }

    /** Opens row {@code row} of the with-teacher menu. */
    private <T extends Activity> T open(WithTeacherMainActivity main, int row) throws Exception {
        // Menu positions as the tests use them: 0 follow records, 1 study notes, 2 experiences, 3
        // classic books, 4 reflections, 5 cases, 6 annual assessment, 7 graduation assessment.
        // Position 8 downloads the thesis and starts no screen of its own, so it is tapped
        // directly instead.
        tap(main.findViewById(R.id.listView), row);
        return follow(main);
    }

    /**
     * The click passes a null view and uses the position as the id, so it only suits item
     * listeners that read just the position or id. Waiting afterwards lets any request the click
     * sent reach the server before the caller asserts.
     */
    private void tap(View list, int position) throws InterruptedException {
        ((AdapterView<?>) list).performItemClick(null, position, position);
        waitForRequests();
    }

    /** Long-presses a row, then taps the action of that name in the action dialog; returns the names offered. */
    private List<String> act(View list, int position, String action) throws InterruptedException {
        AdapterView<?> view = (AdapterView<?>) list;
        // The long-click listener is called directly rather than through a real long press. A list
        // with no long-click listener fails here with a NullPointerException.
        view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
        // The action choices are read from the lv list of the most recently shown dialog.
        ListView actions = dialog().findViewById(R.id.lv);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            // Each row is built from the adapter with no view to reuse, so its text can be read
            // even when the row has not been laid out.
            View item = actions.getAdapter().getView(i, null, actions);
            offered.add(((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        }
        // The named action is tapped only if it is offered. Otherwise nothing is clicked, and the
        // caller can still assert on the returned names.
        if (offered.contains(action)) tap(actions, offered.indexOf(action));
        return offered;
    }

    /** The list of a tabbed list screen's first tab (row 0 is the pull-to-refresh header). */
    private ListView list(Activity activity) {
        // Because the header takes row 0, the first record is at position 1. For example, the
        // record just added in followTeacherRecords is edited and deleted at position 1.
        return ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
    }

    /** The value view (tv_text_value) of a form row, by its label. */
    private TextView field(Activity form, String label) {
        // The label's view is found inside the form's lv list. The code then climbs through its
        // parents until one holds a tv_text_value, which is the value of that same row.
        View row = withText(form.findViewById(R.id.lv), label);
        while (row.findViewById(R.id.tv_text_value) == null) row = (View) row.getParent();
        return row.findViewById(R.id.tv_text_value);
    }

    /** Hands the result the finished screen set back to the screen that started it, as the host would. */
    private void returnResult(Activity from, Activity to) throws InterruptedException {
        // The screen must already be finishing, so the result read here is the final one it set.
        assertTrue(from.isFinishing());
        // The started screen's own intent serves as the request. Its result code and data are
        // delivered to the receiving screen as they would be when it closes.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // The receiving screen may reload its list on the result, so its requests are allowed to
        // finish.
        waitForRequests();
    }

    /** A record by its recordFlow (a file by its fileFlow), or null. */
    private Map<String, Object> record(String kind, String flow) {
        // Both keys are checked, so the same helper finds both records and files. A null result is
        // how the tests confirm a deletion.
        return server.records(kind).stream().filter(r -> flow.equals(r.get("recordFlow")) || flow.equals(r.get("fileFlow")))
                .findFirst().orElse(null);
    }

    private Map<String, Object> newest(String kind, String noteTypeId) {
        List<Map<String, Object>> all = server.records(kind);
        // This relies on the server appending new records, so the last one of the kind is the
        // newest. An empty kind fails here with an index error.
        Map<String, Object> rec = all.get(all.size() - 1);
        // Checking the type first makes a save that went to the wrong note kind fail at this
        // point.
        assertEquals(noteTypeId, rec.get("noteTypeId"));
        return rec;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> values(Map<String, Object> rec) {
        // The per-record map of form field values, as opposed to the record's own keys such as
        // auditStatusId.
        return (Map<String, Object>) rec.get("values");
    }

    /**
     * Follow records are handled through dialogs on the list screen: add, edit and delete, with
     * audited rows kept read-only.
     */
    @Test
    public void followTeacherRecords() throws Exception {
        Activity records = open(main("student01"), 0);
        assertTrue(shown(records), shown(records).startsWith("跟师记录\n全部(3)\n待审核(1)\n已审核(2)\n"
                + "2025-12-03\n待审核\n2025-11-12\n不合格\n2025-10-08\n合格\n"));

        // add: a start after the end is refused before anything is sent
        click(records, R.id.iv_search);
        // On this screen the iv_search icon opens an add dialog.
        View add = dialog();
        pick(add.findViewById(R.id.tv_date), "2025-12-20");
        pick(add.findViewById(R.id.tv_start_time), "10:00");
        pick(add.findViewById(R.id.tv_end_time), "09:00");
        ((EditText) add.findViewById(R.id.tv_address)).setText("名医工作室");
        click(add, R.id.btn_save);
        // The time check rejects a start after the end. The server's count stays at 7, its seeded
        // total across all users, even though this student's list shows only 3.
        assertEquals("出诊开始时间应小于结束时间", toast());
        assertEquals(7, server.records("followRecords").size());
        pick(add.findViewById(R.id.tv_end_time), "11:30");
        click(add, R.id.btn_save);
        assertEquals("保存成功!", toast());
        // Index 7 is the eighth record, the one this save appended.
        Map<String, Object> added = server.records("followRecords").get(7);
        // The dialog has no teacher field, yet the record carries a teacher flow, the student's
        // flow, the picked values and a PendingAudit status.
        assertEquals("user-student01 user-disciple01 2025-12-20 10:00 11:30 名医工作室 PendingAudit", added.get("doctorFlow")
                + " " + added.get("teacherFlow") + " " + added.get("discipleDate") + " " + added.get("startTime") + " "
                + added.get("endTime") + " " + added.get("address") + " " + added.get("auditStatusId"));
        // The counts go from 3 to 4 for all and from 1 to 2 for pending, and the new record sorts
        // first.
        assertTrue(shown(records), shown(records).contains("全部(4)\n待审核(2)\n已审核(2)\n2025-12-20\n待审核\n2025-12-03\n"));

        // edit: the dialog comes prefilled from the server
        act(list(records), 1, "编辑");
        View edit = dialog();
        assertEquals("10:00", ((TextView) edit.findViewById(R.id.tv_start_time)).getText().toString());
        ((EditText) edit.findViewById(R.id.tv_address)).setText("中医内科门诊");
        click(edit, R.id.btn_save);
        // The edit updates the record under the same recordFlow instead of adding another one.
        assertEquals("中医内科门诊", record("followRecords", (String) added.get("recordFlow")).get("address"));

        // delete
        act(list(records), 1, "删除");
        assertEquals("删除成功!", toast());
        assertNull(record("followRecords", (String) added.get("recordFlow")));
        // After the delete, the counts are back to their seeded values.
        assertTrue(shown(records), shown(records).contains("全部(3)\n待审核(1)\n已审核(2)\n2025-12-03\n"));

        // an audited record opens read-only and offers no action
        tap(list(records), 3);
        // Row 3 is the audited record. Tapping it opens the same dialog, but without a save
        // button.
        assertEquals("2025-10-08", ((TextView) dialog().findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.GONE, dialog().findViewById(R.id.btn_save).getVisibility());
        // act cannot be used here because it expects an action dialog. Instead the shown-dialog
        // count is compared before and after the long press.
        int dialogs = ShadowDialog.getShownDialogs().size();
        AdapterView<?> view = list(records);
        view.getOnItemLongClickListener().onItemLongClick(view, null, 3, 3);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /**
     * A study note with one attachment goes from the empty form through the gallery to submission,
     * then reopens read-only and is deleted.
     */
    @Test
    public void studyNoteWithPhotoSubmittedThenOpenedAndDeleted() throws Exception {
        Activity notes = open(main("student01"), 1);
        String shown = shown(notes);
        assertTrue(shown, shown.startsWith("学习笔记\n每月撰写学习笔记不少于4篇，每篇不少于500字\n全部(4)\n待提交(1)\n待审核(1)\n已审核(2)\n"));
        assertTrue(shown, shown.contains("上午\n2025-12-01\n待提交\n下午\n2025-11-20\n待审核\n"));

        // a new note with a photo from the gallery, submitted
        click(notes, R.id.iv_search);
        // On the notes list, iv_search starts a form screen rather than a dialog.
        Activity form = follow(notes);
        assertTrue(shown(form), shown(form).startsWith("跟师学习笔记\n学习日期\n\n学习时段\n上午\n下午\n学习内容\n\n附件\n保存\n提交\n"));
        pick(field(form, "学习日期"), "2025-12-15");
        // The study period is chosen by clicking its label text in the form list.
        withText(form.findViewById(R.id.lv), "下午").performClick();
        ((EditText) field(form, "学习内容")).setText("随师查房，学习温病辨治。");
        // The file is placed where the gallery screen lists pictures, so its first row is this
        // file.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "舌象.png").toPath(), PHOTO);
        // On the form, iv_search opens the attachment screen. From there, iv_add and then tv_album
        // lead to the gallery.
        click(form, R.id.iv_search);
        Activity attachment = follow(form);
        click(attachment, R.id.iv_add);
        click(dialog(), R.id.tv_album);
        Activity gallery = follow(attachment);
        tap(find(gallery.getWindow().getDecorView(), ListView.class), 0);
        // The gallery's first Button confirms the selected row.
        find(gallery.getWindow().getDecorView(), Button.class).performClick();
        returnResult(gallery, attachment);
        assertTrue(shown(attachment).contains("舌象.png"));
        // Going back finishes the attachment screen, and its result fills the form's attachment
        // row.
        attachment.onBackPressed();
        returnResult(attachment, form);
        assertTrue(shown(form).contains("附件\n舌象.png\n"));
        click(form, R.id.bt2);
        // Submitting finishes the form asynchronously, so the toast and the record are checked
        // only after it closes.
        waitFor(form::isFinishing);
        assertEquals("提交成功", toast());
        Map<String, Object> note = newest("mentorRecords", "Note");
        // bt2 submits, which gives a Submit status. The attachment is not stored in values but is
        // referenced from the record's files list.
        assertEquals("Submit user-disciple01 {studyStartDate=2025-12-15, studyTimeId=pm, studyTimeName=下午, content=随师查房，学习温病辨治。}",
                note.get("auditStatusId") + " " + note.get("teacherFlow") + " " + values(note));
        returnResult(form, notes);
        // Submitted notes count as pending audit, so all goes from 4 to 5 and pending from 1 to 2.
        assertTrue(shown(notes), shown(notes).contains("全部(5)\n待提交(1)\n待审核(2)\n已审核(2)\n"));

        // opened again: read-only, the photo comes back and opens full size
        tap(list(notes), 1);
        Activity saved = follow(notes);
        // The note refers to its upload by fileFlow. That file record holds the name the form
        // shows and the Base64 content.
        String fileFlow = ((List<?>) note.get("files")).get(0).toString();
        Map<String, Object> photo = record("files", fileFlow);
        assertEquals(Base64.getEncoder().encodeToString(PHOTO), photo.get("content"));
        shown = shown(saved);
        assertTrue(shown, shown.contains("2025-12-15\n") && shown.endsWith("附件\n" + photo.get("fileName") + "\n"));
        // With iv_search hidden, no attachment can be added to the read-only note.
        assertEquals(View.GONE, saved.findViewById(R.id.iv_search).getVisibility());
        withText(saved.findViewById(R.id.lv), (String) photo.get("fileName")).performClick();
        Activity big = follow(saved);
        assertEquals("1/1", ((TextView) big.findViewById(R.id.title)).getText().toString());
        // The image viewer receives the server origin plus /file?fileFlow=, and its title reads
        // 1/1 for the single image.
        assertEquals(server.origin() + "/file?fileFlow=" + fileFlow, big.getIntent().getStringArrayListExtra("imgUrls").get(0));

        // the saved note's long-press menu offers what the screen does, 删除, and it deletes
        assertEquals(Arrays.asList("删除"), act(list(notes), 2, "删除"));
        assertEquals("删除成功!", toast());
        assertNull(record("mentorRecords", "note-1"));
        assertTrue(shown(notes), shown(notes).contains("全部(4)\n待提交(0)\n待审核(2)\n已审核(2)\n"));
    }

    /**
     * Covers the experience and reflection lists, re-saving a reflection, the empty-field check,
     * resubmitting a failed note, and menu taps before the main screen's data arrives.
     */
    @Test
    public void experiencesReflectionsAndNoteFormBranches() throws Exception {
        WithTeacherMainActivity main = main("student01");
        Activity experiences = open(main, 2);
        assertTrue(shown(experiences), shown(experiences).startsWith("跟师心得\n每年撰写3篇800字以上跟师心得\n"
                + "全部(2)\n待提交(1)\n待审核(0)\n已审核(1)\n"));
        // Both lists are opened from the same main screen, which stays available after it starts
        // each one.
        Activity reflections = open(main, 4);
        String shown = shown(reflections);
        assertTrue(shown, shown.startsWith("经典医籍学习体会\n每年撰写1篇1000字以上中医典籍学习心得\n全部(2)\n待提交(1)\n"
                + "待审核(1)\n已审核(0)\n") && shown.contains("2025-11-15-2025-12-01\n待提交\n"));

        // a saved reflection is changed and saved again
        tap(list(reflections), 1);
        Activity form = follow(reflections);
        assertEquals("经典医籍学习体会", ((TextView) form.findViewById(R.id.title)).getText().toString());
        assertEquals("金匮要略", field(form, "典籍名称").getText().toString());
        ((EditText) field(form, "学习体会")).setText("脏腑经络辨证与方证相应。");
        // bt1 saves without submitting, so the status stays Apply, as the check on the next lines
        // shows.
        click(form, R.id.bt1);
        waitFor(form::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("脏腑经络辨证与方证相应。", values(record("mentorRecords", "bexp-2")).get("content"));
        assertEquals("Apply", record("mentorRecords", "bexp-2").get("auditStatusId"));

        // an empty required field is named and nothing is sent
        Activity notes = open(main, 1);
        click(notes, R.id.iv_search);
        form = follow(notes);
        int count = server.records("mentorRecords").size();
        // Saving an empty form names the first missing field and leaves the record count
        // unchanged.
        click(form, R.id.bt1);
        assertEquals("请输入学习日期", toast());
        assertEquals(count, server.records("mentorRecords").size());

        // a failed note shows the mentor's comment, and is corrected and submitted again
        tap(list(notes), 4);
        // Row 4 is the failed note. Its form shows the mentor's comment and can still be edited.
        form = follow(notes);
        assertTrue(shown(form), shown(form).contains("指导老师意见\n内容过于简略，请补充。\n"));
        ((EditText) field(form, "学习内容")).setText("门诊跟诊，记录老师治疗胃痛的用药特点。");
        click(form, R.id.bt2);
        waitFor(form::isFinishing);
        // Resubmitting updates note-4 in place to Submit.
        assertEquals("Submit", record("mentorRecords", "note-4").get("auditStatusId"));

        // the rows open without the tips when showDiscipleMain has not answered (here the server is gone)
        server.stop();
        // Started directly after the server has stopped, the main screen never gets its data. Row
        // 1 still starts the notes screen with the Note type.
        WithTeacherMainActivity early = start(WithTeacherMainActivity.class, null);
        tap(early.findViewById(R.id.listView), 1);
        assertEquals("Note", shadowOf(early).getNextStartedActivity().getStringExtra("noteTypeId"));
    }

    /**
     * Typical cases: adding a case, viewing one that waits for audit read-only, and deleting one
     * awaiting submission.
     */
    @Test
    public void typicalCases() throws Exception {
        Activity cases = open(main("student01"), 5);
        String shown = shown(cases);
        assertTrue(shown, shown.startsWith("跟师医案\n每年收集整理10份师承指导老师典型临床病例\n全部(4)\n待提交(1)\n待审核(1)\n已审核(2)\n"));
        assertTrue(shown, shown.contains("李某\n男\n2025-12-05\n待提交\n王某\n女\n2025-11-18\n待审核\n"));

        click(cases, R.id.iv_search);
        Activity form = follow(cases);
        assertEquals("跟师医案", ((TextView) form.findViewById(R.id.title)).getText().toString());
        ((EditText) field(form, "患者姓名")).setText("钱某");
        // The sex is chosen by its label, and the record stores both the label and its id, Woman.
        withText(form.findViewById(R.id.lv), "女").performClick();
        pick(field(form, "就诊日期"), "2025-12-18");
        ((EditText) field(form, "诊断")).setText("眩晕（肝阳上亢）");
        ((EditText) field(form, "诊疗经过")).setText("天麻钩藤饮加减，七剂。");
        click(form, R.id.bt1);
        waitFor(form::isFinishing);
        assertEquals("保存成功", toast());
        Map<String, Object> added = newest("mentorRecords", "TypicalCases");
        assertEquals("Apply {peopleName=钱某, sexId=Woman, sexName=女, visitDate=2025-12-18, diagnosis=眩晕（肝阳上亢）, "
                + "content=天麻钩藤饮加减，七剂。}", added.get("auditStatusId") + " " + values(added));
        returnResult(form, cases);
        // The new case is saved but not submitted, so awaiting submission goes from 1 to 2 and the
        // case is listed first.
        assertTrue(shown(cases), shown(cases).contains("全部(5)\n待提交(2)\n待审核(1)\n已审核(2)\n钱某\n女\n2025-12-18\n待提交\n"));

        // a case waiting for audit opens read-only
        tap(list(cases), 3);
        // Row 3 is the seeded case waiting for audit, because the new case and one seeded case
        // come before it.
        Activity pending = follow(cases);
        assertEquals("王某", field(pending, "患者姓名").getText().toString());
        assertEquals(View.GONE, pending.findViewById(R.id.iv_search).getVisibility());
        // The read-only form has no save row in its list.
        assertNull(withText(pending.findViewById(R.id.lv), "保存"));

        // Row 2 is case-1, the seeded case awaiting submission.
        act(list(cases), 2, "删除");
        assertEquals("删除成功!", toast());
        assertNull(record("mentorRecords", "case-1"));
    }

    /**
     * An annual assessment: its period is chosen in a dialog, then the summary form is submitted,
     * a saved one is viewed, and one is deleted.
     */
    @Test
    public void annualAssessment() throws Exception {
        Activity annual = open(main("student01"), 6);
        assertTrue(shown(annual), shown(annual).contains("年度考核情况记录表\n2025\n张晓明\n周德华\n待提交\n"));

        click(annual, R.id.iv_search);
        // iv_search starts the form screen, which opens with the year dialog already shown.
        Activity add = follow(annual);
        View year = dialog();
        pick(year.findViewById(R.id.et_year), "2026");
        pick(year.findViewById(R.id.et_starttime), "2026-03-01");
        pick(year.findViewById(R.id.et_endtime), "2026-01-31");
        click(year, R.id.tv_save);
        assertEquals("开始时间需小于结束时间", toast());
        // The rejected period adds nothing, and this student still has only the one seeded annual
        // record.
        assertEquals(1, server.records("mentorRecords").stream().filter(r -> "user-student01".equals(r.get("doctorFlow"))
                && "AnnualAssessment".equals(r.get("noteTypeId"))).count());
        pick(year.findViewById(R.id.et_endtime), "2026-12-31");
        click(year, R.id.tv_save);
        // The values from the dialog are copied into the form's rows.
        assertTrue(shown(add), shown(add).contains("考核年度\n2026\n开始时间\n2026-03-01\n结束时间\n2026-12-31\n"));
        ((EditText) field(add, "年度跟师学习总结")).setText("本年度随师门诊八十余次。");
        click(add, R.id.bt2);
        waitFor(add::isFinishing);
        assertEquals("提交成功", toast());
        Map<String, Object> added = newest("mentorRecords", "AnnualAssessment");
        assertEquals("Submit {recordYear=2026, startTime=2026-03-01, endTime=2026-12-31, summary=本年度随师门诊八十余次。}",
                added.get("auditStatusId") + " " + values(added));
        returnResult(add, annual);
        // The submitted year is listed first as pending audit, ahead of the seeded year.
        assertTrue(shown(annual), shown(annual).contains("2026\n张晓明\n周德华\n待审核\n2025\n"));

        // Row 2 is the seeded record, annual-1.
        tap(list(annual), 2);
        Activity saved = follow(annual);
        assertEquals("本年度随师门诊六十余次。", field(saved, "年度跟师学习总结").getText().toString());

        act(list(annual), 2, "删除");
        assertEquals("删除成功!", toast());
        assertNull(record("mentorRecords", "annual-1"));
        // After deletion, the seeded year no longer appears anywhere in the list.
        assertFalse(shown(annual).contains("2025\n"));
    }

    /**
     * Menu row 7 opens the graduation form directly. After submission, reopening it shows the
     * saved values without a submit row.
     */
    @Test
    public void graduationAssessment() throws Exception {
        WithTeacherMainActivity main = main("student01");
        Activity form = open(main, 7);
        assertTrue(shown(form), shown(form).startsWith("结业考核情况纪录表\n跟师学习总结\n\n结业论文题目\n\n附件\n保存\n提交\n"));
        ((EditText) field(form, "跟师学习总结")).setText("三年随师临证，系统学习了老师的学术经验。");
        ((EditText) field(form, "结业论文题目")).setText("周德华教授治疗失眠经验总结");
        click(form, R.id.bt2);
        waitFor(form::isFinishing);
        Map<String, Object> added = newest("mentorRecords", "GraduationAssessment");
        assertEquals("Submit user-disciple01 周德华教授治疗失眠经验总结", added.get("auditStatusId") + " " + added.get("teacherFlow")
                + " " + values(added).get("thesisTitle"));

        // the submitted assessment comes back read-only
        form = open(main, 7);
        assertEquals("周德华教授治疗失眠经验总结", field(form, "结业论文题目").getText().toString());
        // No 提交 row means the submitted assessment can no longer be changed.
        assertNull(withText(form.findViewById(R.id.lv), "提交"));
    }

    /**
     * The ll_lsjk entry opens the mentor profile, whose single bt button saves over the existing
     * record.
     */
    @Test
    public void mentorProfileForm() throws Exception {
        WithTeacherMainActivity main = main("student01");
        click(main, R.id.ll_lsjk);
        Activity form = follow(main);
        // a save-only form keeps its save button
        assertTrue(shown(form), shown(form).startsWith("师承指导老师简况表\n姓名\n周德华\n职称\n主任中医师\n"));
        ((EditText) field(form, "职称")).setText("主任中医师、教授");
        click(form, R.id.bt);
        waitFor(form::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("主任中医师、教授", values(record("mentorRecords", "teacher-info-1")).get("teacherTitle"));
    }

    /**
     * The ll_scfm entry shows the basic information in a dialog on the main screen. It saves only
     * when the start date is before the end date.
     */
    @Test
    public void basicInformation() throws Exception {
        WithTeacherMainActivity main = main("student01");
        click(main, R.id.ll_scfm);
        View info = dialog();
        String shown = shown(info);
        assertTrue(shown, shown.contains("张晓明") && shown.contains("中医内科") && shown.contains("市中医医院")
                && shown.contains("周德华") && shown.contains("县中医院") && shown.contains("2025-09-01") && shown.contains("2028-08-31"));
        ((EditText) info.findViewById(R.id.et_selection_unit)).setText("县第二中医院");
        pick(info.findViewById(R.id.tv_end_time), "2025-08-31");
        click(info, R.id.btn_save);
        assertEquals("开始时间应小于结束时间", toast());
        // The rejected save left the stored unit name unchanged.
        assertEquals("县中医院", server.records("disciples").get(0).get("workOrgName"));
        pick(info.findViewById(R.id.tv_end_time), "2028-06-30");
        click(info, R.id.btn_save);
        assertEquals("保存成功!", toast());
        Map<String, Object> saved = server.records("disciples").get(0);
        assertEquals("县第二中医院 2025-09-01 2028-06-30", saved.get("workOrgName") + " " + saved.get("discipleStartDate") + " "
                + saved.get("discipleEndDate"));
    }

    /**
     * Menu row 8 downloads the thesis into the download directory and starts a viewer for it.
     */
    @Test
    public void graduationThesisDownloadsAndOpens() throws Exception {
        WithTeacherMainActivity main = main("student01");
        tap(main.findViewById(R.id.listView), 8);
        File thesis = new File(Environment.getExternalStorageDirectory(), "download/结业论文.doc");
        // The file on disk must match the server's stored content byte for byte.
        assertEquals(record("files", "thesis-1").get("content"), Base64.getEncoder().encodeToString(Files.readAllBytes(thesis.toPath())));
        Intent view = shadowOf(main).getNextStartedActivity();
        // The viewer is asked, through ACTION_VIEW, to open the downloaded path as a Word document
        // type.
        assertEquals(Intent.ACTION_VIEW + " application/msword " + thesis.getAbsolutePath(), view.getAction() + " "
                + view.getType() + " " + view.getData().getPath());
    }

    /**
     * On the main screen, iv_search opens the filling guide, which loads an image from the URL it
     * was given.
     */
    @Test
    public void fillingGuide() throws Exception {
        WithTeacherMainActivity main = main("student01");
        click(main, R.id.iv_search);
        Activity guide = follow(main);
        assertEquals("跟师手册填写说明", ((TextView) guide.findViewById(R.id.title)).getText().toString());
        assertEquals(server.origin() + "/file?fileFlow=guide-1", guide.getIntent().getStringExtra("explainUrl"));
        // the guide image is loaded from the server (on failure the screen shows its pic_failed drawable)
        waitFor(() -> guide.findViewById(R.id.loading).getVisibility() == View.GONE);
        // A Glide bitmap drawable shows that the image actually loaded from the server.
        assertTrue(((ImageView) guide.findViewById(R.id.photo_view)).getDrawable() instanceof GlideBitmapDrawable);
    }

    /**
     * The menu refuses when the user has no mentor, and the thesis row refuses when no thesis
     * exists. In both cases a toast appears and no screen starts.
     */
    @Test
    public void withoutMentorOrThesis() throws Exception {
        // no mentor: the home does not open the with-teacher menu
        NewUserCenterActivity home = follow(signIn("nomentor01", "Zgj@2024"));
        tap(home.findViewById(R.id.jibengongneng), 3);
        // The home shows a toast instead of starting the menu.
        assertEquals("暂无师承老师！", toast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // no thesis: the server's reason, and nothing is downloaded or opened
        WithTeacherMainActivity main = main("mentee01");
        tap(main.findViewById(R.id.listView), 8);
        // The toast repeats the server's reason, and nothing is started.
        assertEquals("暂无结业论文，请联系基地上传", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Classic book records: adding one chosen by title, then opening an existing record from its
     * row and changing it.
     */
    @Test
    public void classicBookRecord() throws Exception {
        Activity books = open(main("student01"), 3);
        assertTrue(shown(books), shown(books).contains("中医经典书籍学习记录\n伤寒论\n学习时间：2025-10-01~2025-10-31\n"
                + "黄帝内经\n学习时间：2025-09-01~2025-09-30\n"));

        // On this screen the iv_right_icon, not iv_search, opens the add form.
        click(books, R.id.iv_right_icon);
        Activity form = follow(books);
        withText(form.findViewById(R.id.lv), "金匮要略").performClick();
        pick(field(form, "开始时间"), "2025-11-01");
        pick(field(form, "结束时间"), "2025-11-30");
        click(form, R.id.bt);
        waitFor(form::isFinishing);
        Map<String, Object> added = newest("mentorRecords", "BookRecord");
        // The content field was never filled, so it is stored as an empty string.
        assertEquals("{studyActionId=Jingui, studyActionName=金匮要略, studyStartTime=2025-11-01, studyEndTime=2025-11-30, content=}",
                values(added).toString());
        returnResult(form, books);
        assertTrue(shown(books), shown(books).contains("中医经典书籍学习记录\n金匮要略\n学习时间：2025-11-01~2025-11-30\n伤寒论\n"));

        // a record is opened from its row and changed
        ((RecyclerView) books.findViewById(R.id.recycleView)).getChildAt(2).performClick();
        // Child 2 of the RecyclerView is the third row, book-1, since the new record sorts first.
        form = follow(books);
        assertEquals("2025-09-30", field(form, "结束时间").getText().toString());
        pick(field(form, "结束时间"), "2025-10-15");
        click(form, R.id.bt);
        waitFor(form::isFinishing);
        assertEquals("2025-10-15", values(record("mentorRecords", "book-1")).get("studyEndTime"));
    }
}
