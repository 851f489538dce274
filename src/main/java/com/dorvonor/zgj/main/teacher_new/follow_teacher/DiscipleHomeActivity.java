package com.dorvonor.zgj.main.teacher_new.follow_teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.adapter.ZhuPeiZhiNanAdapter;
import com.dorvonor.zgj.app.util.MyListView;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.NoticesData;
import com.dorvonor.zgj.bean.student.TipsListEntity;
import com.dorvonor.zgj.bean.teacher.IndexBean;
import com.dorvonor.zgj.main.student.MessageNoticeActivity;
import com.dorvonor.zgj.main.student.PersonalActivity;
import com.dorvonor.zgj.main.student.TipsActivity;
import com.dorvonor.zgj.main.student.TipsDetailActivity;
import com.dorvonor.zgj.main.teacher_new.PersonalInfoActivity;
import com.dorvonor.zgj.main.teacher_new.SeachStuListActivity;
import com.dorvonor.zgj.main.teacher_new.exercise.TeachingExerciseActivity;
import com.dorvonor.zgj.view.ClearEditText;
import com.dorvonor.zgj.view.CustomPopupWindow;
import com.dorvonor.zgj.view.MyGridView;

import java.util.List;

/**
 * 徒弟首页
 */
public class DiscipleHomeActivity extends BaseActivity implements View.OnClickListener {


