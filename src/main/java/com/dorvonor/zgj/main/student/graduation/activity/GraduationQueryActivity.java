/*
 * Hosts the graduation query screen as a two-tab pager, giving the base pager activity a list of
 * fragments and a matching array of tab titles. The two must stay in the same order: position 0 of
 * each is the score fragment and position 1 is the certificate fragment.
 */
package com.dorvonor.zgj.main.student.graduation.activity;

import android.content.Context;
import android.content.Intent;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseNewLazyLoadFragment;
import com.dorvonor.zgj.base.BaseViewPagerActivity;
import com.dorvonor.zgj.main.student.graduation.fragment.GraduationCertifyFragment;
import com.dorvonor.zgj.main.student.graduation.fragment.GraduationScoreFragment;

import java.util.ArrayList;
import java.util.List;

public class GraduationQueryActivity extends BaseViewPagerActivity {
    /**
     * Starts the screen with an explicit intent and no extras, so callers need only a context.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GraduationQueryActivity.class));
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_graduation_query;
    }

    @Override
    public List<BaseNewLazyLoadFragment> getFragmentList() {
        List<BaseNewLazyLoadFragment> fragmentList = new ArrayList<>();
        fragmentList.add(GraduationScoreFragment.getInstance());
        fragmentList.add(GraduationCertifyFragment.getInstance());
        return fragmentList;
    }

    @Override
    public String[] getTabTitle() {
        return new String[]{"结业成绩", "结业证书"};
    }
}
