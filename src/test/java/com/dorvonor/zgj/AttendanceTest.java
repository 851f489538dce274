/*
 * Drives a trainee's daily check-in from the attendance screen through the map picker and back.
 * The test feeds a location fix and a nearby-place result straight into MapActivity's callbacks,
 * so no real location or search service runs. It then checks the stored sign-in record and the
 * updated history list.
 */
package com.dorvonor.zgj;

import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorvonor.zgj.main.student.MapActivity;
import com.dorvonor.zgj.main.student.NewUserCenterActivity;
import com.dorvonor.zgj.main.student.QianDaoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check in for daily attendance at a place picked on the map. */
public class AttendanceTest extends ServerTestBase {

    @Test
    public void checkInAtAPlacePickedOnTheMap() throws Exception {
        NewUserCenterActivity home = follow(signIn("student01", "Zgj@2024"));
        // Item 5 of the trainee's function grid opens attendance.
        clickItem(home.findViewById(R.id.jibengongneng), 5);
        QianDaoActivity attendance = follow(home);
        ListView history = ((PullToRefreshListView) attendance.findViewById(R.id.lv)).getRefreshableView();
        // The row count is taken now so the end of the test can expect exactly one new row.
        int rows = history.getCount();
        assertTrue(shown(history), shown(history).contains("2025-12-09 07:55\n市中医医院住院部\n备注: 夜班交班\n"));

        // no place yet: refused on the screen
        click(attendance, R.id.iv_qiaodao);
        // Checking in before any place is picked is refused by this toast.
        assertEquals("位置信息不正确,请重新定位!", ShadowToast.getTextOfLatestToast());

        click(attendance, R.id.tv_weizhi);
        MapActivity map = follow(attendance);
        // AMap's part: the map activates the location source, the location client reports the fix and
        // the search reports the places around it
        map.activate(location -> { });
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setCity("杭州市");
        map.onLocationChanged(fix);
        // The screen's private search is read by reflection so the fake result carries the query
        // built from the fix.
        Field search = MapActivity.class.getDeclaredField("poiSearch");
        search.setAccessible(true);
        PoiSearch.Query query = ((PoiSearch) search.get(map)).getQuery();
        ArrayList<PoiItem> places = new ArrayList<>();
        places.add(new PoiItem("p1", new LatLonPoint(30.2745, 120.1549), "市中医医院", "延安路100号市中医医院"));
        places.add(new PoiItem("p2", new LatLonPoint(30.2750, 120.1560), "市中医医院住院部", "延安路102号住院部"));
        map.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 20, 1, places), 1000);
        waitForRequests();
        ListView nearby = map.findViewById(R.id.lv);
        // The place list shows each name with its address.
        assertTrue(shown(nearby), shown(nearby).contains("市中医医院\n延安路100号市中医医院\n市中医医院住院部\n"));

        // Picking the second place finishes the map screen.
        clickItem(nearby, 1);
        assertTrue(map.isFinishing());
        // The map's result is handed back to the attendance screen by hand with receiveResult. The
        // field then shows the place's address, not its name.
        shadowOf(attendance).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("延安路102号住院部", ((TextView) attendance.findViewById(R.id.tv_weizhi)).getText().toString());
        type(attendance, R.id.et_beizhu, "查房前签到");
        click(attendance, R.id.iv_qiaodao);
        // Check-in asks for confirmation first.
        confirm();
        assertEquals("签到成功!", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> signs = server.records("signIns");
        // The newest stored record is the last one. Its date is the device's current local date.
        Map<String, Object> sign = signs.get(signs.size() - 1);
        assertEquals("user-student01", sign.get("userFlow"));
        assertEquals(LocalDate.now().toString(), sign.get("date"));
        assertEquals("延安路102号住院部", sign.get("local"));
        assertEquals("查房前签到", sign.get("remark"));
        // The new entry tops the history, and the list grows by exactly one.
        assertTrue(shown(history), shown(history).startsWith(sign.get("date") + " " + sign.get("time")
                + "\n延安路102号住院部\n备注: 查房前签到\n"));
        assertEquals(rows + 1, history.getCount());
        // A successful check-in clears the remark box.
        assertEquals("", ((TextView) attendance.findViewById(R.id.et_beizhu)).getText().toString());
    }
}
