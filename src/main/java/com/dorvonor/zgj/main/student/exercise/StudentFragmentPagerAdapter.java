package com.dorvonor.zgj.main.student.exercise;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvonor.zgj.base.BaseNewLazyLoadFragment;

import java.util.List;

/**
 * Page i is fragment i of the list, in the activity's fragment manager.
 */
public class StudentFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseNewLazyLoadFragment> fragmentList;

    public StudentFragmentPagerAdapter(FragmentActivity activity, List<BaseNewLazyLoadFragment> fragmentList) {
        super(activity.getSupportFragmentManager());
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
