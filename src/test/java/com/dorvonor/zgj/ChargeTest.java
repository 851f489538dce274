/*
 * Drives a city-manager account through its recruitment, trainee, training, process and graduation
 * list screens against the test server, and checks the rows each list shows. Every test reaches a
 * list through open, which signs in on first use, taps an item of the home grid, then taps the
 * bt_see button of one row of the menu screen that opens. rows turns each adapter row's displayed
 * text into one line, so one string assertion checks a whole list, and "" means an empty list.
 * Filters are set with select and pick, and only take effect after a click on bt_query.
 */
package com.dorvonor.zgj;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvonor.zgj.main.city.CityHomeActivity;
import com.dorvonor.zgj.main.city.ManagerGraduationItemActivity;
import com.dorvonor.zgj.main.city.ManagerItemActivity;
import com.dorvonor.zgj.main.city.ManagerProcessItemActivity;
import com.dorvonor.zgj.main.city.RecruitStudentQueryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The city manager's process, graduation, recruitment, trainee and training lists. */
public class ChargeTest extends ServerTestBase {

    /**
     * Home screen kept after the first sign-in, so later open calls in the same test reuse it.
     * JUnit builds a new instance for each test method, so each test signs in once.
     */
    private CityHomeActivity home;

    /** Opens entry {@code item} of the home's grid, then the list behind entry {@code entry} of that menu. */
    private <T extends Activity> T open(int item, int entry) throws Exception {
        // Signs in only when no home screen is cached yet.
        if (home == null) home = follow(signIn("charge01", "Zgj@2024"));
        // Grid positions used below: 0 recruitment, 1 trainee management, 2 training management, 3
        // process, 4 graduation.
        clickItem(home.findViewById(R.id.jibengongneng), item);
        Activity menu = follow(home);
        // entry picks the menu row whose bt_see is clicked; the screen it starts is returned as
        // whatever type the caller assigns it to.
        clickInRow(menu.findViewById(R.id.recycleView), entry, R.id.bt_see);
        return follow(menu);
    }

