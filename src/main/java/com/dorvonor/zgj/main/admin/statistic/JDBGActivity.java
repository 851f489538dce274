/*
 * Shows the inbound and outbound student lists for one session number as two tabbed pages in a
 * ViewPager. startActivity puts the session number into the intent, and init reads it back and
 * hands it to both fragments in one shared Bundle. initViews then pages those fragments, taking
 * tab titles from titles. The onCreate steps must run in order: bind views, build the fragments,
 * then set the adapter that reads the fragment list.
 */
package com.dorvonor.zgj.main.admin.statistic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.main.admin.statistic.fragment.InStudentFragment;
import com.dorvonor.zgj.main.admin.statistic.fragment.OutStudentFragment;

import java.util.ArrayList;
import java.util.List;

public class JDBGActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Indexed by page position, so its order must match the order in which init adds fragments;
     * position 0 is InStudentFragment.
     */
    String[] titles = {"转入学员", "转出学员"};
    private List<Fragment> fragments = new ArrayList<>();
    private String sessionNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdbg);
        ButterKnife.bind(this);
        init();
        initViews();
        initListener();
        initData();
    }

    /**
     * The extra key sessionNumber must match the key init reads back.
     */
    public static void startActivity(Activity activity,String sessionNumber){
        Intent intent = new Intent(activity,JDBGActivity.class);
        intent.putExtra("sessionNumber",sessionNumber);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        sessionNumber = getIntent().getStringExtra("sessionNumber");
        // The same Bundle is given to both fragments, and each reads sessionNumber from its
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putString("sessionNumber",sessionNumber);
        InStudentFragment inStudentFragment = new InStudentFragment();
        OutStudentFragment outStudentFragment = new OutStudentFragment();
        inStudentFragment.setArguments(bundle);
        outStudentFragment.setArguments(bundle);
        fragments.add(inStudentFragment);
        fragments.add(outStudentFragment);
    }

    @Override
    protected void initViews() {
        // The adapter takes pages by position and its count from the list, so both fragments must
        // already be added when it is set.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tablayout.setupWithViewPager(viewpager);
        tvTitle.setText(R.string.JDBG);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Wired to iv_back by the binding class, which calls this method on a debounced click.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
