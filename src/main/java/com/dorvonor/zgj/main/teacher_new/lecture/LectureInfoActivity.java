/*
 * Hosts a two-tab pager of upcoming and past lectures and, for the teacher role, a title-bar icon
 * that opens the code scanner. getFragmentList and getTabTitle both list the latest lectures first
 * and the history second.
 */
package com.dorvonor.zgj.main.teacher_new.lecture;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseNewLazyLoadFragment;
import com.dorvonor.zgj.base.BaseViewPagerActivity;
import com.dorvonor.zgj.zxing.ScanCodeActivity;

import java.util.ArrayList;
import java.util.List;

public class LectureInfoActivity extends BaseViewPagerActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LectureInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_lecture_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.ivRightIcon.setImageResource(R.drawable.sys);
        // The role check ignores case, so "teacher" also shows the icon. For any other role the
        // icon is gone, so its listener below never fires.
        if ("Teacher".equalsIgnoreCase(SPUtil.getRoleId())){
            this.ivRightIcon.setVisibility(View.VISIBLE);
        }else {
            this.ivRightIcon.setVisibility(View.GONE);
        }
        this.ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 identifies the scanner result for this activity.
                ScanCodeActivity.startActivityForResult(LectureInfoActivity.this,1);
            }
        });
    }


    @Override
    public List<BaseNewLazyLoadFragment> getFragmentList() {
        List<BaseNewLazyLoadFragment> fragmentList = new ArrayList<>();
        LatestLectureFragment latestLectureFragment = LatestLectureFragment.getInstance();
        HistoryLectureFragment historyLectureFragment = HistoryLectureFragment.getInstance();
        fragmentList.add(latestLectureFragment);
        fragmentList.add(historyLectureFragment);
        return fragmentList;
    }

    @Override
    public String[] getTabTitle() {
        return new String[] { "最新讲座", "历史讲座" };
    }
}
