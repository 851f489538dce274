/*
 * Activity base for a two-tab screen: a CustomCheckButton tab bar kept in step with a ViewPager of
 * lazy-loading fragments. initViews hooks up an optional back button and title, sets the two tab
 * labels and installs the pager adapter. Tab taps move the pager through onSelected, and page
 * swipes move the tab selection through onPageSelected. Subclasses supply the fragments, the tab
 * labels and the title resource.
 */
package com.dorvonor.zgj.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.main.student.exercise.StudentFragmentPagerAdapter;
import com.dorvonor.zgj.view.CustomCheckButton;

import java.util.List;

public abstract class BaseViewPagerActivity extends BaseNewActivity implements CustomCheckButton.OnSelectedListener, ViewPager.OnPageChangeListener {


    protected ViewPager viewPager;
    protected CustomCheckButton customCheckButton;
    protected ImageView ivRightIcon;

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        View iv_back = findViewById(R.id.iv_back);
        // The back button and title are looked up here rather than bound, so layouts that lack
        // them still work.
        if (iv_back != null)
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseViewPagerActivity.this.finish();
                }
            });
        //判断是否有标题
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null && setPageTitle() != 0)
            tvTitle.setText(setPageTitle());
        // Only the first two entries of getTabTitle are used; an array shorter than two throws.
        customCheckButton.setTabTitle(getTabTitle()[0], getTabTitle()[1]);
        viewPager.addOnPageChangeListener(this);

        viewPager.setAdapter(new StudentFragmentPagerAdapter(this, getFragmentList()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        customCheckButton.setOnSelectedListener(this);
    }

    public abstract List<BaseNewLazyLoadFragment> getFragmentList();

    public abstract String[] getTabTitle();

    @Override
    public void onSelected(int index) {
        // Passing false switches pages without the scroll animation.
        viewPager.setCurrentItem(index, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture_info;
    }

    protected abstract int setPageTitle();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        customCheckButton.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
