/*
 * Shows the city-role home screen: a five-tile grid of management shortcuts, a pull-to-refresh
 * list of notices, and a popup menu behind the notification frame. onCreate binds the views and
 * wires the listeners once through initview. onResume and every pull-down call initdata, which
 * posts two requests: the notice reply replaces tipList and the list adapter's data, and the
 * organisation reply is stored on the shared app object. tipList is shared with the list's click
 * handler, which treats row 0 as a header and row n as tipList entry n-1. The back key needs two
 * presses within two seconds to exit.
 */
package com.dorvonor.zgj.main.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.adapter.GridAdapter;
import com.dorvonor.zgj.adapter.ZhuPeiZhiNanAdapter;
import com.dorvonor.zgj.app.util.MyListView;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.city.OrgListEntity;
import com.dorvonor.zgj.bean.student.NoticesData;
import com.dorvonor.zgj.bean.student.TipsListEntity;
import com.dorvonor.zgj.main.student.MessageNoticeActivity;
import com.dorvonor.zgj.main.student.PersonalActivity;
import com.dorvonor.zgj.main.student.TipsActivity;
import com.dorvonor.zgj.main.student.TipsDetailActivity;
import com.dorvonor.zgj.main.teacher_new.follow_teacher.ManageActivity;
import com.dorvonor.zgj.view.ClearEditText;
import com.dorvonor.zgj.view.CustomPopupWindow;
import com.dorvonor.zgj.view.MyGridView;

import java.util.List;

