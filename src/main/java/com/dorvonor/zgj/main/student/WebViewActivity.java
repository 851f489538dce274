/*
 * Loads the url extra in a WebView with JavaScript and DOM storage on. Navigation stays in the
 * screen, and each received page title is copied into the title bar.
 */
package com.dorvonor.zgj.main.student;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;

/**
 * Shows the page of the "url" extra; the title bar takes the page's own title.
 */
public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // Final so the WebChromeClient below can capture it.
        final TextView tvTitle = (TextView) findViewById(R.id.title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Together with overview mode, a wide viewport lets a page laid out wider than the screen
        // shrink to fit.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        // Loading starts only after both clients are set, so the first page's title and links are
        // already handled.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
