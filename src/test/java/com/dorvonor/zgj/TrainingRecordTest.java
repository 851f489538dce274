/*
 * Works a student's training records in department rot-32 on forms the server describes. It covers
 * adding, filtering, opening and deleting records in a plain list, a category list, the tabbed
 * teaching and skill screens and a single-record form. Each test checks both the stored
 * dataRecords and the counts the screens show. The helpers reach form rows by child index in the
 * edit screen's ListView, set texts, spinner options and date-times, and read back one
 * department's records for one function.
 */
package com.dorvonor.zgj;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvonor.zgj.main.student.CategoryProgressListActivitycopy;
import com.dorvonor.zgj.main.student.DataListActivity;
import com.dorvonor.zgj.main.student.EditActivity;
import com.dorvonor.zgj.main.student.GlobalProgressActivity;
import com.dorvonor.zgj.main.student.TeachActivity;
import com.dorvonor.zgj.main.student.WebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A rotation's training records on the forms the server defines. */
@Config(qualifiers = "h720dp")
public class TrainingRecordTest extends ServerTestBase {

    /**
     * getChildAt counts only rows that are laid out, so the form's rows must fit on screen; the
     * class's h720dp qualifier gives a tall screen.
     */
    private static View field(EditActivity edit, int row) {
        return ((ListView) edit.findViewById(R.id.listView)).getChildAt(row);
    }

    private void fill(EditActivity edit, int row, String text) {
        ((EditText) field(edit, row).findViewById(R.id.edittext)).setText(text);
    }

    /**
     * The wait lets any request started by the selection finish before the next step.
     */
    private void choose(EditActivity edit, int row, int option) throws InterruptedException {
        ((Spinner) field(edit, row).findViewById(R.id.spinner)).setSelection(option);
        waitForRequests();
    }

    /** Sets the activity time (row 1) to 2026-12-{@code day} {@code hour}:30. */
    private void dateTime(EditActivity edit, int day, int hour) throws InterruptedException {
        // Tapping row 1 opens a date picker and then a time dialog. The time is set to hour:30 and
        // the positive button confirms it, so dateTime(edit, 8, 15) stores 2026-12-08 15:30.
        field(edit, 1).findViewById(R.id.edittext).performClick();
        pickDate(2026, 12, day);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests();
    }

    /** The records of a function in a department, newest last. */
    private List<Map<String, Object>> records(String deptFlow, String funcFlow) {
        // Keeps records matching both the department and the function, so indexes count per pair:
        // with two case records already stored, a new one is get(2).
        List<Map<String, Object>> found = server.records("dataRecords");
        found.removeIf(r -> !deptFlow.equals(r.get("deptFlow")) || !funcFlow.equals(r.get("funcFlow")));
        return found;
    }

