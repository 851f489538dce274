/*
 * Checks how teachers and department heads audit students' registered training records: the home
 * overview counts, per-student record types with pending counts, detail screens with pass and fail
 * buttons, one-click approval, and what the student then sees. Navigation is a chain of open()
 * calls, each clicking a grid or list item and returning the screen that click started; list rows
 * count from 1 because of the pull header. state() joins a record's statusId and auditUserFlow
 * from the server so each audit is checked in one string. The head test expands a student's group
 * and inspects the Intent clickChild returns for each record type. The h1600dp qualifier gives a
 * tall screen, so long lists fit on it.
 */
package com.dorvonor.zgj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.dorvonor.zgj.main.student.CategoryProgressListActivitycopy;
import com.dorvonor.zgj.main.student.DataListActivity;
import com.dorvonor.zgj.main.teacher_new.BZDetailActivity;
import com.dorvonor.zgj.main.teacher_new.CKFormActivity;
import com.dorvonor.zgj.main.teacher_new.ClinicActivity;
import com.dorvonor.zgj.main.teacher_new.DBLDetailActivity;
import com.dorvonor.zgj.main.teacher_new.FiveDataActivity;
import com.dorvonor.zgj.main.teacher_new.HomeActivity;
import com.dorvonor.zgj.main.teacher_new.MiniActivity;
import com.dorvonor.zgj.main.teacher_new.NewXJActitity;
import com.dorvonor.zgj.main.teacher_new.RecDataListActivity;
import com.dorvonor.zgj.main.teacher_new.StuListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The teaching overview; review a student's registered records; look a student up and open his records. */
@Config(qualifiers = "h1600dp")
public class RecordReviewTest extends ServerTestBase {

    /**
     * Signs in with the shared password and returns the home screen.
     */
    private HomeActivity home(String user) throws Exception {
        return follow(signIn(user, "Zgj@2024"));
    }

    /** Opens item {@code position} of the home's grid. */
    private <T extends Activity> T open(HomeActivity home, int position) throws Exception {
        clickItem(home.findViewById(R.id.jibengongneng), position);
        return follow(home);
    }

    /** Opens row {@code position} (from 1, below the pull header) of a list screen's list {@code id}. */
    private <T extends Activity> T open(Activity screen, int id, int position) throws Exception {
        clickItem(screen.findViewById(id), position);
        return follow(screen);
    }

    /**
     * Joins the statusId and auditUserFlow of the dataRecords record with that dataFlow, for
     * example "Passed user-teacher03". With orElse(null), a missing record fails with a
     * NullPointerException rather than yielding a value.
     */
    private String state(String dataFlow) {
        Map<String, Object> rec = server.records("dataRecords").stream().filter(r -> dataFlow.equals(r.get("dataFlow")))
                .findFirst().orElse(null);
        return rec.get("statusId") + " " + rec.get("auditUserFlow");
    }

    private ExpandableListView groups(Activity list) {
        return ((PullToRefreshExpandableListView) list.findViewById(R.id.expandlistView)).getRefreshableView();
    }

    /** The student's list of a function (row {@code position} of the entering department's function list). */
    private <T extends Activity> T studentList(String user, int position) throws Exception {
        // Signs in as the student, takes the function list from functions(home, false) and opens
        // row position of its listView.
        return open(functions(follow(signIn(user, "Zgj@2024")), false), R.id.listView, position);
    }

    @Test
    public void overviewCountsTheStudentsOfTheTeacherAndOfTheHead() throws Exception {
        // teacher03's own counts: one rotating student and one who has exited.
        String shown = shown(home("teacher03"));
        assertTrue(shown, shown.contains("您好，林志远老师\n轮转学员： 1\n已出科学员: 1\n") && shown.contains("带教老师师资培训班报名通知"));
        // as Head also the student of the department he heads and teaches himself
        HomeActivity head = switchRole(home("head03"));
        shown = shown(head);
        assertTrue(shown, shown.contains("您好，宋佳慧老师\n轮转学员： 2\n已出科学员: 1\n") && shown.contains("带教老师师资培训班报名通知"));
        assertEquals(View.VISIBLE, head.findViewById(R.id.iv_red_point).getVisibility());
    }

