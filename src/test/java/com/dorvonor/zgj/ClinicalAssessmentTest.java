/*
 * Fills in a DOPS form as a teacher and a Mini-CEX form as a head (after switchRole), checks that
 * submit reports each missing field in turn, then checks the record the test server stored and
 * reopens it read-only from another list. Each rated item, and the student type, opens its own
 * screen with a nine-button scale; rate and studentType tap one SCALE button there, press back and
 * return to the form. form finds the stored record by deptFlow and funcFlow, and values joins
 * chosen fields of its values map with spaces, so one assertion covers many fields.
 */
package com.dorvonor.zgj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorvonor.zgj.main.teacher_new.ClinicActivity;
import com.dorvonor.zgj.main.teacher_new.CommonReviewActivity;
import com.dorvonor.zgj.main.teacher_new.HomeActivity;
import com.dorvonor.zgj.main.teacher_new.MiniActivity;
import com.dorvonor.zgj.main.teacher_new.StuListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Assess a student with DOPS, or with Mini-CEX. */
@Config(qualifiers = "h720dp")
public class ClinicalAssessmentTest extends ServerTestBase {

    /**
     * Index value - 1 maps a rating 1-9 to its button, e.g. 8 to eight_bt; studentType reuses the
     * first five buttons for types 1-5.
     */
    private static final int[] SCALE = {R.id.one_bt, R.id.two_bt, R.id.three_bt, R.id.four_bt, R.id.five_bt, R.id.six_bt,
            R.id.seven_bt, R.id.eight_bt, R.id.nine_bt};

    /** The students of a home's grid item (5 Dops, 6 Mini-Cex). */
    private StuListActivity students(HomeActivity home, int position) throws Exception {
        // The grid click starts the student list that follow returns.
        clickItem(home.findViewById(R.id.jibengongneng), position);
        return follow(home);
    }

    /**
     * Each form field is an included layout; the text goes into the common_et inside the include.
     */
    private void fill(Activity form, int include, String text) {
        ((EditText) form.findViewById(include).findViewById(R.id.common_et)).setText(text);
    }

    private String text(Activity form, int include, int id) {
        // Reads a TextView by id inside an include, e.g. common_text for labels or common_tv for
        // the chosen student type.
        return ((TextView) form.findViewById(include).findViewById(id)).getText().toString();
    }

    /** Rates item {@code id} on its rating screen with {@code value} (1-9) and comes back. */
    private void rate(Activity form, int id, int value) throws Exception {
        // Clicking the item opens its rating screen.
        click(form, id);
        CommonReviewActivity review = follow(form);
        // A value outside 1-9 throws ArrayIndexOutOfBoundsException here.
        click(review, SCALE[value - 1]);
        click(review, R.id.back);
        // Returns to the form so the next step acts on it again.
        back(review, form);
    }

    /** Picks the student type (1-5) on its screen and comes back. */
    private void studentType(Activity form, int type) throws Exception {
        click(form, R.id.student_include);
        Activity types = follow(form);
        click(types, SCALE[type - 1]);
        click(types, R.id.back);
        back(types, form);
    }

    private Map<String, Object> form(String deptFlow, String recType) {
        // First stored dataRecords entry with this deptFlow and funcFlow, or null when none, in
        // which case the later get calls fail.
        return server.records("dataRecords").stream().filter(r -> deptFlow.equals(r.get("deptFlow"))
                && recType.equals(r.get("funcFlow"))).findFirst().orElse(null);
    }

    private static String values(Map<String, Object> rec, String... ids) {
        StringBuilder sb = new StringBuilder();
        // A space goes before every value but the first; a missing key appends "null".
        for (String id : ids) sb.append(sb.length() > 0 ? " " : "").append(((Map<?, ?>) rec.get("values")).get(id));
        return sb.toString();
    }