public class CityHomeActivity extends BaseActivity {
    @BindView(R.id.iv_red_point)
    ImageView ivRedPoint;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.filter_edit)
    ClearEditText clearET;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.jibengongneng)
    MyGridView myGridView;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.psc)
    PullToRefreshScrollView psc;
    /**
     * Tile labels, index-aligned with picture; grid position p shows strings[p] with picture[p],
     * and the click switch maps the same position to its screen.
     */
    private String[] strings = {"招录管理", "学员管理", "培训管理", "过程管理", "结业管理"};
    /**
     * Latest notice rows; null until the first notice reply arrives, then replaced as a whole by
     * each later reply rather than appended to.
     */
    private List<TipsListEntity> tipList;
    private ZhuPeiZhiNanAdapter myAdapter1;


    private CustomPopupWindow popupWindow;
    /**
     * Paging sent by initdata; nothing here changes these values, so every refresh asks for page 1
     * with 10 rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Grid icons, in the same order and count (5) as strings.
     */
    int[] picture = {R.drawable.icon_zhaolu, R.drawable.icon_xueyuan, R.drawable.icon_peixun, R.drawable.icon_guochen, R.drawable.icon_jieye};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ctiy_home);
        ButterKnife.bind(this);
        initview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate fetches notices and organisation data again
        // each time this screen comes back to the foreground.
        initdata();
    }


    private void initview() {
        // Only pull-from-start is enabled, so refreshes arrive through onPullDownToRefresh; both
        // callbacks reload the same first page.
        psc.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        psc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initdata();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initdata();
            }
        });


        tvTitle.setText("首页");
        ivSearch.setVisibility(View.GONE);
        // The adapter receives both arrays and builds one tile per index.
        final GridAdapter adapter = new GridAdapter(CityHomeActivity.this, strings, picture);
        myGridView.setAdapter(adapter);

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of strings and picture: 0 recruit, 1 students, 2
                // training, 3 process, 4 graduation.
                switch (position) {
                    case 0:
                        Intent intent0 = new Intent(CityHomeActivity.this, RecruitManagerActivity.class);
                        startActivity(intent0);
                        break;
                    case 1:
                        Intent intent1 = new Intent(CityHomeActivity.this, ManagerStudentActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(CityHomeActivity.this, ManagerTrainActivity.class);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(CityHomeActivity.this, ManagerProcessActivity.class);
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(CityHomeActivity.this, ManagerGraduationActivity.class);
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(CityHomeActivity.this, ManageActivity.class);
                        startActivity(intent5);
                        break;
                }
            }
        });
        // Starts with no data; the notice reply in initdata fills it through setNewData.
        myAdapter1 = new ZhuPeiZhiNanAdapter(this, null);
        lv.setAdapter(myAdapter1);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 opens the full notice list when tipList has entries and otherwise shows a
                // toast; tipList is read directly here, so a notice reply must have arrived first.
                if (position == 0) {
                    if (tipList.size() == 0) {
                        Toast.makeText(CityHomeActivity.this, "暂无更多数据!", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(CityHomeActivity.this, TipsActivity.class);
                        startActivity(intent);
                    }

                }
                if (position != 0) {
                    if (tipList.size() > 0) {
                        Intent intent = new Intent(CityHomeActivity.this, TipsDetailActivity.class);
                        // Rows after the header are offset by one: tapping list position 3 opens
                        // tipList.get(2), passing its recordFlow and the live-dynamic type to the
                        // detail screen.
                        intent.putExtra("recordFlow", tipList.get(position - 1
                        ).getRecordFlow());
                        intent.putExtra("type", TipsDetailActivity.STUDENT_LIVE_DYNAMIC);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    /**
     * Posts two independent requests tagged with this activity; their replies can arrive in either
     * order.
     */
    private void initdata() {

        HttpParams params = new HttpParams();
        params.put("noticeTitle", "", new boolean[0]);
        // Both requests send the logged-in user's userFlow; the notice request also sends the
        // roleId saved in preferences.
        params.put("userFlow", app.getUserInfoEntity().getUserFlow(), new boolean[0]);
        params.put("pageIndex", pageIndex, new boolean[0]);
        params.put("pageSize", pageSize, new boolean[0]);
        params.put("roleId", SPUtil.getString("roleId"), new boolean[0]);
        OkGo.<NoticesData>post("https://apps.healthtraining.example:8000/jszyapp/res/jszy/getZhupeiNotices").tag(this).params(params).execute(new SimpleJsonCallBack<NoticesData>() {
            @Override
            public void onSuccess(Response<NoticesData> response) {
                // The list is replaced, and then the adapter is notified so it redraws.
                tipList = response.body().getDatas();
                myAdapter1.setNewData(tipList);
                myAdapter1.notifyDataSetChanged();

            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after success or error, so the pull-to-refresh indicator is
                // closed either way.
                super.onFinish();
                psc.onRefreshComplete();
            }
        });
        OkGo.<OrgListEntity>post("https://apps.healthtraining.example:8000/jszyapp/res/jszy/charge/orgList").tag(this).params("userFlow", app.getUserInfoEntity().getUserFlow()).execute(new SimpleJsonCallBack<OrgListEntity>() {
            @Override
            public void onSuccess(Response<OrgListEntity> response) {
                // The organisation list is kept on the app object rather than in this activity.
                app.setOrgDataBeans(response.body().datas);
            }
        });
    }


    /**
     * Builds the popup once and reuses it; the red-dot state and the row listeners are applied
     * again on every call, so they reflect the current hasNotReadInfo.
     */
    private void showPopWindow() {
        if (popupWindow == null) {
            CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
            builder.setContentView(R.layout.whitepopwindow);
            popupWindow = builder.builder();
            popupWindow.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        LinearLayout ll_person = (LinearLayout) popupWindow.findViewById(R.id.ll_person);
        LinearLayout ll_tongzhi = (LinearLayout) popupWindow.findViewById(R.id.ll_tongzhi);
        View iv_red_point = popupWindow.findViewById(R.id.iv_red_point);
        // The red dot shows only when hasNotReadInfo parses to a number above zero: "3" shows it,
        // while "0" or null hides it.
        if (hasNotReadInfo != null) {

            if (Integer.parseInt(hasNotReadInfo) > 0) {
                iv_red_point.setVisibility(View.VISIBLE);
            } else {
                iv_red_point.setVisibility(View.GONE);
            }
        } else {
            iv_red_point.setVisibility(View.GONE);
        }


        ll_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(CityHomeActivity.this, PersonalActivity.class);
                startActivity(intent);
            }
        });

        ll_tongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(CityHomeActivity.this, MessageNoticeActivity.class);
                intent.putExtra("isDoctor", "");
                startActivity(intent);
            }
        });
        popupWindow.showAsDropDown(findViewById(R.id.bar), false, 10, -10);
    }

    /**
     * Unread-notice count kept as text and read by showPopWindow.
     */
    private String hasNotReadInfo;

    private long exitTime = 0;//退出时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press shows a toast and records the time; a second press within 2000 ms
        // finishes the activity and ends the process. Presses at t=0 and t=1500 exit, while
        // presses at t=0 and t=2500 only show the toast again and restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the key, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reached through the generated binding; the switch acts only on frame_notify.
     */
    @OnClick(R.id.frame_notify)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.frame_notify:

                showPopWindow();
                break;
        }
    }
}
