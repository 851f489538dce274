/*
 * Shows the title 关于, the application label from the package manager and the version name from
 * Utils; the back button finishes the screen.
 */
package com.dorvonor.zgj.main.student;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.Utils;
import com.dorvonor.zgj.base.BaseActivity;

/**
 * 关于: the app's name and installed version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or each lookup returns null.
        setContentView(R.layout.activity_about);

        ((TextView) findViewById(R.id.title)).setText("关于");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + Utils.getVersionName(this));
    }
}