    @Test
    public void teacherAssessesWithDopsAndReadsItBackFromTheStudentList() throws Exception {
        HomeActivity home = follow(signIn("teacher03", "Zgj@2024"));
        StuListActivity students = students(home, 5);
        // The screen text is the failure message, so a wrong list shows what was displayed.
        assertTrue(shown(students), shown(students).startsWith("学员列表\n周明轩\n") && shown(students).contains("吴雨桐\n"));
        clickItem(students.findViewById(R.id.listView), 1);
        ClinicActivity dops = follow(students);
        assertEquals("周明轩 2025级 中医内科", text(dops, R.id.studentname_include, R.id.common_text) + " "
                + text(dops, R.id.grade_include, R.id.common_text) + " " + text(dops, R.id.professionnal_include, R.id.common_text));
        // With nothing filled in, submit reports the student type first.
        click(dops, R.id.submit_tv);
        assertEquals("学员类型不能为空", toast());

        // Type 2 is shown afterwards as the chosen student type.
        studentType(dops, 2);
        assertEquals("住院医师", text(dops, R.id.student_include, R.id.common_tv));
        click(dops, R.id.gaoji_bt);
        click(dops, R.id.pinggu_include);
        // The date is stored without zero padding of month and day, as the saved values show.
        pickDate(2026, 1, 20);
        click(dops, R.id.bingfang_bt);
        fill(dops, R.id.patientname_include, "李华");
        fill(dops, R.id.patientage_include, "45");
        click(dops, R.id.male_bt);
        click(dops, R.id.zhuyuanbr_bt);
        click(dops, R.id.newpatient_bt);
        fill(dops, R.id.patientsitiution_include, "自发性气胸");
        fill(dops, R.id.caozuo_include, "胸腔闭式引流术");
        click(dops, R.id.onetothree_bt);
        click(dops, R.id.zhongdu_bt);
        int[] items = {R.id.underbt, R.id.bookbt, R.id.workbt, R.id.hurtbt, R.id.abilitybt, R.id.techbt, R.id.helpbt, R.id.dobt,
                R.id.talkbt, R.id.professionalbt, R.id.performancebt};
        // 5 + i % 4 gives the eleven items 5,6,7,8,5,6,7,8,5,6,7; the last, performancebt, gets 5
        // + 10 % 4 = 7, stored as overallPerformance.
        for (int i = 0; i < items.length; i++) rate(dops, items[i], 5 + i % 4);
        fill(dops, R.id.pingshendata_include, "20");
        fill(dops, R.id.fankuidata_include, "10");
        fill(dops, R.id.teacherwords_include, "操作规范，无菌观念强");
        fill(dops, R.id.teachersign_include, "林志远");
        // Everything but satisfaction is filled, so submit now stops at satisfaction.
        click(dops, R.id.submit_tv);
        assertEquals("教师对学员测评满意程度不能为空", toast());
        // Satisfaction 8 appears as degreeSatisfaction in the saved values.
        rate(dops, R.id.satify_include, 8);
        click(dops, R.id.submit_tv);
        assertEquals("提交成功!", toast());
        // A successful submit finishes the form.
        assertTrue(dops.isFinishing());
        Map<String, Object> saved = form("rot-T1", "DOPS");
        // The record is stored as Passed and audited by the signed-in teacher.
        assertEquals("Passed user-teacher03", saved.get("statusId") + " " + saved.get("auditUserFlow"));
        assertEquals("住院医师 高级职称 2026-1-20 病房 李华 45 男 住院病人 新病人 1-3 中度 5 6 7 8 操作规范，无菌观念强",
                values(saved, "studentType", "teacherType", "assessmentDate", "assessmentPlace", "patientName", "age", "sex",
                        "patientSource", "patientSourceType", "studentSkillNum", "skillComplexDegree", "skillLevel", "consentForm",
                        "overallPerformance", "degreeSatisfaction", "teacherComment"));

        // assessed, he leaves the DOPS list; the full list opens his form, read only
        back(dops, students);
        // Once assessed, the student no longer appears in the DOPS list.
        assertFalse(shown(students).contains("周明轩"));
        // Grid item 4 opens the list grouped by student.
        clickItem(home.findViewById(R.id.jibengongneng), 4);
        Activity all = follow(home);
        ExpandableListView groups = ((PullToRefreshExpandableListView) all.findViewById(R.id.expandlistView)).getRefreshableView();
        // A group must be expanded, and its children loaded, before a child can be clicked.
        groups.expandGroup(0);
        waitForRequests();
        // Child 6 of the first group yields an intent whose recFlow matches the stored record's
        // dataFlow.
        Intent reopen = clickChild(groups, 0, 6);
        assertEquals(saved.get("dataFlow"), reopen.getStringExtra("recFlow"));
        // Starting the form from that intent shows the stored record.
        dops = start(ClinicActivity.class, reopen);
        assertEquals("李华", ((EditText) dops.findViewById(R.id.patientname_include).findViewById(R.id.common_et)).getText().toString());
        assertTrue(((RadioButton) dops.findViewById(R.id.gaoji_bt)).isChecked());
        // Reopened, the choice is still checked but disabled, and the ll container is gone.
        assertFalse(dops.findViewById(R.id.gaoji_bt).isEnabled());
        assertEquals(View.GONE, dops.findViewById(R.id.ll).getVisibility());
        click(dops, R.id.underbt);
        CommonReviewActivity review = follow(dops);
        // The rating screen shows the stored rating 5 of the first item, checked and disabled.
        assertTrue(((RadioButton) review.findViewById(R.id.five_bt)).isChecked());
        assertFalse(review.findViewById(R.id.five_bt).isEnabled());
    }