    private ImageView ivHead;
    private TextView tvName;
    private MyGridView gv;
    private MyListView lv;
    private TextView tvTitle;
    private ImageView ivSearch;
    private TextView tvStu;
    private TextView tvYiChuKeStu;
    private String lunzhuanStu;
    private String chukeStu;
    private List<TipsListEntity> tipList;
    private ZhuPeiZhiNanAdapter myAdapter1;
    private CustomPopupWindow popupWindow;
    private ImageView red_point;
    private String hasNotReadInfo;
    private Button btSearch;
    private ClearEditText clearET;
    private LinearLayout ll;
    private PullToRefreshScrollView psc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherhome);
        initview();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the counts, unread flag and notices each
        // time the screen returns to the foreground; onResume also runs after the first onCreate.
        initdata();
    }

    private void initview() {
        psc = (PullToRefreshScrollView) findViewById(R.id.psc);
        // Only pull-down is enabled in this mode; the pull-up handler reloads the same data.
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
        ll = (LinearLayout) findViewById(R.id.toolbar);
        clearET = (ClearEditText) findViewById(R.id.filter_edit);
        btSearch = (Button) findViewById(R.id.search_btn);
        btSearch.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.title);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        tvTitle.setText("首页");
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(this);

        tvStu = (TextView) findViewById(R.id.student_tv);
        tvYiChuKeStu = (TextView) findViewById(R.id.have_student_tv);

        tvName = (TextView) findViewById(R.id.head_name_tv);
        // The greeting is set once when the view is built, from the stored user info.
        tvName.setText("您好，" + app.getUserInfoEntity().getUserName() + "老师");
        ivHead = (ImageView) findViewById(R.id.head_iv);
        ivHead.setOnClickListener(this);
        String userSex = app.getUserInfoEntity().getUserSex();
        // Any value other than "男", null included, gets the nv drawable.
        if ("男".equals(userSex)) {
            ivHead.setImageResource(R.drawable.teacher_men);
        } else {
            ivHead.setImageResource(R.drawable.nv);
        }
        red_point = (ImageView) findViewById(R.id.iv_red_point);
        findViewById(R.id.frame_notify).setOnClickListener(this);

        gv = (MyGridView) findViewById(R.id.jibengongneng);
        MyAdapter myAdapter = new MyAdapter();
        gv.setAdapter(myAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of strings: 0 is 跟师记录 through 6 for 结业考核.
                switch (position) {
                    case 0://跟师记录
                        Intent intent1 = new Intent(DiscipleHomeActivity.this, TeacherRecordActivity.class);
                        startActivity(intent1);
                        break;
                    case 1://学习笔记
                        Intent intent = new Intent(DiscipleHomeActivity.this, LearnNoteActivity.class);
                        intent.putExtra("title", "学习笔记审核");
                        // noteTypeId selects which kind of record LearnNoteActivity lists; title
                        // is its header text.
                        intent.putExtra("noteTypeId", "Note");
                        startActivity(intent);
                        break;
                    case 2://跟师心得
                        TeachingExerciseActivity.startActivity(DiscipleHomeActivity.this);
                        Intent intent2 = new Intent(DiscipleHomeActivity.this, LearnNoteActivity.class);
                        intent2.putExtra("title", "跟师心得审核");
                        intent2.putExtra("noteTypeId", "Experience");
                        startActivity(intent2);
                        break;
                    case 3://学习体会
                        Intent intent3 = new Intent(DiscipleHomeActivity.this, LearnNoteActivity.class);
                        intent3.putExtra("title", "学习体会审核");
                        intent3.putExtra("noteTypeId", "BookExperience");
                        startActivity(intent3);
                        break;
                    case 4://跟师医案
                        Intent intent4 = new Intent(DiscipleHomeActivity.this, LearnNoteActivity.class);
                        intent4.putExtra("title", "跟师医案审核");
                        startActivity(intent4);
                        break;
                    case 5://年度考核
                        Intent intent5 = new Intent(DiscipleHomeActivity.this, LearnNoteActivity.class);
                        intent5.putExtra("title", "年度考核审核");
                        intent5.putExtra("noteTypeId", "ndkhsh");
                        startActivity(intent5);
                        break;
                    case 6://结业考核
                        Intent intent6 = new Intent(DiscipleHomeActivity.this, LearnNoteActivity.class);
                        intent6.putExtra("title", "结业考核审核");
                        startActivity(intent6);


                        break;
                }
            }
        });
        lv = (MyListView) findViewById(R.id.lv);
        // The adapter starts with no data; setNewData fills it when the notices request returns.
        myAdapter1 = new ZhuPeiZhiNanAdapter(DiscipleHomeActivity.this, null);


        lv.setAdapter(myAdapter1);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Position 0 on an empty tip list shows a toast instead of opening the tips
                    // list.
                    if (tipList.size() == 0) {
                        Toast.makeText(DiscipleHomeActivity.this, "暂无更多数据!", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(DiscipleHomeActivity.this, TipsActivity.class);
                        startActivity(intent);
                    }
                }
                if (position != 0) {
                    if (tipList.size() > 0) {
                        final Intent intent = new Intent(DiscipleHomeActivity.this, TipsDetailActivity.class);
                        // Position 0 is the entry to the full tips list, so tip rows start at
                        // position 1 and map to tipList index position - 1; tapping position 3
                        // opens tipList.get(2).
                        intent.putExtra("recordFlow", tipList.get(position - 1).getRecordFlow());
                        intent.putExtra("type", TipsDetailActivity.STUDENT_LIVE_DYNAMIC);
                        startActivity(intent);
                    }
                }
            }

        });


    }

    private void initdata() {


        String url = String.format("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/index?userFlow=%s",
                app.getUserInfoEntity().getUserFlow());

        // tag(this) groups the request under this activity, which is the key OkGo uses to cancel
        // requests by tag.
        OkGo.<IndexBean>get(url)
                .tag(this)
                .execute(new SimpleJsonCallBack<IndexBean>(){
                    @Override
                    public void onFinish() {
                        // onFinish runs after success or failure, so the pull-to-refresh indicator
                        // always stops. Only this request stops it; the notices request does not.
                        psc.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(Response<IndexBean> response) {
                        IndexBean indexBean = response.body();
                        String isCurrent = indexBean.getIsCurrent();
                        lunzhuanStu = "轮转学员： " + isCurrent;
                        tvStu.setText(lunzhuanStu);
                        String isSch = indexBean.getIsSch();
                        chukeStu = "已出科学员: " + isSch;
                        tvYiChuKeStu.setText(chukeStu);
                        hasNotReadInfo = indexBean.hasNotReadInfo;
                        // The unread count arrives as text; a value above 0 shows the red point on
                        // the notify icon.
                        if (Integer.parseInt(hasNotReadInfo) > 0) {
                            red_point.setVisibility(View.VISIBLE);
                        } else {
                            red_point.setVisibility(View.GONE);
                        }

                    }


                });

        HttpParams httpParams = new HttpParams();
        httpParams.put("noticeTitle", "");
        httpParams.put("userFlow", app.getUserInfoEntity().getUserFlow());
        // pageIndex and pageSize never change in this class, so only the first page of up to 10
        // notices is requested.
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageSize", pageSize);
        httpParams.put("roleId", SPUtil.getRoleId());

        OkGo.<NoticesData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/getZhupeiNotices")
                .tag(this)
                .params(httpParams)
                .execute(new SimpleJsonCallBack<NoticesData>(){
                    @Override
                    public void onSuccess(Response<NoticesData> response) {
                        NoticesData noticesData = response.body();
                        tipList = noticesData.getDatas();
                        myAdapter1.setNewData(tipList);
                        myAdapter1.notifyDataSetChanged();
                    }
                });


    }

    /**
     * pic1 and strings are parallel arrays of 7 entries. getCount uses strings.length, so pic1
     * must be at least as long, and both orders must match the switch positions in the grid click
     * handler.
     */
    int[] pic1 = {R.drawable.ic_sjsh_t, R.drawable.ic_cksh_t, R.drawable.ic_jxhd_t, R.drawable.ic_jzxx_t, R.drawable.ic_xylb_t, R.drawable.ic_dops, R.drawable.ic_minicex};
    private String[] strings = {"跟师记录", "学习笔记", "跟师心得", "学习体会", "跟师医案", "年度考核", "结业考核"};
    private long exitTime = 0;
    private int pageIndex = 1;
    private int pageSize = 10;

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(DiscipleHomeActivity.this, R.layout.item_gongneng, null);
            ImageView iv_gongneng = (ImageView) inflate.findViewById(R.id.iv_gongneng);
            TextView tv_gongneng = (TextView) inflate.findViewById(R.id.tv_gongneng);
            tv_gongneng.setText(strings[position]);
            iv_gongneng.setImageResource(pic1[position]);
            return inflate;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search://搜索
                // search starts true, so the first tap on the search icon shows the toolbar, and
                // each tap flips the flag so the next tap does the opposite.
                if (search) {
                    ll.setVisibility(View.VISIBLE);
                    search = !search;
                } else {
                    ll.setVisibility(View.GONE);
                    search = !search;
                }
                break;
            case R.id.frame_notify://消息
                showPopWindow();
                break;
            case R.id.head_iv://个人信息
                startActivity(new Intent(this, PersonalInfoActivity.class));
                break;
            case R.id.search_btn://搜索
                String s = clearET.getText().toString().trim();
                // A blank or whitespace-only name stays on this screen and leaves the toolbar
                // open.
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(this, "请输入学生姓名!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, SeachStuListActivity.class);
                intent.putExtra("stuName", s);
                startActivity(intent);
                ll.setVisibility(View.GONE);
                // Hiding the toolbar after a search and flipping the flag keeps it in step, so the
                // next icon tap shows the toolbar again.
                search = !search;
                break;
        }
    }

    private void showPopWindow() {
        // The popup is built once and reused; the item listeners below are set again on every
        // show.
        if (popupWindow == null) {
            CustomPopupWindow.Builder builder1 = new CustomPopupWindow.Builder(DiscipleHomeActivity.this);
            builder1.setContentView(R.layout.whitepopwindow);
            popupWindow = builder1.builder();
            View popBg = popupWindow.findViewById(R.id.rootview);
            popBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the popup's root background dismisses it.
                    popupWindow.dismiss();
                }
            });
        }
        LinearLayout ll_person = (LinearLayout) popupWindow.findViewById(R.id.ll_person);
        LinearLayout ll_tongzhi = (LinearLayout) popupWindow.findViewById(R.id.ll_tongzhi);
        View redPoint = popupWindow.findViewById(R.id.iv_red_point);
        // hasNotReadInfo stays null until the index request succeeds, and the popup's red point
        // stays hidden until then.
        if (hasNotReadInfo != null) {
            if (Integer.parseInt(hasNotReadInfo) > 0) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        } else {
            redPoint.setVisibility(View.GONE);
        }
        ll_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before navigating so it is not left showing over this
                // screen.
                popupWindow.dismiss();
                Intent intent = new Intent(DiscipleHomeActivity.this, PersonalActivity.class);
                startActivity(intent);
            }
        });
        ll_tongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(DiscipleHomeActivity.this, MessageNoticeActivity.class);
                // isDoctor is passed as an empty string for this teacher screen.
                intent.putExtra("isDoctor", "");
                startActivity(intent);
            }
        });
        popupWindow.showAsDropDown(findViewById(R.id.bar), false, 10, 0);
    }


    boolean search = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back must be pressed twice within 2000 ms to exit. exitTime starts at 0, so the
            // first press always shows the prompt and records the time; a second press 1500 ms
            // later exits, one 2500 ms later prompts again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // finish() alone would close only this screen; System.exit(0) then ends the whole
                // process.
                System.exit(0);
            }

            // Consuming the back key stops the default handling from closing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
