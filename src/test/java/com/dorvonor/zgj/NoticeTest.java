/*
 * Opens notice lists from the student home and checks paging, the web page each row's detail
 * loads, and the read marks on system messages. Both lists are PullToRefreshListViews; list()
 * unwraps the inner ListView, whose position 0 is the pull header, so data rows start at 1. Read
 * state is checked on the server's noticeReads records as well as on the row.
 */
package com.dorvonor.zgj;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dorvonor.zgj.main.student.MessageNoticeActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.TipsActivity;
import com.dorvonor.zgj.main.student.TipsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read training notices; read system messages. */
public class NoticeTest extends ServerTestBase {

    private ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
    }

    @Test
    public void trainingNoticesPageAndOpen() throws Exception {
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        clickItem(home.findViewById(R.id.lv), 0);
        TipsActivity tips = follow(home);
        ListView list = list(tips);
        assertEquals(10 + 1, list.getCount()); // rows and the header
        // Selecting position 10, the last of 11 items, reaches the end of the list. One more row
        // arrives, so the second page holds a single notice: 11 notices plus the header make 12.
        list.setSelection(10); // scrolled to the end: the next page loads
        waitForRequests();
        assertEquals(11 + 1, list.getCount());
        assertTrue(shown(tips).contains("住培学员宿舍管理办法"));

        // Position 11 is the notice from the second page, whose recordFlow zp-14 appears in the
        // loaded URL.
        clickItem(list, 11);
        TipsDetailActivity detail = follow(tips);
        assertTrue(shown(detail).contains("住培资讯"));
        // The detail's WebView loads the server's notice page for that recordFlow, checked through
        // its last loaded URL.
        assertEquals(server.origin() + "/notice/page?recordFlow=zp-14",
                shadowOf((WebView) detail.findViewById(R.id.myweb_wv)).getLastLoadedUrl());
    }

    @Test
    public void readingAMessageClearsItsUnreadMark() throws Exception {
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        // The user icon opens a popup, and its ll_tongzhi entry leads to the system messages.
        click(home, R.id.iv_icon);
        click(popup(), R.id.ll_tongzhi);
        MessageNoticeActivity messages = follow(home);
        ListView list = list(messages);
        // newest first: 出科异常提醒 (unread), then 出科考核成绩已发布 (read)
        assertTrue(shown(messages).contains("出科异常提醒\n2025-12-10\n出科考核成绩已发布"));
        // Child 1, the unread message, shows its mark; child 2, already read, hides it with
        // INVISIBLE.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_is_read).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.iv_is_read).getVisibility());

        clickItem(list, 1);
        TipsDetailActivity detail = follow(messages);
        assertTrue(shown(detail).contains("消息通知"));
        assertEquals(server.origin() + "/notice/page?recordFlow=sys-3",
                shadowOf((WebView) detail.findViewById(R.id.myweb_wv)).getLastLoadedUrl());
        // Opening the message writes a noticeReads record for this user and message. The row in
        // the list turns read without the list being reopened.
        assertTrue(server.records("noticeReads").stream().anyMatch(r -> "sys-3".equals(r.get("recordFlow"))
                && "user-student01".equals(r.get("userFlow"))));
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.iv_is_read).getVisibility());
    }
}
