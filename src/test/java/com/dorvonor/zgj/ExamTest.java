package com.dorvonor.zgj;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.ckks.CKKSX5WebActivity;
import com.dorvonor.zgj.main.student.ckks.ExamineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S9: take the exit-department exam (出科考试); S10: take the graduation theory mock exam. */
public class ExamTest extends ServerTestBase {

    /** The address the exam screen's web view loaded. */
    private String loadedUrl(CKKSX5WebActivity exam) {
        ViewGroup x5 = (ViewGroup) ((ViewGroup) exam.findViewById(R.id.fl_web)).getChildAt(0);
        return shadowOf((WebView) x5.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void exitExamOfACurrentDepartment() throws Exception {
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        clickItem(home.findViewById(R.id.jibengongneng), 2);
        ExamineActivity examine = follow(home);
        RecyclerView list = examine.findViewById(R.id.recycleView);
        String shown = shown(list);
        assertTrue(shown, shown.contains("心内科\n轮转时间：2025-09-01~2025-11-30\n成绩：86\n"
                + "普外科\n轮转时间：2025-12-01~2026-02-28\n\n参加考试\n儿科\n轮转时间：2026-03-01~2026-05-31\n\n"));

        clickInRow(list, 1, R.id.tv_join_exam);
        CKKSX5WebActivity exam = follow(examine);
        assertTrue(shown(exam).contains("出科考试"));
        List<Map<String, Object>> results = server.records("examResults");
        Map<String, Object> joined = results.get(results.size() - 1);
        assertEquals("user-student01", joined.get("userFlow"));
        assertEquals("rot-2", joined.get("deptFlow"));
        assertEquals(server.origin() + "/exam/page?resultFlow=" + joined.get("resultFlow"), loadedUrl(exam));
    }

    @Test
    public void exitExamNeedsTheGrant() throws Exception {
        NewUserCenterActivity home = follow(signIn("student04", "Zgj@2024"));
        clickItem(home.findViewById(R.id.jibengongneng), 2);
        assertEquals("您暂无使用该功能的权限！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void graduationMockExamOrTheServersReason() throws Exception {
        NewUserCenterActivity home = follow(signIn("student04", "Zgj@2024"));
        click(home, R.id.graduationTest);
        CKKSX5WebActivity exam = follow(home);
        assertTrue(shown(exam).contains("结业理论模拟考核"));
        List<Map<String, Object>> results = server.records("examResults");
        Map<String, Object> joined = results.get(results.size() - 1);
        assertEquals("user-student04", joined.get("userFlow"));
        assertEquals("exam-3", joined.get("examFlow"));
        assertEquals(server.origin() + "/exam/page?resultFlow=" + joined.get("resultFlow"), loadedUrl(exam));

        home = follow(signIn("student01", "Zgj@2024"));
        click(home, R.id.graduationTest);
        assertEquals("暂无可参加的结业理论模拟考核", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
