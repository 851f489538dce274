/*
 * Exam page screen built on the com.tencent.smtt WebView. startActivity packs the url and title
 * extras. onCreate builds the WebView in code, configures it and loads url, and onDestroy stops
 * and frees it. mWebView is a field so that onDestroy reaches the same instance.
 */
package com.dorvonor.zgj.main.student.ckks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;

/**
 * Shows an online exam page (the "url" extra) under the "title" extra.
 */
public class CKKSX5WebActivity extends BaseActivity {
    private WebView mWebView;

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, so context should be an Activity.
     */
    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, CKKSX5WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckks_x5_web);

        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The WebView is created in code and added to the container.
        mWebView = new WebView(this);
        ((FrameLayout) findViewById(R.id.fl_web)).addView(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are on so the exam page's scripts can run and keep state.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_DEFAULT uses cached content when it is still valid and the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // The exam's own links stay inside this page.
                return false;
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Loading stops before destroy, and both run before super.onDestroy while the WebView is
        // still attached.
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
    }
}