    @Test
    public void headAssessesWithMiniCexAndReadsItBackByName() throws Exception {
        // switchRole on the head's first screen yields the teaching home.
        HomeActivity home = switchRole(follow(signIn("head03", "Zgj@2024")));
        StuListActivity students = students(home, 6);
        // The student's name row is followed by the student's category label.
        assertTrue(shown(students), shown(students).contains("郑浩然\n行业人\n"));
        clickItem(students.findViewById(R.id.listView), 3);
        MiniActivity mini = follow(students);
        assertEquals("郑浩然 2025级 针灸推拿", text(mini, R.id.sname_include, R.id.common_text) + " "
                + text(mini, R.id.grade_include, R.id.common_text) + " " + text(mini, R.id.professional_include, R.id.common_text));
        // Empty submit asks for the student type first, then the teacher type.
        click(mini, R.id.submit_tv);
        assertEquals("请完善学员类型信息", toast());

        studentType(mini, 5);
        click(mini, R.id.submit_tv);
        assertEquals("请完善教师类型信息", toast());
        click(mini, R.id.middle_bt);
        click(mini, R.id.datapick_include);
        pickDate(2026, 2, 3);
        click(mini, R.id.menzhen_bt);
        fill(mini, R.id.name_include, "赵敏");
        fill(mini, R.id.age_include, "38");
        click(mini, R.id.female_bt);
        click(mini, R.id.menzhenbr_bt);
        click(mini, R.id.oldpatient_bt);
        fill(mini, R.id.diagnose_include, "周围性面瘫");
        click(mini, R.id.zhong_bt);
        click(mini, R.id.zhiliao_bt);
        // Eight items, the last being the teacher-comment include; 9 - i % 3 rates them
        // 9,8,7,9,8,7,9,8.
        int[] items = {R.id.interviewbt, R.id.checkbt, R.id.guanhuaibt, R.id.panduanbt, R.id.jinenbt, R.id.zuzhibt, R.id.zhengtibt,
                R.id.teacherpingyu_include};
        for (int i = 0; i < items.length; i++) rate(mini, items[i], 9 - i % 3);
        fill(mini, R.id.watchtime_include, "15");
        fill(mini, R.id.feedback_include, "5");
        fill(mini, R.id.teachersign_include, "宋佳慧");
        // Signature and times are filled but the comment box is empty, so the comment is reported
        // missing.
        click(mini, R.id.submit_tv);
        assertEquals("教师评语不能为空", toast());
        fill(mini, R.id.commemt_include, "问诊有条理，查体到位");
        click(mini, R.id.submit_tv);
        assertEquals("提交成功!", toast());
        // Mini-CEX records are found by funcFlow Mini_CEX for the student's rotation.
        Map<String, Object> saved = form("rot-T3", "Mini_CEX");
        assertEquals("Passed user-head03", saved.get("statusId") + " " + saved.get("auditUserFlow"));
        assertEquals("进修生 中级职称 2026-2-3 门诊 赵敏 女 门诊病人 复诊病人 周围性面瘫 中 治疗 9 8 7 9 8 问诊有条理，查体到位 宋佳慧",
                values(saved, "studentType", "teacherType", "assessmentDate", "assessmentPlace", "patientName", "sex", "patientSource",
                        "patientSourceType", "diagnosis", "severity", "diagnosisKeynote", "medicalInterview", "physicalExamination",
                        "humanisticCare", "clinicalJudgment", "degreeSatisfaction", "teacherComment", "teacherSign"));

        back(mini, students);
        // As with DOPS, the assessed student leaves the Mini-CEX list.
        assertFalse(shown(students).contains("郑浩然"));
        // Search by the student's name opens a grouped result list instead of the grid.
        click(home, R.id.iv_search);
        type(home, R.id.filter_edit, "郑浩然");
        click(home, R.id.search_btn);
        Activity found = follow(home);
        ExpandableListView groups = ((PullToRefreshExpandableListView) found.findViewById(R.id.expandlistView)).getRefreshableView();
        groups.expandGroup(0);
        waitForRequests();
        // Child 7 of the first group is the Mini-CEX record, started as MiniActivity.
        mini = start(MiniActivity.class, clickChild(groups, 0, 7));
        assertEquals("赵敏", ((EditText) mini.findViewById(R.id.name_include).findViewById(R.id.common_et)).getText().toString());
        assertEquals("2026-2-3", text(mini, R.id.datapick_include, R.id.common_text));
        // The reopened form shows the stored values and hides ll.
        assertEquals(View.GONE, mini.findViewById(R.id.ll).getVisibility());
    }
}