    @Test
    public void teacherPassesFailsAndApprovesRecordsAndTheStudentSeesIt() throws Exception {
        StuListActivity students = open(home("teacher03"), 0);
        // only the student with records waiting (吴雨桐's are all audited)
        assertEquals("学员列表\n周明轩\n本单位人\n开始时间: 2026-01-01\n结束时间: 2026-03-31\n考核分数：\n", shown(students));
        FiveDataActivity types = open(students, R.id.listView, 1);
        // Each record type is followed by its count of records awaiting audit; 活动与无项目登记 has 2.
        assertEquals("病例登记\n1\n门急诊病例登记\n1\n病种登记\n1\n技能与手术登记\n1\n住院志\n1\n活动与无项目登记\n2\n", shown(types));

        RecDataListActivity cases = open(types, R.id.listView, 1);
        // 要求例数 3 and 完成例数 2, with one pending case row below the one-click button.
        assertEquals("要求例数:3\n完成例数:2\n一键审核\n疾病名称:社区获得性肺炎\n住院号:ZY20260112\n治疗方法:抗感染、清热化痰\n", shown(cases));
        DBLDetailActivity caseDetail = open(cases, R.id.lv, 1);
        assertTrue(shown(caseDetail), shown(caseDetail).contains("住院号：\nZY20260112\n疾病名称：\n社区获得性肺炎\n类型：\n中西医结合\n"));
        // Passing shows a toast, finishes the detail and stores Passed with this teacher as
        // auditor. Back on the list the case row is gone because it is no longer pending, while
        // 完成例数 stays 2.
        click(caseDetail, R.id.tongguo_tv);
        assertEquals("审核通过!", toast());
        assertTrue(caseDetail.isFinishing());
        assertEquals("Passed user-teacher03", state("t1-case-1"));
        back(caseDetail, cases);
        assertEquals("要求例数:3\n完成例数:2\n一键审核\n", shown(cases));
        back(cases, types);

        BZDetailActivity diseaseDetail = open(open(types, R.id.listView, 3), R.id.lv, 1);
        assertTrue(shown(diseaseDetail), shown(diseaseDetail).contains("病人姓名：\n孙立军\n病历号：\nBL20260114\n病种名称：\n高血压\n"
                + "治疗措施：\n平肝潜阳、降压\n登记类型：\n病种登记\n日期：\n2026-01-13\n状态：\n待审核\n"));
        // cancel_tv fails the record: status notPass, same auditor.
        click(diseaseDetail, R.id.cancel_tv);
        assertEquals("没通过审核!", toast());
        assertEquals("notPass user-teacher03", state("t1-dis-1"));

        // the other types' records on their own screens
        assertTrue(shown(open(open(types, R.id.listView, 2), R.id.lv, 1)).contains("病人姓名：\n马小东\n病例：\n急诊\n"
                + "疾病名称：\n支气管哮喘急性发作\n例次：\n2\n"));
        assertTrue(shown(open(open(types, R.id.listView, 4), R.id.lv, 1)).contains("手术名称：\n胸腔穿刺术\n日期：\n2026-01-15\n"
                + "助手：\n林志远\n状态：\n术者\n"));
        assertTrue(shown(open(open(types, R.id.listView, 5), R.id.lv, 1)).contains("病人姓名：\n何丽\n住院号：\nZY20260120\n"
                + "疾病名称：\n肺结节\n"));
        RecDataListActivity activities = open(types, R.id.listView, 6);
        assertTrue(shown(activities).contains("题目:小讲课：咳嗽的辨证论治\n文章题目:止嗽散的临床应用\n教学:外感咳嗽与内伤咳嗽\n"
                + "题目:教学查房：肺部感染\n"));
        assertTrue(shown(open(activities, R.id.lv, 2)).contains("题目：\n教学查房：肺部感染\n文章标题：\n社区获得性肺炎诊疗指南解读\n"));
        // bt_yijian approves every pending record of the type after confirm(). Both activity
        // records become Passed, and a second click finds nothing left.
        click(activities, R.id.bt_yijian);
        confirm();
        assertEquals("审核成功!", toast());
        assertEquals("Passed user-teacher03 Passed user-teacher03", state("t1-act-1") + " " + state("t1-act-2"));
        // 要求例数 4 and 完成例数 2 remain; the approved rows leave the list.
        assertEquals("要求例数:4\n完成例数:2\n一键审核\n", shown(activities));
        click(activities, R.id.bt_yijian);
        assertEquals("暂无数据可审核!", toast());
        back(activities, types);
        // After the audits the case, disease and activity counts drop to 0, whether a record was
        // passed or failed, while the three untouched types keep 1.
        assertEquals("病例登记\n0\n门急诊病例登记\n1\n病种登记\n0\n技能与手术登记\n1\n住院志\n1\n活动与无项目登记\n0\n", shown(types));

        // the student's own lists: the passed case, the failed disease record
        DataListActivity ownCases = studentList("studentT1", 1);
        assertTrue(shown(ownCases), shown(ownCases).contains("要求数：\n3\n完成数：\n2\n审核数：\n2\n"));
        CategoryProgressListActivitycopy categories = studentList("studentT1", 2);
        DataListActivity ownDiseases = open(categories, R.id.recycleView, 1);
        View row = row(ownDiseases.findViewById(R.id.recycleView), 1);
        assertTrue(shown(row).contains("孙立军"));
        // fj_image is VISIBLE on the row of the failed disease record.
        assertEquals(View.VISIBLE, row.findViewById(R.id.fj_image).getVisibility());
    }

