/*
 * Tests the monthly department assessment form and the department exam, both opened from a
 * student's function list. functions(false) leads to the department the student is rotating in,
 * where the form can be filled and the exam opened; functions(true) leads to an exited department
 * whose form is view-only and whose exam is refused. score types into a row's grade field and
 * waits for the requests it sets off; monthly filters the stored records down to this form type.
 * The total row is checked both on screen and in the submitted values.
 */
package com.dorvonor.zgj;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dorvonor.zgj.main.student.GlobalProgressActivity;
import com.dorvonor.zgj.main.student.WebViewActivity;
import com.dorvonor.zgj.main.teacher_new.CKFormActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The monthly assessment form of a department; the department exam. */
@Config(qualifiers = "h720dp")
public class DeptAssessmentTest extends ServerTestBase {

    /**
     * The wait lets any request the edit triggers finish before the next step.
     */
    private void score(CKFormActivity form, int position, String score) throws InterruptedException {
        ((EditText) row(form.findViewById(R.id.rv), position).findViewById(R.id.com_grade)).setText(score);
        waitForRequests();
    }

    private List<Map<String, Object>> monthly() {
        List<Map<String, Object>> found = server.records("dataRecords");
        // Keeps only monthly inpatient-area forms; empty when nothing was submitted.
        found.removeIf(r -> !"MonthlyAssessment_inpatientArea".equals(r.get("funcFlow")));
        return found;
    }

    @Test
    public void monthlyFormIsFilledSubmittedAndShownAgain() throws Exception {
        GlobalProgressActivity functions = functions(false);
        // List item 6 opens the monthly form; item 7 opens the exam.
        clickItem(functions.findViewById(R.id.listView), 6);
        CKFormActivity form = follow(functions);
        assertTrue(shown(form).contains("学员:王小雨\n科室:急诊科\n轮转时间:2026-11-01~2027-01-31\n医德医风（20分）\n"));
        // Rows 2-4 are the three scored parts; row 5 shows their total, 18 + 36 + 35 = 89.
        score(form, 2, "18");
        score(form, 3, "36");
        score(form, 4, "35");
        assertTrue(shown(row(form.findViewById(R.id.rv), 5)).contains("总得分：89"));
        ((RadioGroup) row(form.findViewById(R.id.rv), 6).findViewById(R.id.rp)).getChildAt(0).performClick();
        ((EditText) row(form.findViewById(R.id.rv), 7).findViewById(R.id.et_advice)).setText("能按时完成病历书写");
        // Row 6's first radio choice and row 7's advice are filled above, so submit succeeds.
        click(form, R.id.tijiao);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        Map<String, Object> saved = monthly().get(0);
        assertEquals("rot-32", saved.get("deptFlow"));
        assertEquals("user-student03", saved.get("doctorFlow"));
        assertEquals("dataInputMonth", saved.get("funcTypeId"));
        Map<?, ?> values = (Map<?, ?>) saved.get("values");
        // part00-part02 hold the three scores and part06 the total; attendance comes from row 6's
        // first radio choice.
        assertEquals("18|36|35|89|全勤|能按时完成病历书写", values.get("part00") + "|" + values.get("part01") + "|"
                + values.get("part02") + "|" + values.get("part06") + "|" + values.get("attendance") + "|" + values.get("opinion"));

        // Reopening the form from the list shows the saved scores and total.
        back(form, functions);
        clickItem(functions.findViewById(R.id.listView), 6);
        form = follow(functions);
        assertEquals("36", ((EditText) row(form.findViewById(R.id.rv), 3).findViewById(R.id.com_grade)).getText().toString());
        assertTrue(shown(row(form.findViewById(R.id.rv), 5)).contains("总得分：89"));
    }

    /**
     * On a 360dp-high screen, row 2 can be off screen when it is edited again. After 18 becomes
     * 10, the total sent must be 10 + 36 + 35 = 81.
     */
    @Test
    @Config(qualifiers = "h360dp")
    public void totalIsSentForScoresEditedWhileItsRowIsOffScreen() throws Exception {
        GlobalProgressActivity functions = functions(false);
        clickItem(functions.findViewById(R.id.listView), 6);
        CKFormActivity form = follow(functions);
        score(form, 2, "18");
        score(form, 3, "36");
        score(form, 4, "35");
        ((RadioGroup) row(form.findViewById(R.id.rv), 6).findViewById(R.id.rp)).getChildAt(0).performClick();
        ((EditText) row(form.findViewById(R.id.rv), 7).findViewById(R.id.et_advice)).setText("能按时完成病历书写");
        // Row 2 is edited after rows 6 and 7, further down the list.
        score(form, 2, "10");
        click(form, R.id.tijiao);
        assertEquals("81", ((Map<?, ?>) monthly().get(0).get("values")).get("part06"));
    }

    @Test
    public void incompleteFormIsNotSentAndExitedDepartmentsOnlyShowIt() throws Exception {
        GlobalProgressActivity functions = functions(false);
        clickItem(functions.findViewById(R.id.listView), 6);
        CKFormActivity form = follow(functions);
        // Only one score is filled in, so submit reports the form incomplete, keeps it open and
        // stores nothing.
        score(form, 2, "18");
        click(form, R.id.tijiao);
        assertEquals("信息尚未完善!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(monthly().isEmpty());

        // For the exited department the form still opens, but tijiao is gone.
        functions = functions(true);
        clickItem(functions.findViewById(R.id.listView), 6);
        form = follow(functions);
        assertTrue(shown(form).contains("科室:消化内科"));
        assertEquals(View.GONE, form.findViewById(R.id.tijiao).getVisibility());
    }

    @Test
    public void examOpensForTheEnteringDepartmentOnly() throws Exception {
        GlobalProgressActivity functions = functions(false);
        clickItem(functions.findViewById(R.id.listView), 7);
        WebViewActivity exam = follow(functions);
        // The second stored exam result is the one this open created, for the current rotation.
        Map<String, Object> joined = server.records("examResults").get(1);
        assertEquals("exam-jz", joined.get("examFlow"));
        assertEquals("rot-32", joined.get("deptFlow"));
        // The web view loads the exam page for that result on the test server's origin.
        assertEquals(server.origin() + "/exam/page?resultFlow=" + joined.get("resultFlow"),
                shadowOf((WebView) exam.findViewById(R.id.web_view)).getLastLoadedUrl());

        functions = functions(true);
        clickItem(functions.findViewById(R.id.listView), 7);
        // The exited department's exam is refused with a toast, and no screen is started.
        assertEquals("仅轮转中的科室可参加出科考试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(functions).getNextStartedActivity());
    }
}