    /**
     * Adds a case record, checks the list counts and shown fields, filters by status and text,
     * then opens and deletes the record.
     */
    @Test
    public void recordIsAddedToItsListAndCountsThenFilteredOpenedAndDeleted() throws Exception {
        GlobalProgressActivity functions = functions(false);
        assertTrue(shown(functions).contains("大病历\n67%\n病种登记\n20%\n"));
        // Item 1 is 大病历, whose list shows 3 required, 2 done and 1 reviewed.
        clickItem(functions.findViewById(R.id.listView), 1);
        DataListActivity list = follow(functions);
        assertTrue(shown(list).contains("要求数：\n3\n完成数：\n2\n审核数：\n1\n"));

        click(list, R.id.add_btn);
        EditActivity edit = follow(list);
        assertEquals("大病历", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        fill(edit, 0, "社区获得性肺炎");
        fill(edit, 1, "ZY20261201");
        // Option 3 of the type spinner is stored as type=3 and listed as 中西医结合.
        choose(edit, 2, 3);
        fill(edit, 3, "清热化痰，抗感染治疗");
        click(edit, R.id.save_btn);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The new record is stored with status Saved, so the done count rises to 3 while the
        // reviewed count stays at 1.
        Map<String, Object> saved = records("rot-32", "CaseRegistry").get(2);
        assertEquals("user-student03", saved.get("doctorFlow"));
        assertEquals("cata-case", saved.get("cataFlow"));
        assertEquals("Saved", saved.get("statusId"));
        assertEquals("{diseaseName=社区获得性肺炎, hospitalNumbers=ZY20261201, type=3, treatmentWay=清热化痰，抗感染治疗}",
                saved.get("values").toString());
        back(edit, list);
        String shown = shown(list);
        assertTrue(shown, shown.contains("完成数：\n3\n审核数：\n1\n疾病名称：\n社区获得性肺炎\n住院号　：\nZY20261201\n诊治类型：\n中西医结合\n"));

        click(list, R.id.iv_search);
        // The reviewed filter hides the new unreviewed record. 全部 with the text 肺炎 then hides the
        // reviewed 急性心肌梗死.
        click(list, R.id.btn_three); // 已审核
        assertFalse(shown(list).contains("社区获得性肺炎"));
        assertTrue(shown(list).contains("急性心肌梗死"));
        click(list, R.id.btn_one); // 全部
        type(list, R.id.filter_edit, "肺炎");
        click(list, R.id.search_btn);
        assertFalse(shown(list).contains("急性心肌梗死"));

        // Item 1 of the filtered list opens the new record with its saved text.
        clickItem(list.findViewById(R.id.recycleView), 1);
        edit = follow(list);
        assertEquals("社区获得性肺炎", ((EditText) field(edit, 0).findViewById(R.id.edittext)).getText().toString());
        click(edit, R.id.delete_btn);
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting removes the stored record and leaves the two records from before.
        assertEquals(2, records("rot-32", "CaseRegistry").size());
        back(edit, list);
        assertFalse(shown(list).contains("社区获得性肺炎"));
        click(list, R.id.iv_search); // closing the panel drops the filters
        click(list, R.id.iv_search);
        click(list, R.id.btn_three); // 已审核
        assertTrue(shown(list).contains("急性心肌梗死"));
    }

    /**
     * Finds a category by search, adds a record to it, and checks that the refreshed category list
     * counts it.
     */
    @Test
    public void categoryRecordsAreFoundByCategoryAndCounted() throws Exception {
        GlobalProgressActivity functions = functions(false);
        clickItem(functions.findViewById(R.id.listView), 2);
        CategoryProgressListActivitycopy categories = follow(functions);
        // The search 高血 narrows the categories to 高血压, with 2 required and 0 done.
        assertTrue(shown(categories).contains("病种登记:3例\n冠心病\n要求数：\n2\n完成数：\n1\n"));
        click(categories, R.id.iv_search);
        type(categories, R.id.filter_edit, "高血");
        click(categories, R.id.search_btn);
        assertTrue(shown(categories).contains("病种登记:1例\n高血压\n要求数：\n2\n完成数：\n0\n"));

        // A record added from category 0 is stored with that category's cataFlow, cata-gxy.
        clickItem(categories.findViewById(R.id.recycleView), 0);
        DataListActivity list = follow(categories);
        click(list, R.id.add_btn);
        EditActivity edit = follow(list);
        fill(edit, 0, "钱小英");
        fill(edit, 1, "BL20261203");
        // Row 2 opens a date picker, and the chosen date is stored as inHosDate 2026-12-03.
        field(edit, 2).findViewById(R.id.edittext).performClick();
        pickDate(2026, 12, 3);
        choose(edit, 3, 1);
        click(edit, R.id.save_btn);
        Map<String, Object> saved = records("rot-32", "DiseaseRegistry").get(1);
        assertEquals("cata-gxy", saved.get("cataFlow"));
        assertEquals("2026-12-03", ((Map<?, ?>) saved.get("values")).get("inHosDate"));
        back(edit, list);
        assertTrue(shown(list).contains("要求数：\n2\n完成数：\n1\n审核数：\n0\n病人姓名：\n钱小英\n病历号　：\nBL20261203\n入院日期：\n2026-12-03\n"));

        back(list, categories);
        categories.onRefresh(); // pulled down
        waitForRequests();
        // After the refresh the category's done count is 1.
        assertTrue(shown(categories).contains("高血压\n要求数：\n2\n完成数：\n1\n"));
    }

    /**
     * Adds teaching activities on the tabbed screen, reopens one, and searches them within the
     * current tab.
     */
    @Test
    public void teachingActivitiesAreAddedOpenedAndSearchedInTheirTabs() throws Exception {
        GlobalProgressActivity functions = functions(false);
        clickItem(functions.findViewById(R.id.listView), 4);
        TeachActivity teach = follow(functions);
        assertTrue(shown(teach).contains("登记\n全部\n待审核\n要求数：\n4\n完成数：\n1\n"));

        // shownView picks the add button of the visible tab, since more than one view can carry
        // that id.
        shownView(teach, R.id.add_btn).performClick();
        EditActivity edit = follow(teach);
        assertEquals("教学活动", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        fill(edit, 0, "心肺复苏规范操作");
        dateTime(edit, 8, 15);
        // Ticking the first two boxes stores activityForm [1, 2], which the list shows as
        // 教学查房、病例讨论.
        LinearLayout forms = field(edit, 2).findViewById(R.id.checkboxgroup);
        ((CheckBox) forms.getChildAt(0)).performClick();
        ((CheckBox) forms.getChildAt(1)).performClick();
        // Row 3 caps at 8, so 9 raises a toast; 3 is then accepted and stored as hours=3.
        fill(edit, 3, "9");
        assertEquals("输入的最大值为8", ShadowToast.getTextOfLatestToast());
        fill(edit, 3, "3");
        click(edit, R.id.save_btn);
        // The new record is get(1) because one teaching record already existed.
        Map<String, Object> saved = records("rot-32", "CampaignNoItemRegistry").get(1);
        assertEquals("{title=心肺复苏规范操作, activityTime=2026-12-08 15:30, activityForm=[1, 2], hours=3}",
                saved.get("values").toString());
        back(edit, teach);
        ListView rows = ((PullToRefreshListView) shownView(teach, R.id.listView)).getRefreshableView();
        assertTrue(shown(rows).contains("要求数：\n4\n完成数：\n2\n审核数：\n0\n活动名称：\n心肺复苏规范操作\n"
                + "活动时间：\n2026-12-08 15:30\n活动形式：\n教学查房、病例讨论\n"));

        // The new row is found among laid-out children, and getPositionForView turns that child
        // into the list position clickItem needs, which can differ from the child index.
        int added = 0;
        while (!shown(rows.getChildAt(added)).contains("心肺复苏规范操作")) added++;
        clickItem(rows, rows.getPositionForView(rows.getChildAt(added)));
        edit = follow(teach);
        // Opening the row passes the record's stored dataFlow to the edit screen.
        assertEquals(saved.get("dataFlow"), edit.getIntent().getStringExtra("dataFlow"));
        assertEquals("3", ((EditText) field(edit, 3).findViewById(R.id.edittext)).getText().toString());

        // The 全部 tab lists both the older and the new activity, and new additions appear there
        // too.
        click(teach, R.id.btn_notscore); // 全部
        assertTrue(shown(teach).contains("急性胸痛的诊治思路"));
        assertTrue(shown(teach).contains("心肺复苏规范操作"));
        shownView(teach, R.id.add_btn).performClick();
        edit = follow(teach);
        fill(edit, 0, "气道管理培训");
        dateTime(edit, 9, 9);
        click(edit, R.id.save_btn);
        back(edit, teach);
        assertTrue(shown(teach).contains("活动名称：\n气道管理培训\n"));
        click(teach, R.id.iv_head_right);
        click(teach, R.id.iv_head_right);
        type(teach, R.id.filter_edit, "胸痛");
        // The search 胸痛 keeps 急性胸痛的诊治思路 and drops the record added first.
        click(teach, R.id.search_btn);
        assertTrue(shown(teach).contains("急性胸痛的诊治思路"));
        assertFalse(shown(teach).contains("心肺复苏规范操作"));
    }

    /**
     * Tracks a skill category as it moves between status tabs after a record is added.
     */
    @Test
    public void skillCategoriesMoveBetweenTheirTabs() throws Exception {
        GlobalProgressActivity functions = functions(false);
        clickItem(functions.findViewById(R.id.listView), 3);
        TeachActivity teach = follow(functions);
        // The default tab lists both procedures; 已审核 keeps only 胸腔穿刺术, and 待审核 shows neither of
        // them.
        assertTrue(shown(teach).contains("操作技能\n未完成\n已审核\n待审核\n胸腔穿刺术\n要求数：\n2\n完成数：\n1\n审核数：\n1\n"));
        assertTrue(shown(teach).contains("腰椎穿刺术"));
        click(teach, R.id.btn_notscore); // 已审核
        assertTrue(shown(teach).contains("胸腔穿刺术"));
        assertFalse(shown(teach).contains("腰椎穿刺术"));
        click(teach, R.id.btn_alreadyscore); // 待审核
        assertFalse(shown(teach).contains("穿刺术"));

        // The 未完成 tab lists 腰椎穿刺术 at item 2, and a record added from it is stored with cata-yzcc.
        click(teach, R.id.btn_notenter);
        PullToRefreshListView notEntered = shownView(teach, R.id.listView);
        clickItem(notEntered, 2); // 腰椎穿刺术
        DataListActivity list = follow(teach);
        click(list, R.id.add_btn);
        EditActivity edit = follow(list);
        field(edit, 0).findViewById(R.id.edittext).performClick();
        pickDate(2026, 12, 10);
        // Option 1 of 参与方式 is listed as 术者.
        choose(edit, 1, 1);
        click(edit, R.id.save_btn);
        assertEquals("cata-yzcc", records("rot-32", "SkillAndOperationRegistry").get(1).get("cataFlow"));
        back(edit, list);
        assertTrue(shown(list).contains("操作日期：\n2026-12-10\n参与方式：\n术者\n"));
        back(list, teach);

        // With one unreviewed record, 腰椎穿刺术 moves to 待审核 (1 required, 1 done, 0 reviewed) and
        // leaves 未完成.
        click(teach, R.id.btn_alreadyscore); // 待审核
        assertTrue(shown(teach).contains("腰椎穿刺术\n要求数：\n1\n完成数：\n1\n审核数：\n0\n"));
        click(teach, R.id.btn_notenter);
        assertFalse(shown(teach).contains("腰椎穿刺术"));
    }

    /**
     * Opens a single-record form, follows its linked document, then saves the form and deletes it.
     */
    @Test
    public void singleFormOpensItsDocumentAndIsSavedAndDeleted() throws Exception {
        GlobalProgressActivity functions = functions(false);
        // Item 5 opens its edit form directly, with no list in between.
        clickItem(functions.findViewById(R.id.listView), 5);
        EditActivity edit = follow(functions);
        // Row 1 opens a web page on the server's origin whose URL carries
        // pageFlow=entry-education.
        field(edit, 1).findViewById(R.id.edittext).performClick();
        WebViewActivity page = follow(edit);
        assertEquals(server.origin() + "/doc/page?pageFlow=entry-education",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        field(edit, 2).findViewById(R.id.edittext).performClick();
        pickDate(2026, 11, 2);
        fill(edit, 3, "熟悉了急诊科的工作流程");
        click(edit, R.id.save_btn);
        // The stored values hold only eduDate and experience, as the first record for this pair.
        assertEquals("{eduDate=2026-11-02, experience=熟悉了急诊科的工作流程}",
                records("rot-32", "EntryEducation").get(0).get("values").toString());
        back(edit, functions);

        // Reopening the item loads the saved record, and deleting it empties the store for this
        // pair.
        clickItem(functions.findViewById(R.id.listView), 5);
        edit = follow(functions);
        assertEquals("熟悉了急诊科的工作流程", ((EditText) field(edit, 3).findViewById(R.id.edittext)).getText().toString());
        click(edit, R.id.delete_btn);
        confirm();
        assertTrue(records("rot-32", "EntryEducation").isEmpty());
    }

    /**
     * Checks that a required field blocks saving and that records of an exited department can only
     * be viewed.
     */
    @Test
    public void requiredFieldsAreCheckedAndExitedDepartmentsAreReadOnly() throws Exception {
        GlobalProgressActivity functions = functions(false);
        clickItem(functions.findViewById(R.id.listView), 1);
        DataListActivity list = follow(functions);
        click(list, R.id.add_btn);
        EditActivity edit = follow(list);
        fill(edit, 1, "ZY20261201");
        // With row 0 left empty, saving shows a toast naming the disease field and stores nothing,
        // so 2 records remain.
        click(edit, R.id.save_btn);
        assertEquals("疾病名称不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, records("rot-32", "CaseRegistry").size());

        // functions(true) lands on the exited department 内科. Its list hides the add button, and
        // its records open with save and delete hidden.
        functions = functions(true);
        assertTrue(shown(functions).contains("轮转科室：内科"));
        clickItem(functions.findViewById(R.id.listView), 1);
        list = follow(functions);
        assertEquals(View.GONE, list.findViewById(R.id.add_btn).getVisibility());
        clickItem(list.findViewById(R.id.recycleView), 1);
        edit = follow(list);
        assertEquals("慢性胃炎", ((EditText) field(edit, 0).findViewById(R.id.edittext)).getText().toString());
        assertEquals(View.GONE, edit.findViewById(R.id.save_btn).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.delete_btn).getVisibility());
    }
}