    @Test
    public void headLooksStudentsUpByListAndByNameAndOpensEachRecordType() throws Exception {
        // head03 is switched to the head role before opening grid item 4, the full student list.
        HomeActivity home = switchRole(home("head03"));
        Activity all = open(home, 4);
        assertTrue(shown(all), shown(all).startsWith("学员列表\n周明轩\n本单位人\n开始时间：2026-01-01\n结束时间：2026-03-31\n考核分数：\n"
                + "吴雨桐\n委培单位人\n开始时间：2025-09-01\n结束时间：2025-11-30\n考核分数：88\n郑浩然\n"));
        ExpandableListView groups = groups(all);
        // Expanding group 0 loads that student's record types; waitForRequests lets them arrive
        // before the text is read.
        groups.expandGroup(0);
        waitForRequests();
        // the inpatient-area student's types, without the clinic form
        assertTrue(shown(all), shown(all).contains("考核分数：\n病例登记\n门急诊病例登记\n病种登记\n技能与手术登记\n住院志\n活动与无项目登记\n"
                + "DOPS\nMini-CEX\n出科小结\n出科考核\n月度考核（病区）\n吴雨桐\n"));
        String[] registries = {"CaseRegistry", "EmergencyCase", "DiseaseRegistry", "SkillAndOperationRegistry", "HospitalizationLog",
                "CampaignNoItemRegistry"};
        // The six registry children open RecDataListActivity with the student's docFlow, rot-T1 as
        // both resultFlow and processFlow, and the recType at the same index of registries.
        for (int i = 0; i < registries.length; i++) {
            Intent records = clickChild(groups, 0, i);
            assertEquals(RecDataListActivity.class.getName(), records.getComponent().getClassName());
            assertEquals("user-studentT1 rot-T1 rot-T1 " + registries[i], records.getStringExtra("docFlow") + " "
                    + records.getStringExtra("resultFlow") + " " + records.getStringExtra("processFlow") + " " + records.getStringExtra("recType"));
        }
        // Child 6 opens the clinic screen and child 7 MiniActivity; child 8, the summary, starts
        // nothing here and shows a toast instead.
        assertEquals(ClinicActivity.class.getName(), clickChild(groups, 0, 6).getComponent().getClassName());
        assertEquals(MiniActivity.class.getName(), clickChild(groups, 0, 7).getComponent().getClassName());
        assertNull(clickChild(groups, 0, 8));
        assertEquals("学生还未填写出科小结!", toast());
        // Child 9 opens CKFormActivity for AfterEvaluation; child 10 carries the inpatient-area
        // monthly recType and the same rotation.
        Intent form = clickChild(groups, 0, 9);
        assertEquals(CKFormActivity.class.getName() + " AfterEvaluation", form.getComponent().getClassName() + " " + form.getStringExtra("recType"));
        form = clickChild(groups, 0, 10);
        assertEquals("MonthlyAssessment_inpatientArea rot-T1", form.getStringExtra("recType") + " " + form.getStringExtra("resultFlow"));
        // all of a type's records, audited or not
        RecDataListActivity cases = start(RecDataListActivity.class, clickChild(groups, 0, 0));
        assertTrue(shown(cases), shown(cases).contains("疾病名称:社区获得性肺炎\n住院号:ZY20260112\n治疗方法:抗感染、清热化痰\n"
                + "疾病名称:慢性阻塞性肺疾病急性加重\n"));
        // the exited student's written summary opens
        groups.collapseGroup(0);
        // Group 1 is the second student; collapsing group 0 first keeps the child indexes of group
        // 1 unaffected.
        groups.expandGroup(1);
        waitForRequests();
        // Child 8 of this group opens NewXJActitity with the summary's recFlow t2-sum and its
        // Saved status.
        Intent summary = clickChild(groups, 1, 8);
        assertEquals(NewXJActitity.class.getName() + " t2-sum Saved", summary.getComponent().getClassName() + " "
                + summary.getStringExtra("recFlow") + " " + summary.getStringExtra("afterSumStatusId"));

        click(home, R.id.iv_search);
        // A partial name finds the one matching student.
        type(home, R.id.filter_edit, "吴雨");
        click(home, R.id.search_btn);
        Activity found = follow(home);
        assertEquals("搜索学员列表\n吴雨桐\n委培单位人\n开始时间：2025-09-01\n结束时间：2025-11-30\n考核分数：88\n", shown(found));
        groups(found).expandGroup(0);
        waitForRequests();
        // the clinic student's types, without the inpatient-area form
        assertTrue(shown(found), shown(found).endsWith("出科小结\n出科考核\n月度考核（门诊或医技）\n"));
        assertTrue(shown(start(CKFormActivity.class, clickChild(groups(found), 0, 9))).startsWith("出科考核表\n"));
        // The clinic student's monthly form uses MonthlyAssessment_clinic and rotation rot-T2.
        form = clickChild(groups(found), 0, 10);
        assertEquals("MonthlyAssessment_clinic rot-T2", form.getStringExtra("recType") + " " + form.getStringExtra("resultFlow"));

        // A name with no match still opens the search screen, which then shows only its title.
        click(home, R.id.iv_search);
        type(home, R.id.filter_edit, "王五");
        click(home, R.id.search_btn);
        assertEquals("搜索学员列表\n", shown(follow(home)));
    }
}
