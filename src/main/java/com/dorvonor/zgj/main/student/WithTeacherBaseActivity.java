/*
 * Base screen for subclasses, with a tab strip over a non-swipeable pager of fragments the
 * subclass supplies, plus a title, a tip line and an add button. onCreate calls initIntent, then
 * initView, then initListener. initView fetches the fragments first, because tab titles and the
 * pager adapter are both built from them. Tab titles embed counts, and refreshTabLayoutTitle
 * rewrites them in place on each tab's custom view. The selected tab's colour is kept by the tab
 * listener, while refreshOtherFragment clears the loaded flag on the first two fragments other
 * than the current one.
 */
package com.dorvonor.zgj.main.student;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.NoScrollViewPager;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.BaseLazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class WithTeacherBaseActivity extends BaseActivity {
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private TextView tvTip;
    private ImageView ivRight;
    private SimpleFragmentPagerAdapter pagerAdapter;
    /**
     * Fetched once from getFragments and shared by the adapter, getTabTitle and
     * refreshOtherFragment.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsxd);
        // initIntent runs before initView, so anything it sets is available to the subclass hooks
        // that initView calls.
        initIntent();
        initView();
        initListener();
    }

    private void initView() {
        // Must be assigned before getTabTitle, which loops over fragments.size().
        fragments = getFragments();

        ivRight = (ImageView) findViewById(R.id.iv_search);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_add);

        ((TextView) findViewById(R.id.title)).setText(getActivityTitle());

        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // Tabs start with every count shown as 0 until refreshTabLayoutTitle supplies real
        // numbers.
        List<String> tabTitle = getTabTitle("0", "0", "0", "0");

        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this, tabTitle, fragments);
        viewPager.setAdapter(pagerAdapter);

        //将所有viewpager中的fragment都预加载
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        tabLayout.setupWithViewPager(viewPager);

        // 设置tabLayout的自定义view
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tabs come from setupWithViewPager, one per adapter page; the custom view replaces
            // the default label.
            tab.setCustomView(pagerAdapter.getTabView(i));
        }

        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setText(getTip());
        // A type of "Note", in any letter case, shows the tip in red.
        if ("Note".equalsIgnoreCase(getType())) {
            tvTip.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvTip.setTextColor(getResources().getColor(R.color.with_teacher_tv_title));
        }

        if (isShowTip()) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }


    protected void initListener() {
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });

        // 设置选中后的标题颜色
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                textView.setTextColor(ContextCompat.getColor(WithTeacherBaseActivity.this, R.color.tab_selected));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                textView.setTextColor(ContextCompat.getColor(WithTeacherBaseActivity.this, R.color.tab_un_selected));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private List<String> tabTitles;
        private List<Fragment> fragments;

        public SimpleFragmentPagerAdapter(FragmentManager fm, Context context, List<String> tabTitles, List<Fragment> fragments) {
            super(fm);
            this.context = context;
            this.tabTitles = tabTitles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments == null) {
                return null;
            } else {
                return fragments.get(position);
            }
        }

        @Override
        public int getCount() {
            // A null fragment list yields zero pages.
            return fragments == null ? 0 : fragments.size();
        }


        public View getTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            // Position 0 starts in the selected colour because the pager opens on page 0; later
            // changes are made by the tab listener.
            if (position == 0) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.tab_selected));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.tab_un_selected));
            }

            // tabTitles must hold an entry for every position the pager has.
            textView.setText(tabTitles.get(position));

            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No page title is returned, so the tab text comes from the custom views.
            return null;
        }
    }

    private List<String> getTabTitle(String total, String toSubmit, String toReview, String reviewed) {
        List<String> titles = new ArrayList<>();
        // Empty or null counts display as 0.
        if (TextUtils.isEmpty(total)) total = "0";
        if (TextUtils.isEmpty(toSubmit)) toSubmit = "0";
        if (TextUtils.isEmpty(toReview)) toReview = "0";
        if (TextUtils.isEmpty(reviewed)) reviewed = "0";

        // Each pass appends 4 titles, or 3 when isWithTeacherRecord is true, and tabs read only
        // the first entries. With 4 fragments, tab i gets titles[i]: 全部, 待提交, 待审核, 已审核.
        for (int i = 0; i < fragments.size(); i++) {
            titles.add(String.format("全部(%1$s)", total));
            // A with-teacher record omits the 待提交 title, so its tabs show 全部, 待审核 and 已审核.
            if (!isWithTeacherRecord())
                titles.add(String.format("待提交(%1$s)", toSubmit));
            titles.add(String.format("待审核(%1$s)", toReview));
            titles.add(String.format("已审核(%1$s)", reviewed));
        }

        return titles;
    }

    /**
     * 刷新标签数量
     */
    public void refreshTabLayoutTitle(String total, String toSubmit, String toReview, String reviewed) {
        List<String> titles = getTabTitle(total, toSubmit, toReview, reviewed);

        // Tab i takes titles[i]; the listing holds at least as many entries as there are tabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
            textView.setText(titles.get(i));
        }
    }

    public int getCurrentFragmentPos() {
        return viewPager.getCurrentItem();
    }


    public void refreshOtherFragment() {
        int currentFragmentPos = getCurrentFragmentPos();
        for (int i = 0; i < fragments.size(); i++) {
            // Example: on page 1 only fragment 0 is reset, and on page 3 fragments 0 and 1 are
            // reset. Every fragment reset here must be a BaseLazyLoadFragment.
            if (i != currentFragmentPos && i < 2) {   // 只重置前两项的加载状态
                ((BaseLazyLoadFragment) fragments.get(i)).setLoaded(false);
            }
        }
    }

    /**
     * Optional hook with an empty default, run first in onCreate.
     */
    protected void initIntent() {

    }

    /**
     * Default false keeps the 待提交 tab in getTabTitle.
     */
    protected boolean isWithTeacherRecord() {
        return false;
    }


    /**
     * 获取标题
     */
    protected abstract String getActivityTitle();

    /**
     * 获取界面的所有fragment
     */
    protected abstract List<Fragment> getFragments();


    /**
     * 获取提示文字
     */
    protected abstract String getTip();

    /**
     * 是否显示提示
     */
    protected boolean isShowTip() {
        // Default true shows the tip line.
        return true;
    }

    /**
     * 添加任务类型
     */
    protected abstract String getType();

    /**
     * 点击添加
     */
    protected abstract void add();

}
