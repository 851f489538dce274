/*
 * Hosts two tabs for one activity, enrolled students and signed-in students; each is a fragment
 * that reads activityFlow and the search text from this screen when it loads. startActivity passes
 * the activity flow through the Intent, init reads it back, and initViews builds the fragments and
 * ties the ViewPager to the TabLayout. The search icon swaps the title bar for a search box.
 * Submitting a search, or cancelling one that had text, marks every fragment unloaded and asks
 * only the visible one to load again.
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
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.base.BaseNewActivity;
import com.dorvonor.zgj.base.BaseNewLazyLoadFragment;
import com.dorvonor.zgj.main.teacher_new.adapter.SimpleFragmentPagerAdapter;
import com.dorvonor.zgj.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ActivityStuListActivity extends BaseNewActivity {

    /**
     * These views are assigned by ActivityStuListActivity_ViewBinding, which is why they are not
     * private; unbind sets them back to null.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView searchIv;
    RelativeLayout titleLayout;
    ClearEditText clearEditText;
    TextView cancelTv;
    LinearLayout searchLayout;
    ImageView backIv;
    TextView titleTv;
    /**
     * Public so the fragments can read it directly. It is null if the activity was started without
     * the "activityFlow" extra.
     */
    public String activityFlow;
    private List<BaseNewLazyLoadFragment> fragmentList;
    /**
     * Index of the selected page, changed only in onPageSelected. It starts at 0, which matches
     * the pager's first page, and Refresh uses it to pick the fragment that reloads right away.
     */
    private int currentFragmentPosition;

    public static void startActivity(Context context,String activityFlow){
        Intent intent = new Intent(context,ActivityStuListActivity.class);
        intent.putExtra("activityFlow",activityFlow);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        activityFlow = getIntent().getStringExtra("activityFlow");
    }

    @Override
    protected void initViews() {
        titleTv.setText(R.string.show_stu);
        fragmentList = new ArrayList<>();

        // List order sets tab order: index 0 is the enrolment list and index 1 the sign-in list,
        // matching the title array and currentFragmentPosition.
        fragmentList.add(ActivityEnterStuFragment.getInstance());
        fragmentList.add(ActivitySignedStuFragment.getInstance());

        String[] title = {"报名学员", "签到学员"};
        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), title, fragmentList);
        viewPager.setAdapter(simpleFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // All three callbacks are empty; page changes reach this screen only through
        // onPageSelected below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentFragmentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is consumed. Other actions return false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Refresh();
                    UiUtils.hideKeyboard(ActivityStuListActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    public String getActivityFlow(){
        return activityFlow;
    }

    public String getSearchText(){
        // Read by both fragments on each request, so the current box content becomes the searchStr
        // filter.
        return UiUtils.getETStr(clearEditText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_score;
    }

    /**
     * Called by the binding's click listeners for the back icon, search icon and cancel text.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // Making the box focusable again undoes the setFocusable(false) done on cancel, so
                // focus and the keyboard work on the next search.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(ActivityStuListActivity.this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Reloads only if there was text to clear. Cancelling an empty or whitespace-only
                // search leaves both lists as they are.
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())) {
                    clearEditText.setText("");
                    Refresh();
                }
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);
                //隐藏输入法
                UiUtils.hideKeyboard(ActivityStuListActivity.this);
                break;
           default:
               break;

        }
    }
    /**
     * Every fragment is marked unloaded first, so neither keeps a loaded state from the previous
     * search text. Then isCanLoadData is called only on the fragment at currentFragmentPosition.
     */
    private void Refresh() {
        //重新加载数据
        for (BaseNewLazyLoadFragment fragment : fragmentList){
            fragment.setLoaded(false);
        }
        fragmentList.get(currentFragmentPosition).isCanLoadData();
    }
}
