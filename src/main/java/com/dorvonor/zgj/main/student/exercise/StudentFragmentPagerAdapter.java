package com.dorvonor.zgj.main.student.exercise;

import android.support.v4.app.FragmentActivity;

import com.dorvonor.zgj.base.BaseNewLazyLoadFragment;
import com.dorvonor.zgj.main.teacher_new.adapter.SimpleFragmentPagerAdapter;

import java.util.List;

/**
 * Page i is fragment i of the list, in the activity's fragment manager; the pages have no titles.
 */
public class StudentFragmentPagerAdapter extends SimpleFragmentPagerAdapter {

    public StudentFragmentPagerAdapter(FragmentActivity activity, List<BaseNewLazyLoadFragment> fragmentList) {
        super(activity.getSupportFragmentManager(), null, fragmentList);
    }
}
