/*
 * Full-screen pager over a list of image URLs or paths, opened at a given index. startActivity
 * packs the list and index into the intent, and onCreate reads them and builds one ImageFragment
 * per entry. It then jumps to the starting page and keeps the title as a 1-based "current/total"
 * counter, which the page listener updates on each page change.
 */
package com.dorvonor.zgj.main.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.fragment.student.ImageFragment;

import java.util.ArrayList;
import java.util.List;

public class BigImageShowActivity extends BaseActivity {

    private int currentPos;
    private HackyViewPager viewPager;
    private TextView tvTitle;
    private ArrayList<String> imgUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image_show_new);
        initIntent();
        initView();
        initListener();
    }

    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so page 2 of 5 shows "3/5".
                tvTitle.setText(String.format("%1$s/%2$s", position + 1, imgUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initIntent() {
        // currentPos falls back to 0 when the extra is missing.
        imgUrls = getIntent().getStringArrayListExtra("imgUrls");
        currentPos = getIntent().getIntExtra("currentPos", 0);
    }

    private void initView() {
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), this.imgUrls);
        viewPager.setAdapter(adapter);
        // This jump happens before initListener adds the page listener, so no callback fires for
        // it, and the title is set by hand just below.
        viewPager.setCurrentItem(this.currentPos);

        tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText(String.format("%1$s/%2$s", currentPos + 1, imgUrls.size()));
    }

    /**
     * FragmentStatePagerAdapter keeps state only for pages near the current one, so memory stays
     * bounded for long lists.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {
        private List<String> imgUrls;

        public MyAdapter(FragmentManager fm, List<String> urls) {
            super(fm);
            this.imgUrls = urls;
        }

        @Override
        public int getCount() {
            return this.imgUrls == null ? 0 : this.imgUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.getInstance(this.imgUrls.get(position));
        }
    }

    public static void startActivity(Context context, ArrayList<String> imgUrls, int currentPos) {
        Intent intent = new Intent(context, BigImageShowActivity.class);
        intent.putStringArrayListExtra("imgUrls", imgUrls);
        intent.putExtra("currentPos", currentPos);
        // The viewer returns no result to the caller.
        context.startActivity(intent);
    }
}
