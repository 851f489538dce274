/*
 * Runs the exam flows: the exit-department exam started from the student's exam list, and the
 * graduation mock exam started from a home button. Once the app opens the exam screen, the test
 * reads the URL its web view loaded and plays the browser with plain HttpURLConnection requests.
 * It fetches the question page and posts answers to the submit address resolved against that page.
 * The server's examResults records confirm the user, rotation or exam of each attempt and the
 * stored score. Further cases check the one-attempt rule, a missing permission and a student with
 * no mock exam available.
 */
package com.dorvonor.zgj;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvonor.zgj.main.student.GlobalProgressActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.ckks.CKKSX5WebActivity;
import com.dorvonor.zgj.main.student.ckks.ExamineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Take the exit-department exam (出科考试); take the graduation theory mock exam. */
public class ExamTest extends ServerTestBase {

    /** The address the exam screen's web view loaded. */
    private String loadedUrl(CKKSX5WebActivity exam) {
        // The web view sits under the first child of fl_web, so two getChildAt(0) steps and casts
        // reach it; a different nesting makes a cast fail.
        ViewGroup x5 = (ViewGroup) ((ViewGroup) exam.findViewById(R.id.fl_web)).getChildAt(0);
        return shadowOf((WebView) x5.getChildAt(0)).getLastLoadedUrl();
    }

    /** The page at the address as a browser gets it, posting the form's fields (form-encoded) when given. */
    private String browse(String url, String form) throws Exception {
        // Without a form the connection sends a GET; setDoOutput turns it into a POST whose body
        // is the form as UTF-8 bytes.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failing server response fails the test
        // here instead of returning a page.
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void exitExamOfACurrentDepartment() throws Exception {
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        clickItem(home.findViewById(R.id.jibengongneng), 2);
        ExamineActivity examine = follow(home);
        RecyclerView list = examine.findViewById(R.id.recycleView);
        String shown = shown(list);
        // Row 0 already has score 86, row 1 has none and offers the join button, row 2 shows
        // neither.
        assertTrue(shown, shown.contains("心内科\n轮转时间：2025-09-01~2025-11-30\n成绩：86\n"
                + "普外科\n轮转时间：2025-12-01~2026-02-28\n\n参加考试\n儿科\n轮转时间：2026-03-01~2026-05-31\n\n"));

        clickInRow(list, 1, R.id.tv_join_exam);
        CKKSX5WebActivity exam = follow(examine);
        assertTrue(shown(exam).contains("出科考试"));
        List<Map<String, Object>> results = server.records("examResults");
        // The newest record is taken as the attempt created when the exam screen opened.
        Map<String, Object> joined = results.get(results.size() - 1);
        assertEquals("user-student01", joined.get("userFlow"));
        assertEquals("rot-2", joined.get("deptFlow"));
        String url = loadedUrl(exam);
        assertEquals(server.origin() + "/exam/page?resultFlow=" + joined.get("resultFlow"), url);

        String page = browse(url, null);
        assertTrue(page, page.contains("<form method=\"post\" action=\"submit\"><input type=\"hidden\" name=\"resultFlow\" value=\""
                + joined.get("resultFlow") + "\"><p>1. 急性阑尾炎最典型的症状是</p>")
                && page.contains("<input type=\"radio\" name=\"q3\" value=\"D\">D. 需要切开引流"));
        // Resolving submit against /exam/page?resultFlow=... gives /exam/submit on the same
        // origin, dropping the query, so resultFlow travels in the form.
        String submit = new URL(new URL(url), "submit").toString();
        // Answering q0 to q2 and leaving q3 out gives 2 of 4 right, a score of 50.
        page = browse(submit, "resultFlow=" + joined.get("resultFlow") + "&q0=A&q1=B&q2=B");
        assertTrue(page, page.contains("<p>共4题，答对2题</p><p>成绩：50</p>"));
        // A second post, now with all four answers, is refused and the score stays 50.
        page = browse(submit, "resultFlow=" + joined.get("resultFlow") + "&q0=A&q1=C&q2=B&q3=A");
        assertTrue(page, page.contains("<p>本次考试已交卷，不能重复提交</p><p>成绩：50</p>"));
        clickItem(home.findViewById(R.id.jibengongneng), 2);
        shown = shown(((ExamineActivity) follow(home)).findViewById(R.id.recycleView));
        assertTrue(shown, shown.contains("普外科\n轮转时间：2025-12-01~2026-02-28\n成绩：50\n儿科"));

        // taken once: the department's function list still offers it, and the server refuses a new attempt
        GlobalProgressActivity functions = functions(home, false);
        // Function list item 7 is the exit exam; besides the toast, the unchanged examResults
        // count shows no second attempt record was made.
        clickItem(functions.findViewById(R.id.listView), 7);
        assertEquals("该科室已参加出科考试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(functions).getNextStartedActivity());
        assertEquals(results.size(), server.records("examResults").size());
    }

    @Test
    public void exitExamNeedsTheGrant() throws Exception {
        // Student04 lacks the grant, so grid item 2 only toasts and starts nothing.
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
        String url = loadedUrl(exam);
        assertEquals(server.origin() + "/exam/page?resultFlow=" + joined.get("resultFlow"), url);
        assertTrue(browse(url, null).contains("<p>3. 脉来数而时一止，止无定数的是</p>"));
        // The answers B, A, C, A score 75, written back as the string 75 on the same record the
        // attempt created, at the index read before the post.
        String page = browse(new URL(new URL(url), "submit").toString(),
                "resultFlow=" + joined.get("resultFlow") + "&q0=B&q1=A&q2=C&q3=A");
        assertTrue(page, page.contains("<p>成绩：75</p>"));
        assertEquals("75", server.records("examResults").get(results.size() - 1).get("score"));

        // Student01 has no mock exam on offer, so the button toasts and opens nothing.
        home = follow(signIn("student01", "Zgj@2024"));
        click(home, R.id.graduationTest);
        assertEquals("暂无可参加的结业理论模拟考核", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
