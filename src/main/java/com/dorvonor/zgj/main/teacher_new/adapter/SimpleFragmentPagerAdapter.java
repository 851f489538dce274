/*
 * Backs a ViewPager with a fixed list of fragments: the list's size is the page count, and each
 * position maps straight to its list index.
 */
package com.dorvonor.zgj.main.teacher_new.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvonor.zgj.base.BaseNewLazyLoadFragment;

import java.util.List;

/**
 * Page i shows fragments[i] under the tab title titles[i].
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<BaseNewLazyLoadFragment> fragments;

    public SimpleFragmentPagerAdapter(FragmentManager fm, String[] titles, List<BaseNewLazyLoadFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
        // position yet, so the list instances are reused.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every position whose title is asked for.
        return titles[position];
    }
}
