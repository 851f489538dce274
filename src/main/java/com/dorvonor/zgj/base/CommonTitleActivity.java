package com.dorvonor.zgj.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvonor.zgj.R;

/**
 * 带标题栏的页面：返回键和标题
 * <p>
 * Its only page is the lecture evaluation, whose layout it supplies. The back key is wired in
 * initViews, so subclasses keep it when they override initListener.
 */
public abstract class CommonTitleActivity extends BaseNewActivity {

    protected ImageView ivBack;
    protected TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture_detail;
    }

    @Override
    protected void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // 0 means no title resource, and the layout's own text stays.
        if (setPageTitle() != 0)
            tvTitle.setText(setPageTitle());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    protected abstract int setPageTitle();
}