    private String rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycleView);
        StringBuilder sb = new StringBuilder();
        // Counts the adapter's data rather than the RecyclerView's children, so the row count
        // follows the loaded list.
        for (int i = 0; i < ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size(); i++) {
            // A row's separate text views become one space-separated line, e.g. index, base, year,
            // major and count, and trimming drops the edge spaces.
            sb.append(shown(row(list, i)).replace('\n', ' ').trim()).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void processListsInADateRange() throws Exception {
        // First entry of grid item 3; the spinner count is checked before any query.
        ManagerProcessItemActivity in = open(3, 0);
        assertEquals(3, ((Spinner) in.findViewById(R.id.spinner_base)).getCount()); // 请选择 and the city's two bases
        pick(in.findViewById(R.id.tv_start_time), "2025-12-01");
        pick(in.findViewById(R.id.tv_end_time), "2025-12-31");
        click(in, R.id.bt_query);
        assertEquals("1 市中医医院 2025 中医 1\n2 市中医医院 2024 中医 1\n", rows(in));
        // Spinner position 2 selects the other base, which has nothing in this date range.
        select(in, R.id.spinner_base, 2);
        click(in, R.id.bt_query);
        assertEquals("", rows(in));
        // Back to the first base and narrowed by year, so one of the two earlier rows remains.
        select(in, R.id.spinner_base, 1);
        pick(in.findViewById(R.id.view_year), "2024");
        click(in, R.id.bt_query);
        assertEquals("1 市中医医院 2024 中医 1\n", rows(in));
        RecyclerView list = in.findViewById(R.id.recycleView);
        // Clicking the row expands a nested list inside it; the nested RecyclerView is read from
        // row 0 itself.
        clickItem(list, 0);
        View detail = row(list, 0).findViewById(R.id.recycleView);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("中医外科\n1\n", shown(detail));

        ManagerProcessItemActivity out = open(3, 1);
        pick(out.findViewById(R.id.tv_start_time), "2025-11-01");
        pick(out.findViewById(R.id.tv_end_time), "2025-11-30");
        click(out, R.id.bt_query);
        assertEquals("1 市中医医院 2025 中医 1\n2 市中医医院 2024 中医 1\n3 市第二中医医院 2024 中医 1\n", rows(out)); // studentT2 too

        ManagerProcessItemActivity activities = open(3, 2);
        pick(activities.findViewById(R.id.tv_start_time), "2025-10-01");
        pick(activities.findViewById(R.id.tv_end_time), "2025-12-31");
        click(activities, R.id.bt_query);
        assertEquals("1 市中医医院 小讲课 1\n2 市中医医院 技能培训 1\n3 市中医医院 教学查房 1\n", rows(activities));
        // Activity-type spinner position 3 keeps one of the three activity rows.
        select(activities, R.id.spinner_atty, 3);
        click(activities, R.id.bt_query);
        assertEquals("1 市中医医院 小讲课 1\n", rows(activities));
    }

    @Test
    public void graduationListsByAuditStateAndScoreType() throws Exception {
        ManagerGraduationItemActivity qualification = open(4, 0);
        assertEquals("1 市中医医院 钱进 待基地审核\n2 市中医医院 孙丽 省厅审核通过\n3 市中医医院 郑敏 待市局审核\n"
                + "4 市第二中医医院 周强 市局审核不通过\n", rows(qualification));
        // Audit-state spinner position 3 leaves the single row in that state.
        select(qualification, R.id.spinner_exam, 3);
        click(qualification, R.id.bt_query);
        assertEquals("1 市中医医院 郑敏 待市局审核\n", rows(qualification));

        ManagerGraduationItemActivity makeUp = open(4, 1);
        // Major spinner position 1 filters the make-up list to two rows.
        select(makeUp, R.id.spinner_major, 1);
        click(makeUp, R.id.bt_query);
        assertEquals("1 市中医医院 钱进 待市局审核\n2 市中医医院 郑敏 待基地审核\n", rows(makeUp));

        ManagerGraduationItemActivity scores = open(4, 2);
        assertEquals("1 市中医医院 孙丽 合格\n2 市中医医院 钱进 不合格\n3 市中医医院 郑敏 合格\n4 市第二中医医院 周强 合格\n",
                rows(scores));
        // result_skill switches the score type; after the query the same base lists three rows
        // with different results.
        click(scores, R.id.result_skill);
        click(scores, R.id.bt_query);
        assertEquals("1 市中医医院 孙丽 合格\n2 市中医医院 钱进 合格\n3 市中医医院 郑敏 不合格\n", rows(scores));
    }

    @Test
    public void recruitmentLists() throws Exception {
        RecruitStudentQueryActivity recruits = open(0, 0);
        assertEquals("1 市中医医院 2026 中医 3\n2 市中医医院 2026 中医全科 1\n3 市第二中医医院 2025 中医 1\n"
                + "4 市第二中医医院 2026 中医全科 1\n", rows(recruits));
        RecyclerView list = recruits.findViewById(R.id.recycleView);
        // Here the row itself is clicked, not clickItem, to expand its nested per-major counts.
        row(list, 0).performClick();
        assertEquals("中医内科\n2\n针灸推拿\n1\n", shown(row(list, 0).findViewById(R.id.recycleView)));
        // Base and major filters are combined and applied by one query.
        select(recruits, R.id.spinner_base, 2);
        select(recruits, R.id.spinner_major, 2);
        click(recruits, R.id.bt_query);
        assertEquals("1 市第二中医医院 2026 中医全科 1\n", rows(recruits));

        ManagerItemActivity trainees = open(0, 1);
        // The title confirms that menu entry 1 opened the trainee list.
        assertEquals("招收规培学生", ((TextView) trainees.findViewById(R.id.tv_title)).getText().toString());
        pick(trainees.findViewById(R.id.view_year), "2024");
        click(trainees, R.id.bt_query);
        assertEquals("1 市中医医院 2024 中医 7\n2 市中医医院 2024 中医全科 1\n3 市第二中医医院 2024 中医 2\n", rows(trainees));
    }

    @Test
    public void traineeManagementLists() throws Exception {
        // The first entry of trainee management lists one row without any filter.
        assertEquals("1 市中医医院 2024 中医 1\n", rows(open(1, 0)));
        ManagerItemActivity delays = open(1, 1);
        // Expanding row 0 shows its nested major and count.
        clickItem(delays.findViewById(R.id.recycleView), 0);
        assertEquals("中医外科\n1\n", shown(row(delays.findViewById(R.id.recycleView), 0).findViewById(R.id.recycleView)));
        ManagerItemActivity failed = open(1, 2);
        // The second base has no rows here; switching back to the first gives one.
        select(failed, R.id.spinner_base, 2);
        click(failed, R.id.bt_query);
        assertEquals("", rows(failed));
        select(failed, R.id.spinner_base, 1);
        click(failed, R.id.bt_query);
        assertEquals("1 市中医医院 2024 中医 2\n", rows(failed));
    }

    @Test
    public void trainingManagementLists() throws Exception {
        // Training management entry 0, read without filters.
        assertEquals("1 市中医医院 2025 中医全科 2\n2 市第二中医医院 2026 中医全科 1\n", rows(open(2, 0)));
        ManagerItemActivity replies = open(2, 1);
        assertEquals("1 市中医医院 2025 中医 1\n2 市第二中医医院 2024 中医 1\n", rows(replies));
        // Narrowing replies to one year keeps only the matching row.
        pick(replies.findViewById(R.id.view_year), "2024");
        click(replies, R.id.bt_query);
        assertEquals("1 市第二中医医院 2024 中医 1\n", rows(replies));
    }
}
