/*
 * Drives the student home screen. initData posts two requests, and onCreate and every
 * pull-to-refresh call it: the user-center response fills the header fields, the training-days
 * donut and the unread red dot, and it stores the permission flag, teacher id, phone data and
 * dates that the grid click handler and the popups read later; the notice response fills the list
 * below. Grid taps route to feature screens and list taps open the notice list or one notice. The
 * toolbar icons open popups or the scanner, and pressing back twice within two seconds exits the
 * app.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.adapter.GridAdapter;
import com.dorvonor.zgj.adapter.ZhuPeiZhiNanAdapter;
import com.dorvonor.zgj.app.util.MyListView;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.JoinExamData;
import com.dorvonor.zgj.bean.student.NoticesData;
import com.dorvonor.zgj.bean.student.TipsListEntity;
import com.dorvonor.zgj.bean.student.UserInfoEntity;
import com.dorvonor.zgj.main.student.apply.activity.GraduationApplyActivity;
import com.dorvonor.zgj.main.student.ckks.CKKSX5WebActivity;
import com.dorvonor.zgj.main.student.ckks.ExamineActivity;
import com.dorvonor.zgj.main.student.exercise.StudentTeachingExerciseActivity;
import com.dorvonor.zgj.main.teacher_new.lecture.LectureInfoActivity;
import com.dorvonor.zgj.view.CustomPopupWindow;
import com.dorvonor.zgj.view.MyGridView;
import com.dorvonor.zgj.zxing.ScanCodeActivity;

import java.util.ArrayList;
import java.util.List;

public class NewUserCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Grid labels, kept in the same order as pic1. GridAdapter receives both arrays, and the
     * switch in the grid click handler relies on these positions, so reordering one array means
     * reordering the other and the switch cases too.
     */
    private String[] strings = new String[]{"培训手册", "双向评价", "出科考试", "跟师学习", "讲座信息", "日常考勤", "住培反馈", "教学活动"};
    private CustomPopupWindow popupWindow;

    /**
     * One-shot guard so the bind-phone dialog opens at most once per activity instance, even
     * though initData runs again on every refresh.
     */
    private boolean isPhoneVerify;
    private String phoneNum;
    /**
     * isVerify and phoneNum come from the last user-center response and are forwarded to the
     * personal and phone-verify screens.
     */
    private String isVerify;
    private String explainUrl;
    private UserInfoEntity userInfo;
    private MyGridView myGridView;
    private MyListView myListView;
    private ImageView iv_icon;
    private TextView peixuinianji;//培训年级
    private TextView peixunnianxian;//培训年限
    private TextView peixunjidi;//培训基地
    private TextView peixunzhuanye;//培训专业
    private ZhuPeiZhiNanAdapter listViewAdapter;
    private List<TipsListEntity> tipList; //住培通知列表
    /**
     * Sent with every notice request; in this class neither value changes, so each refresh asks
     * for the first page of 10 notices.
     */
    private int pageIndex = 1;//初始页码
    private int pageSize = 10;      //一次加载的消息条数
    private TextView erjizhuanye;
    private LinearLayout ll_erji;
    private ImageView ivredPoint;
    /**
     * Unread count as the server sends it, parsed with Integer.parseInt wherever it is used; it
     * stays null until the first user-center success, which showPopWindow checks for.
     */
    private String hasNotReadInfo;
    private DonutProgress circleprogress;
    private PullToRefreshScrollView psc;
    private String startDate;
    private String endDate;
    private View toolbar;
    private View showTime;
    private CustomPopupWindow timePopwindow;
    /**
     * Filled from the response and checked when grid position 2 is tapped; it stays false until
     * the first success.
     */
    private boolean isCkk;//出科考试权限

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView so the list click handler sees an empty list rather than null if
        // a row is tapped before any notices arrive.
        tipList = new ArrayList<>();
        setContentView(R.layout.activity_new_usercenter_activity);
        initView();
        initData();
        // Set after initData starts its requests; their callbacks run later on the main thread,
        // after onCreate returns, so the flag is already true when onSuccess checks it.
        isPhoneVerify = true;
    }

    /**
     * Icons for the grid, index-aligned with strings.
     */
    int[] pic1 = new int[]{R.drawable.pxsc, R.drawable.sxpj, R.drawable.ckkh, R.drawable.gsxx,
            R.drawable.jzxx, R.drawable.rckq, R.drawable.zpfk, R.drawable.ic_jxhd_t};
    /**
     * Teacher id from the user-center response; when null or empty, grid position 3 shows a toast
     * instead of opening the screen.
     */
    private String discipleTeacherFlow;

    /**
     * Starts two independent requests, both tagged with this activity, whose completion order is
     * not fixed. Only the user-center request ends the pull-to-refresh indicator, so a slow or
     * failing notice request never keeps the spinner running.
     */
    protected void initData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("userFlow", SPUtil.getUserFlow());
        PostRequest<UserCenterData> request = (PostRequest) OkGo
                .post("https://apps.training-portal.example:8000/jszyapp/res/jszy/student/userCenter").tag(this)
                .params(httpParams);
        request.execute(new SimpleJsonCallBack<UserCenterData>() {
            @Override
            public void onSuccess(Response<UserCenterData> response) {
                // Also called in onError, so the pull indicator is released on both outcomes.
                psc.onRefreshComplete();
                UserCenterData data = response.body();
                userInfo = data.userInfo;
                isVerify = userInfo.getIsVerify(); //手机绑定
                phoneNum = userInfo.getUserPhone(); //手机号
                // "Y".equals also treats a null flag as unbound; the dialog is then shown only if
                // the one-shot guard is still set.
                if (!"Y".equals(userInfo.getIsVerify())) { //手机号码没有绑定
                    if (isPhoneVerify){
                        isPhoneVerify = false;
                        showPhoneVerifyDialog();
                    }
                }
                explainUrl = data.explainUrl;
                startDate = userInfo.getStartDate();
                endDate = userInfo.getEndDate();
                // The second-specialty row is hidden when the name is null or empty and shown with
                // the name otherwise.
                if (TextUtils.isEmpty(userInfo.getSecondSpeName())) {
                    ll_erji.setVisibility(View.GONE);
                } else {
                    ll_erji.setVisibility(View.VISIBLE);
                    erjizhuanye.setText(userInfo.getSecondSpeName());
                }
                hasNotReadInfo = data.hasNotReadInfo;
                // Integer.parseInt throws on null or non-numeric text; for example "3" shows the
                // red dot and "0" hides it.
                if (Integer.parseInt(hasNotReadInfo) > 0) {
                    ivredPoint.setVisibility(View.VISIBLE);
                } else {
                    ivredPoint.setVisibility(View.GONE);
                }
                // The donut takes schDays as progress and trainingDays as max, for example 120 of
                // 1095. Its prefix and suffix labels are set once in initView.
                circleprogress.setProgress(Integer.parseInt(userInfo.getSchDays()));
                circleprogress.setMax(Integer.parseInt(userInfo.getTrainingDays()));
                circleprogress.setDays(userInfo.getSchDays());
                // The API returns bare values, so the unit suffixes are appended here.
                peixuinianji.setText(userInfo.getSessionNumber() + "级");
                peixunnianxian.setText(userInfo.getTrainingYears() + "年");
                peixunjidi.setText(userInfo.getOrgName());
                peixunzhuanye.setText(userInfo.getTrainingSpeName());
                // Stored for the grid click handler, which reads them only at tap time, so a tap
                // before this response arrives sees false and null.
                isCkk = userInfo.isCkk();
                discipleTeacherFlow = userInfo.getDiscipleTeacherFlow();
            }

            @Override
            public void onError(Response<UserCenterData> response) {
                super.onError(response);
                psc.onRefreshComplete();
            }
        });

        HttpParams httpParams1 = new HttpParams();
        httpParams1.put("noticeTitle", "");
        // The user id here comes from the application's cached user entity, while the user-center
        // request reads it from SPUtil.
        httpParams1.put("userFlow", app.getUserInfoEntity().getUserFlow());
        httpParams1.put("pageIndex", pageIndex);
        httpParams1.put("pageSize", pageSize);
        httpParams1.put("roleId", SPUtil.getRoleId());
        PostRequest<NoticesData> postRequest1 = (PostRequest) OkGo
                .post("https://apps.training-portal.example:8000/jszyapp/res/jszy/getZhupeiNotices").tag(this)
                .params(httpParams1);
        postRequest1.execute(new SimpleJsonCallBack<NoticesData>() {
            @Override
            public void onSuccess(Response<NoticesData> response) {
                NoticesData noticesData = response.body();
                // Replaces tipList with the new page and hands that same list to the adapter, so
                // the list click handler and the adapter index the same data.
                tipList = noticesData.getDatas();
                listViewAdapter.setNewData(tipList);
                listViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        psc = (PullToRefreshScrollView) findViewById(R.id.psc);
        // Only pull-from-start is enabled; both refresh callbacks simply reload everything through
        // initData.
        psc.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        psc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }
        });
        circleprogress = (DonutProgress) findViewById(R.id.circle_progress);
        circleprogress.setPrefixText("已培训");
        circleprogress.setSuffixText("天");

        findViewById(R.id.graduationTest).setOnClickListener(this);

        myGridView = (MyGridView) findViewById(R.id.jibengongneng);
        GridAdapter gridAdapter = new GridAdapter(this, strings, pic1);
        myGridView.setAdapter(gridAdapter);
        //item的点击事件
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = null;
                // Cases that build an intent fall through to the single startActivity at the end.
                // Cases 2, 4 and 7 start their screens through static helpers and leave intent
                // null. A refused permission or a missing teacher returns early after its toast.
                switch (position) {
                    case 0:
                        intent = new Intent(NewUserCenterActivity.this, SlidingActivity.class);
                        break;
                    case 1:
                        intent = new Intent(NewUserCenterActivity.this, ShuangXiangPingJiaActivityCopy.class);
                        break;
                    case 2:
                        if (isCkk) {
                            ExamineActivity.startActivity(NewUserCenterActivity.this);
                        } else {
                            Toast.makeText(NewUserCenterActivity.this, "您暂无使用该功能的权限！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case 3:
                        if (TextUtils.isEmpty(discipleTeacherFlow)) {
                            Toast.makeText(NewUserCenterActivity.this, "暂无师承老师！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intent = new Intent(NewUserCenterActivity.this, WithTeacherMainActivity.class);
                        // explainUrl comes from the user-center response and may still be null if
                        // that request has not completed.
                        intent.putExtra("explainUrl", explainUrl);
                        break;
                    case 4:
                        LectureInfoActivity.startActivity(NewUserCenterActivity.this);
                        break;
                    case 5:
                        intent = new Intent(NewUserCenterActivity.this, QianDaoActivity.class);
                        break;
                    case 6:
                        intent = new Intent(NewUserCenterActivity.this, AdviceActivity.class);
                        break;
                    case 7:
                        StudentTeachingExerciseActivity.startActivity(NewUserCenterActivity.this);
                        break;
                    case 8:
                        intent = new Intent(NewUserCenterActivity.this, GraduationApplyActivity.class);
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        myListView = (MyListView) findViewById(R.id.lv);
        // The adapter starts with no data; setNewData in initData supplies the notices.
        listViewAdapter = new ZhuPeiZhiNanAdapter(this, null);
        myListView.setAdapter(listViewAdapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 works as the entry to the full notice list, so notice rows are offset by
                // one. For example, tapping row 3 opens tipList.get(2), and when tipList is empty
                // row 0 shows a toast.
                if (position == 0) {
                    if (tipList.size() == 0) {
                        Toast.makeText(NewUserCenterActivity.this, "暂无更多数据!", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(NewUserCenterActivity.this, TipsActivity.class);
                        startActivity(intent);
                    }
                }
                if (position != 0) {
                    if (tipList.size() != 0) {
                        Intent intent = new Intent(NewUserCenterActivity.this, TipsDetailActivity.class);
                        intent.putExtra("recordFlow", tipList.get(position - 1).getRecordFlow());
                        intent.putExtra("type", TipsDetailActivity.STUDENT_LIVE_DYNAMIC);
                        startActivity(intent);
                    }
                }
            }
        });

        peixuinianji = (TextView) findViewById(R.id.peixunnianji);
        peixunnianxian = (TextView) findViewById(R.id.peixunnianxian);
        peixunjidi = (TextView) findViewById(R.id.peixunjidi);
        peixunzhuanye = (TextView) findViewById(R.id.peixunzhuanye);
        erjizhuanye = (TextView) findViewById(R.id.erjizhuanye);
        ll_erji = (LinearLayout) findViewById(R.id.ll_erji);
        ivredPoint = (ImageView) findViewById(R.id.iv_red_point);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
        ImageView ivR = (ImageView) findViewById(R.id.iv_iconr);
        ivR.setImageResource(R.drawable.sys);
        ivR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scanner with request code 1.
                ScanCodeActivity.startActivityForResult(NewUserCenterActivity.this, 1);
            }
        });
        toolbar = findViewById(R.id.toolbar);
        showTime = findViewById(R.id.iv_showtime);
        showTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePopwindow();
            }
        });
    }

    /**
     * The popup is built lazily on first use and reused, and tapping its root view dismisses it.
     * The date texts are rewritten on every open so they reflect the latest response.
     */
    private void showTimePopwindow() {
        if (timePopwindow == null) {
            timePopwindow = new CustomPopupWindow.Builder(this)
                    .setContentView(R.layout.pop_starttime)
                    .builder();
            View view = timePopwindow.findViewById(R.id.rootview);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timePopwindow.dismiss();
                }
            });
        }
        TextView start_date_tv = (TextView) timePopwindow.findViewById(R.id.start_date_tv);
        TextView finish_date_tv = (TextView) timePopwindow.findViewById(R.id.finish_date_tv);
        start_date_tv.setText("开始时间:" + startDate);
        finish_date_tv.setText("当前时间:" + endDate);
        timePopwindow.showAsDropDown(showTime, false, 0, 0);
    }

    /**
     * Built lazily like the time popup. The red dot and the click listeners are set again on every
     * open, so the dot follows the most recent unread count.
     */
    private void showPopWindow() {
        if (popupWindow == null) {
            CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
            popupWindow = builder.setContentView(R.layout.whitepopwindow).builder();
            View view = popupWindow.findViewById(R.id.rootview);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        LinearLayout llPerson = (LinearLayout) popupWindow.findViewById(R.id.ll_person);
        LinearLayout llTongzhi = (LinearLayout) popupWindow.findViewById(R.id.ll_tongzhi);
        View ivRedPoint = popupWindow.findViewById(R.id.iv_red_point);
        // hasNotReadInfo is null until the user-center request succeeds, so the popup can open
        // before that without parseInt failing.
        if (hasNotReadInfo != null && Integer.parseInt(hasNotReadInfo) > 0) {
            ivRedPoint.setVisibility(View.VISIBLE);
        } else {
            ivRedPoint.setVisibility(View.GONE);
        }
        llPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before navigating so the popup is not left showing over this activity.
                popupWindow.dismiss();
                Intent intent = new Intent(NewUserCenterActivity.this, StudentPersonalActivity.class);
                intent.putExtra("userPhone", phoneNum);
                intent.putExtra("isVerify", isVerify);
                startActivity(intent);
            }
        });
        llTongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(NewUserCenterActivity.this, MessageNoticeActivity.class);
                intent.putExtra("isDoctor", "Y");
                startActivity(intent);
            }
        });
        // Anchored under the toolbar with a 10-pixel horizontal offset.
        popupWindow.showAsDropDown(toolbar, false, 10, 0);
    }

    @Override
    public void onClick(View view) {
        // Only graduationTest registers this activity as its click listener.
        switch (view.getId()) {
            case R.id.graduationTest:
                PostRequest<JoinExamData> postRequest = OkGo.<JoinExamData>post("https://apps.training-portal.example:8000/jszyapp/res/jszy/toGraduationTest")
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId());
                postRequest.execute(new DialogJsonCallback<JoinExamData>(this) {
                    @Override
                    public void onSuccess(Response<JoinExamData> response) {
                        // The web test opens only for a non-null body with resultId 200; otherwise
                        // the server's resultType text or a generic failure message is shown.
                        if (response.body() != null && response.body().getResultId() == 200) {
                            String testUrl = response.body().getTestUrl();

                            CKKSX5WebActivity.startActivity(NewUserCenterActivity.this, testUrl, "结业理论模拟考核");
                        } else {
                            if (response.body() != null) {
                                Toast.makeText(NewUserCenterActivity.this, response.body().getResultType(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(NewUserCenterActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 guarantees the first
     * press always shows the hint, because the current time minus 0 exceeds 2000.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 2000 ms exits. For example, a press at t+1500 finishes and
        // calls app.exit(), while a press at t+2500 shows the hint again and resets exitTime.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                app.exit();
            }
            // Consuming the event keeps the default back handling from finishing the activity on
            // the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a dialog from a custom layout: cancel only dismisses it, and confirm dismisses it and
     * opens the phone-verify screen with the current phone number.
     */
    public void showPhoneVerifyDialog() { //绑定手机
        // A theme id of 0 makes AlertDialog.Builder resolve the default alert dialog theme from
        // the context.
        AlertDialog.Builder builder = new AlertDialog.Builder(NewUserCenterActivity.this, 0);
        View view = View.inflate(NewUserCenterActivity.this, R.layout.layout_phone_dialog, null);
        final AlertDialog dialog = builder.create();
        dialog.setView(view);
        dialog.show();
        // The buttons are looked up on the inflated view itself, which the dialog uses after
        // setView.
        ImageView ivCancel = (ImageView) view.findViewById(R.id.cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button sure = (Button) view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(NewUserCenterActivity.this, MobileVerifyActivity.class);
                intent.putExtra("phoneVerify", 1);
                intent.putExtra("userPhone", phoneNum);
                intent.putExtra("phoneNoVerify", "Y");
                startActivity(intent);
            }
        });
    }
}
