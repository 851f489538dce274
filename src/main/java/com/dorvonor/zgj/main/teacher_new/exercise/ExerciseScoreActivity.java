/*
 * Hosts two tabs for one training activity, average scores and score details, and exposes
 * activityFlow and the search text through getters; the average fragment reads activityFlow.
 * Selecting the details tab shows a search icon and, the first time on this device, a usage guide.
 * The search icon swaps the title bar for a search field. The keyboard's search action, or
 * cancelling after typing text, refreshes the details fragment.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.base.BaseNewActivity;
import com.dorvonor.zgj.base.BaseNewLazyLoadFragment;
import com.dorvonor.zgj.main.teacher_new.adapter.SimpleFragmentPagerAdapter;
import com.dorvonor.zgj.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ExerciseScoreActivity extends BaseNewActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView searchIv;
    RelativeLayout titleLayout;
    ClearEditText clearEditText;
    TextView cancelTv;
    LinearLayout searchLayout;
    ImageView backIv;
    TextView titleTv;

    private String activityFlow;
    /**
     * Kept so that search and cancel can refresh the details list directly.
     */
    private ScoreDetailFragment scoreDetailFragment;

    /**
     * Both the tab listener and the page listener call showGuide for the same switch, so this
     * field, once set, stops a second guide in the same activity.
     */
    private GuideDialog dialog;

    /**
     * 跳转到该Activity
     */
    public static void startActivity(Context context, String activityFlow) {
        Intent intent = new Intent(context, ExerciseScoreActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        // Started without a result, so nothing is returned to the caller.
        context.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_score;
    }

    @Override
    protected void init() {
        activityFlow = getIntent().getStringExtra("activityFlow");
    }


    @Override
    protected void initViews() {
        titleTv.setText(R.string.title_exercise_score);

        List<BaseNewLazyLoadFragment> list = new ArrayList<>();
        list.add(ExerciseAverageScoreFragment.getInstance());
        // Order matters: index 0 is the average tab and index 1 the details tab, which canSearch
        // and showGuide rely on.
        list.add(scoreDetailFragment = ScoreDetailFragment.getInstance());
        String[] names = {"评价均分", "评分详情"};
        SimpleFragmentPagerAdapter adapter =
                new SimpleFragmentPagerAdapter(getSupportFragmentManager(), names, list);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        // Tab taps and page swipes both run showGuide and canSearch, through this listener and the
        // page listener below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                showGuide(position);
                canSearch(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showGuide(position);
                canSearch(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other actions to
                // their default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    scoreDetailFragment.onRefresh();
                    UiUtils.hideKeyboard(ExerciseScoreActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void canSearch(int position) {
        // Search only applies to the details tab; any other position leaves the icon as it is, so
        // before the first tab change it keeps its layout visibility.
        if (position == 0) {
            searchIv.setVisibility(View.GONE);
        } else if (position == 1) {
            searchIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 第一次打开评分详情 弹出使用说明
     *
     * @param position 选中的
     */
    private void showGuide(int position) {
        // The guide is shown only on the details tab, only while the stored flag is still true,
        // and only if this activity has not shown it yet. The flag is cleared right after showing,
        // so later launches skip it.
        if (position == 1 && SPUtil.getBoolean("is_first_score_detail", true) && dialog == null) {
            dialog = new GuideDialog();
            dialog.show(getSupportFragmentManager(), TAG);
            SPUtil.put("is_first_score_detail", false);
        }
    }

    public String getActivityFlow() {
        return activityFlow;
    }

    public String getSearchText() {
        // Cancel clears the field, so this is empty once the search bar is closed.
        return UiUtils.getETStr(clearEditText);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // Focus is switched back on here because cancel turns focusability off.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(ExerciseScoreActivity.this);

                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Refreshes only when the trimmed text is non-empty, so closing an empty search
                // does not reload the list.
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())) {
                    clearEditText.setText("");
                    scoreDetailFragment.onRefresh();
                }
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(ExerciseScoreActivity.this);
                break;
        }
    }

}
