/*
 * Walks a student's feedback list: seeded entries show with their reply or a no-reply note, and an
 * answered entry cannot be edited. A new entry is then added, edited and deleted. Each step is
 * checked on screen and in the server's opinions records for student01. After returning from the
 * add or edit screen, reload pulls the list down and waits for its request before rows are read.
 */
package com.dorvonor.zgj;

import android.widget.ListView;
import android.widget.TextView;

import com.dorvonor.zgj.main.student.AdviceActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.XiuGaiFankuiActivity;
import com.dorvonor.zgj.main.student.ZengjiaFanhuiActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Give training feedback, edit or delete it, and see the admin's reply. */
public class FeedbackTest extends ServerTestBase {

    /** The student's feedback records. */
    private List<Map<String, Object>> mine() {
        // Keeps only the records whose opinionUserFlow is student01's.
        List<Map<String, Object>> all = server.records("opinions");
        all.removeIf(o -> !"user-student01".equals(o.get("opinionUserFlow")));
        return all;
    }

    /** Pulls the list down to reload it. */
    private ListView reload(AdviceActivity advice) throws InterruptedException {
        PullToRefreshListView list = advice.findViewById(R.id.advice_listview);
        // setRefreshing(true) starts the reload, whose request must finish before the refreshed
        // rows are read.
        list.setRefreshing(true);
        waitForRequests();
        return list.getRefreshableView();
    }

    @Test
    public void addEditAndDeleteFeedback() throws Exception {
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        clickItem(home.findViewById(R.id.jibengongneng), 6);
        AdviceActivity advice = follow(home);
        ListView list = ((PullToRefreshListView) advice.findViewById(R.id.advice_listview)).getRefreshableView();
        String shown = shown(list);
        assertTrue(shown, shown.contains("宿舍热水供应时间太短。\n2025-12-01 19:30\n回复：\n管理员未回复\n"
                + "希望增加临床技能培训的次数。\n2025-11-06 09:00\n回复：\n已安排每周四下午在技能中心培训，请按时参加。\n"));
        // Entries start at child 1, newest first, so child 2 is the second seeded entry, which has
        // a reply.
        list.getChildAt(2).performClick(); // answered: no editing
        assertEquals("管理员已回复!", ShadowToast.getTextOfLatestToast());

        click(advice, R.id.iv_search);
        ZengjiaFanhuiActivity add = follow(advice);
        click(add, R.id.tv_fabiao);
        // Publishing empty content is refused with a toast.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_fankui, "希望开放夜间自习室。");
        click(add, R.id.tv_fabiao);
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The newest record is the last of the student's records; it carries orgFlow org-1.
        Map<String, Object> added = mine().get(mine().size() - 1);
        assertEquals("希望开放夜间自习室。", added.get("opinionUserContent"));
        assertEquals("org-1", added.get("orgFlow"));

        list = reload(advice);
        // The row's time is the record's evaTime as the server stored it.
        assertTrue(shown(list).startsWith("希望开放夜间自习室。\n" + added.get("evaTime") + "\n回复：\n管理员未回复\n"));
        list.getChildAt(1).performClick();
        click(popup(), R.id.bianji);
        XiuGaiFankuiActivity edit = follow(advice);
        assertEquals("希望开放夜间自习室。", ((TextView) edit.findViewById(R.id.et_fankui)).getText().toString());
        // A single space is refused like empty content.
        type(edit, R.id.et_fankui, " ");
        click(edit, R.id.tv_fabiao);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_fankui, "希望开放夜间自习室，到22点。");
        click(edit, R.id.tv_fabiao);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("希望开放夜间自习室，到22点。", mine().get(mine().size() - 1).get("opinionUserContent"));

        list = reload(advice);
        assertTrue(shown(list).startsWith("希望开放夜间自习室，到22点。\n"));
        list.getChildAt(1).performClick();
        click(popup(), R.id.shanchu);
        // Deleting needs confirmation; afterwards only the two seeded records remain and the list
        // already starts with the first of them.
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, mine().size());
        assertTrue(shown(list).startsWith("宿舍热水供应时间太短。\n"));
    }
}
