/*
 * Drives the admin's screens end to end on Robolectric against the test server from
 * ServerTestBase. Each test signs in through home(), opens one screen from the home page, and
 * checks the text shown and the records the server stored. Where a second user is involved, a test
 * signs in again and confirms that user sees the result. A fixed "today" is set before each test
 * and removed after, so month counts and anomalies do not move with the real date.
 */
package com.dorvonor.zgj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvonor.zgj.main.admin.ckerror.OutDeptErrorActivity;
import com.dorvonor.zgj.main.admin.home.AdminHomeActivity;
import com.dorvonor.zgj.main.admin.opinion.OpinionActivity;
import com.dorvonor.zgj.main.admin.roundstudent.DeptListActivity;
import com.dorvonor.zgj.main.admin.roundstudent.RoundStudentActivity;
import com.dorvonor.zgj.main.admin.statistic.StatisticActivity;
import com.dorvonor.zgj.main.student.AdviceActivity;
import com.dorvonor.zgj.main.student.MessageNoticeActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base admin's departments and trainees, exit anomalies, statistics, change lists and feedback. */
public class AdminTest extends ServerTestBase {

    /** The month states and anomalies are counted on this day (2026-12: 心内科's rotations of studentA1-A3). */
    @Before
    public void fixToday() {
        // System properties are global to the JVM, so this value is visible to everything in the
        // run until clearToday removes it.
        System.setProperty("zgj.server.today", "2026-12-16");
    }

    @After
    public void clearToday() {
        // Removed after each test so other test classes see the real date.
        System.clearProperty("zgj.server.today");
    }

    /**
     * Each test signs in fresh, so no screen state carries over between tests.
     */
    private AdminHomeActivity home() throws Exception {
        return follow(signIn("admin01", "Zgj@2024"));
    }

