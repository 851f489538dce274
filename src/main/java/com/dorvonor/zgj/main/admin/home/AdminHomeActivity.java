/*
 * Admin home screen whose four image tiles each open another admin screen, while the top-left back
 * icon opens PersonalActivity. Views are bound by Butter Knife, and every tap goes through
 * onViewClicked. The system back key does not close the screen at once. The first press shows a
 * toast, and a second press soon after calls destroyActivity on the App instance.
 */
package com.dorvonor.zgj.main.admin.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.App;
import com.dorvonor.zgj.app.util.Constant;
import com.dorvonor.zgj.app.util.ToastUtil;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.main.admin.ckerror.OutDeptErrorActivity;
import com.dorvonor.zgj.main.admin.opinion.OpinionActivity;
import com.dorvonor.zgj.main.admin.roundstudent.DeptListActivity;
import com.dorvonor.zgj.main.admin.statistic.StatisticActivity;
import com.dorvonor.zgj.main.student.PersonalActivity;

public class AdminHomeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lzxy)
    ImageView lzxy;
    @BindView(R.id.ckyc)
    ImageView ckyc;
    @BindView(R.id.tjcx)
    ImageView tjcx;
    @BindView(R.id.yjfk)
    ImageView yjfk;
    private long exitTime = 0;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AdminHomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adminhome);

        // bind must follow setContentView because it looks up the annotated views in the inflated
        // layout.
        ButterKnife.bind(this);

        // These four hooks are empty here but run in this fixed order after binding.
        init();
        initViews();
        initListener();
        initData();
    }

    protected void init() {

    }

    protected void initViews() {

    }

    protected void initListener() {
    }

    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.lzxy, R.id.ckyc, R.id.tjcx, R.id.yjfk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                startActivity(new Intent(this, PersonalActivity.class));
                break;
            case R.id.lzxy:
                startActivity(new Intent(this, DeptListActivity.class));
                break;
            case R.id.ckyc:
                startActivity(new Intent(this, OutDeptErrorActivity.class));
                break;
            case R.id.tjcx:
                StatisticActivity.startActivity(this);
                break;
            case R.id.yjfk:
                OpinionActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first press always shows the toast. A second press within
        // Constant.EXIT_TIME milliseconds calls destroyActivity, and a later press shows the toast
        // again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > Constant.EXIT_TIME) {
            ToastUtil.showToast(R.string.msg_exit);
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().destroyActivity();
        }
    }
}