    /** Searches the list screen for the text (the search bar's keyboard action). */
    private void search(Activity screen, String text) throws InterruptedException {
        // The search box is reached through the search icon. The query is then sent by the
        // keyboard's search action, not a button.
        click(screen, R.id.search_iv);
        type(screen, R.id.clearEditText, text);
        ((EditText) screen.findViewById(R.id.clearEditText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search goes to the server, so the list is only checked once pending requests finish.
        waitForRequests();
    }

    private static int rows(RecyclerView list) {
        // This counts the adapter's data only. Header views are not included, so 6 departments
        // fill view rows 1 to 6.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void departmentsAndTheirTraineesByMonth() throws Exception {
        AdminHomeActivity home = home();
        click(home, R.id.lzxy);
        DeptListActivity depts = follow(home);
        RecyclerView list = depts.findViewById(R.id.recycleView);
        assertEquals(6, rows(list));
        // Each department row shows its name and then three counts. For this department, 2, 1 and
        // 1 match its trainee screen's this-month rotating, exiting and next-month entering totals
        // below.
        assertEquals("心内科\n2人\n1人\n1人\n", shown(row(list, 1))); // the header is row 0
        assertEquals("急诊科\n1人\n0人\n0人\n", shown(row(list, 6)));
        // Two departments match the query, so the second match sits at row 2 after the header.
        search(depts, "内科");
        assertEquals(2, rows(list));
        assertEquals("消化内科\n0人\n0人\n0人\n", shown(row(list, 2)));
        // The box is emptied before cancelling, and the full list of 6 comes back.
        type(depts, R.id.clearEditText, ""); // the box emptied, then cancel
        click(depts, R.id.cancel_tv);
        assertEquals(6, rows(list));

        clickItem(list, 1);
        RoundStudentActivity students = follow(depts);
        RecyclerView grid = students.findViewById(R.id.recycleView);
        assertTrue(shown(students).contains("本月轮转学员(2人)\n本月出科学员(1人)\n下月入科学员(1人)\n吴磊\n郑敏\n"));
        // The radio buttons swap the grid to another month list. Each holds one trainee followed
        // by the end-of-list footer.
        click(students, R.id.rb_monthck);
        assertTrue(shown(grid).startsWith("郑敏\n没有更多数据了"));
        click(students, R.id.rb_monthrk);
        assertTrue(shown(grid).startsWith("冯杰\n没有更多数据了"));
        click(students, R.id.rb_monthcurrent);
        // Back on the current-month tab, the search narrows that tab's grid.
        search(students, "吴");
        assertTrue(shown(grid).startsWith("吴磊\n没有更多数据了"));
    }

    @Test
    public void exitAnomaliesAndANoticeToTheTickedTrainees() throws Exception {
        AdminHomeActivity home = home();
        click(home, R.id.ckyc);
        OutDeptErrorActivity errors = follow(home);
        RecyclerView list = errors.findViewById(R.id.recycleView);
        // rotations past their end and not exited, by department
        assertEquals("心内科\n李小红\n", shown(row(list, 0)));
        assertEquals("普外科\n张晓明\n钱进\n", shown(row(list, 1)));
        assertEquals("儿科\n张晓明\n", shown(row(list, 2)));

        // Only notices added after this count are checked, so seeded notices do not matter.
        int notices = server.records("notices").size();
        click(errors, R.id.tv_bianji);
        // Select-all is a toggle over the 4 listed entries (1 + 2 + 1 across three departments). A
        // second tap clears it.
        click(errors, R.id.tv_sleall);
        assertEquals("已选择4人", text(errors, R.id.tv_sel_title));
        click(errors, R.id.tv_sleall);
        assertEquals("已选择0人", text(errors, R.id.tv_sel_title));
        type(errors, R.id.et_msg, "您的轮转已到期，请尽快办理出科手续。");
        click(errors, R.id.bt_sendmsg);
        // Sending with nobody selected is refused before any message check.
        assertEquals("请选择学员", toast());
        // The inner list of department row 1 holds its trainees. Tapping the second trainee's
        // photo selects one, and tapping a department header selects all of that department's
        // trainees, giving 2.
        click(row(row(list, 1).<RecyclerView>findViewById(R.id.recycleView), 1), R.id.iv_photo); // 钱进
        click(row(list, 0), R.id.rl_dept); // all of 心内科
        assertEquals("已选择2人", text(errors, R.id.tv_sel_title));
        // A lone space is rejected as empty, and the unchanged notice count shows nothing was
        // posted.
        type(errors, R.id.et_msg, " ");
        click(errors, R.id.bt_sendmsg);
        assertEquals("发送内容不能为空", toast());
        assertEquals(notices, server.records("notices").size());

        type(errors, R.id.et_msg, "您的轮转已到期，请尽快办理出科手续。");
        click(errors, R.id.bt_sendmsg);
        assertEquals("发送成功", toast());
        // A successful send clears the message box.
        assertEquals("", text(errors, R.id.et_msg));
        List<Map<String, Object>> sent = server.records("notices").subList(notices, notices + 2);
        assertEquals(notices + 2, server.records("notices").size());
        // One notice goes to each chosen trainee. The two are compared as a set so their order is
        // not fixed.
        assertEquals(new HashSet<>(Arrays.asList("user-studentA4", "user-student02")),
                new HashSet<>(Arrays.asList(sent.get(0).get("toUserFlow"), sent.get(1).get("toUserFlow"))));
        assertEquals("Sys", sent.get(0).get("kind"));
        assertEquals("您的轮转已到期，请尽快办理出科手续。", sent.get(1).get("content"));

        // the message reaches the trainee's system messages
        NewUserCenterActivity trainee = follow(signIn("studentA4", "Zgj@2024"));
        click(trainee, R.id.iv_icon);
        click(popup(), R.id.ll_tongzhi);
        MessageNoticeActivity messages = follow(trainee);
        assertTrue(shown(messages).contains("出科异常提醒\n"));
    }

    @Test
    public void statisticsOfASessionAndTheTraineesBehindACount() throws Exception {
        AdminHomeActivity home = home();
        click(home, R.id.tjcx);
        StatisticActivity stats = follow(home);
        // the latest session of the base first
        assertEquals("2025", text(stats, R.id.nianfen));
        assertEquals("3人", text(stats, R.id.zpry_tv));
        assertEquals("2025级各专业培训学员数据统计(3人)", text(stats, R.id.charttitle));

        click(stats, R.id.tv_selnianji);
        // The popup position is computed as the year minus 1900.
        clickItem(popup().findViewById(R.id.lv), 2024 - 1900);
        assertEquals("2024", text(stats, R.id.nianfen));
        // The seven counters are joined in screen order with spaces, so one assertion covers them
        // all.
        assertEquals("5人 1人 1人 1人 1人 2人 1人", text(stats, R.id.zpry_tv) + " " + text(stats, R.id.djry_tv) + " "
                + text(stats, R.id.yjry_tv) + " " + text(stats, R.id.tpxy_tv) + " " + text(stats, R.id.zybg_tv) + " "
                + text(stats, R.id.jdbg_tv) + " " + text(stats, R.id.yqxy_tv));
        // The title total of 8 equals the sum of the chart's bars, 3 + 3 + 1 + 1.
        assertEquals("2024级各专业培训学员数据统计(8人)", text(stats, R.id.charttitle));
        HorizontalBarChart chart = stats.findViewById(R.id.chart);
        BarDataSet bars = (BarDataSet) chart.getData().getDataSetByIndex(0);
        StringBuilder chartText = new StringBuilder();
        // Each bar's label comes from the x-axis formatter at index i, and its value is the
        // entry's y, truncated to an int.
        for (int i = 0; i < bars.getEntryCount(); i++) {
            chartText.append(chart.getXAxis().getValueFormatter().getFormattedValue(i, null))
                    .append(' ').append((int) bars.getEntryForIndex(i).getY()).append('\n');
        }
        assertEquals("中医外科 3\n中医内科 3\n中医儿科 1\n中医全科 1\n", chartText.toString());

        // Tapping a counter opens the list of trainees behind it. The 5 rows match the first
        // counter.
        click(stats, R.id.zpry);
        Activity training = follow(stats);
        RecyclerView trainees = training.findViewById(R.id.recycleView);
        assertEquals(5, rows(trainees));
        assertEquals("姓名：王芳\n人员类型：委培单位人\n培训类型：中医\n培训专业：中医儿科\n", shown(row(trainees, 2)));
        // Each further counter opens its own list, headed by that list's title.
        click(stats, R.id.djry);
        Activity waiting = follow(stats);
        assertTrue(shown(waiting).startsWith("待结业学员\n姓名：钱进\n人员类型：本单位人\n培训类型：中医\n培训专业：中医内科\n"));
        click(stats, R.id.yjry);
        assertTrue(shown(follow(stats)).startsWith("已结业学员\n姓名：孙丽\n"));
    }

    @Test
    public void changeListsOfTheChosenSession() throws Exception {
        AdminHomeActivity home = home();
        click(home, R.id.tjcx);
        StatisticActivity stats = follow(home);
        // For the default session, this list opens empty.
        click(stats, R.id.tpxy); // session 2025: nobody withdrew
        assertTrue(shown(follow(stats)).contains("暂无数据"));

        click(stats, R.id.tv_selnianji);
        clickItem(popup().findViewById(R.id.lv), 2024 - 1900);
        // The change lists are opened only after picking the earlier session, so they reflect the
        // chosen session.
        click(stats, R.id.zybg);
        assertTrue(shown(follow(stats)).contains("姓名：吴磊\n原专业：针灸推拿\n现专业：中医内科\n"));
        click(stats, R.id.jdbg);
        Activity bases = follow(stats);
        assertTrue(shown(bases).contains("姓名：孙丽\n培训专业：中医全科\n原基地:市第二中医医院\n"));
        ((TabLayout) bases.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitForRequests();
        assertTrue(shown(bases).contains("姓名：周强\n培训专业：中医内科\n现基地:市第二中医医院\n"));
        click(stats, R.id.yqxy);
        assertTrue(shown(follow(stats)).contains("姓名：郑敏\n培训专业：中医外科\n原结业年份：2024\n现结业年份：2028\n因病休假半年，延期一年结业\n"));
        // The same counter that was empty for the default session now lists an entry.
        click(stats, R.id.tpxy);
        assertTrue(shown(follow(stats)).contains("姓名：吴芳\n培训专业：中医外科\n个人原因申请退出培训\n"));
    }

    @Test
    public void replyToTraineeFeedback() throws Exception {
        AdminHomeActivity home = home();
        click(home, R.id.yjfk);
        OpinionActivity opinions = follow(home);
        RecyclerView list = opinions.findViewById(R.id.recycleView);
        assertEquals(4, rows(list));
        // An unanswered row shows a reply button. An answered row adds the reply text and its
        // time.
        assertEquals("姓名：吴磊\n2026-12-10 08:40\n回复\n希望心内科增加心电图判读的小讲课。\n", shown(row(list, 0)));
        assertEquals("姓名：张晓明\n2025-11-05 10:20\n已回复\n希望增加临床技能培训的次数。\n已安排每周四下午在技能中心培训，请按时参加。\n"
                + "2025-11-06 09:00\n", shown(row(list, 3)));

        // Tapping the name starts a dial intent with the trainee's number and does not place the
        // call.
        clickInRow(list, 0, R.id.ll_name); // call the trainee
        Intent dial = shadowOf(opinions).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000101", dial.getDataString());

        clickInRow(list, 0, R.id.relay);
        // An empty reply is refused by a toast, and the dialog stays open.
        click(dialog(), R.id.bt_sendmsg);
        assertEquals("输入内容不得为空", toast());
        // The reply dialog is held here because after the send the latest dialog is no longer this
        // one. That lets isShowing check that the reply dialog closed.
        Dialog reply = ShadowDialog.getLatestDialog(); // the send shows a progress dialog over it
        ((EditText) dialog().findViewById(R.id.msg_et)).setText("下周起每周三下午安排心电图判读小讲课。");
        click(dialog(), R.id.bt_sendmsg);
        assertEquals("发送成功！", toast());
        assertFalse(reply.isShowing());
        // The row switches to the replied state in place, without reopening the screen.
        assertTrue(shown(row(list, 0)).startsWith("姓名：吴磊\n2026-12-10 08:40\n已回复\n希望心内科增加心电图判读的小讲课。\n"
                + "下周起每周三下午安排心电图判读小讲课。\n"));
        // The stored feedback is found by its flow id. It now carries the reply text and the
        // replying admin's user flow.
        Map<String, Object> opinion = server.records("opinions").stream()
                .filter(o -> "op-a1".equals(o.get("trainingOpinionFlow"))).findFirst().get();
        assertEquals("下周起每周三下午安排心电图判读小讲课。", opinion.get("opinionReplyContent"));
        assertEquals("user-admin01", opinion.get("opinionReplyUserFlow"));

        // the trainee's feedback list shows the reply
        NewUserCenterActivity trainee = follow(signIn("studentA1", "Zgj@2024"));
        // Item 6 of the trainee's function grid opens the feedback list.
        clickItem(trainee.findViewById(R.id.jibengongneng), 6);
        AdviceActivity advice = follow(trainee);
        ListView feedback = ((PullToRefreshListView) advice.findViewById(R.id.advice_listview)).getRefreshableView();
        // The reply time is read from the stored record because the server sets it when the reply
        // is sent.
        assertTrue(shown(feedback).contains("希望心内科增加心电图判读的小讲课。\n" + opinion.get("replyTime")
                + "\n回复：\n下周起每周三下午安排心电图判读小讲课。\n"));
    }
}
