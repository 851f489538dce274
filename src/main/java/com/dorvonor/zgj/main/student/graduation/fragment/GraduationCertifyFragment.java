/*
 * Shows the user's graduation certificate image in a web view and fetches the certificate record
 * for the stored user on lazy load and on each pull-to-refresh. The web view is created in
 * initViews, added to the frame container and reused by every request. A non-empty image address
 * is loaded into it, while an empty one swaps the frame for the empty layout. The refresh spinner
 * is turned on during view setup and turned off in onFinish when a request ends. onDestroy
 * detaches and destroys the web view and clears the field.
 */
package com.dorvonor.zgj.main.student.graduation.fragment;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseNewLazyLoadFragment;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.GraduationScoreEntity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import butterknife.BindView;

/**
 * 结业证书
 */

public class GraduationCertifyFragment extends BaseNewLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Injected by the generated binding class after inflation; the empty layout is instead looked
     * up by hand in initViews.
     */
    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Built in code rather than declared in the layout, and set back to null by destroy.
     */
    private WebView mWebView;

    private View emptyLayout;

    public static GraduationCertifyFragment getInstance() {
        return new GraduationCertifyFragment();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the score screen's layout; the no-data text is overridden in initViews.
        return R.layout.fragment_graduation_score;
    }

    @Override
    protected void init() {
        super.init();
        // These flags change the whole hosting activity window, not just this fragment, so they
        // also apply while the other tab is showing.
        Window window = getActivity().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        window.setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        tvNoData.setText(R.string.no_graduation_score);
        // The spinner shows at once so the first lazy load has visible progress.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.main_tone));
        initWebView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void lazyLoad() {
        requestData();
    }

    private void requestData() {
        OkGo.<GraduationScoreEntity>get("https://apps.training-portal.example:8000/jszyapp/res/jszy/showCertificate")
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new SimpleJsonCallBack<GraduationScoreEntity>() {
                    @Override
                    public void onSuccess(Response<GraduationScoreEntity> response) {
                        String imgUrl = response.body().imgUrl;
                        // A null or empty image address counts as no certificate. Otherwise the
                        // web view navigates straight to that address.
                        if (!TextUtils.isEmpty(imgUrl)) {
                            frameContainer.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            mWebView.loadUrl(imgUrl);
                        } else {
                            frameContainer.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clears the spinner once the request ends, whether it succeeded or
                        // failed.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Uses the fragment's context and fills the certificate frame; all settings below are
        // applied before any load.
        mWebView = new WebView(getContext());
        frameContainer.addView(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setUseWideViewPort(true);//适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);

        // Network images are blocked while the page loads and unblocked in onPageFinished, so the
        // page renders before its images load.
        webSettings.setBlockNetworkImage(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Load errors are only logged. The empty layout is not shown, so a failed page
                // leaves the frame visible.
                Log.i("打印日志", "网页加载失败");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the web view follow links itself instead of handing them
                // elsewhere.
                return false;
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    /**
     * The view is first detached from its parent, then loading is stopped, JavaScript turned off,
     * children removed and the view destroyed. Setting the field to null makes a second call do
     * nothing.
     */
    private void destroy() {
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the same request; this screen has no paging.
        requestData();
    }
}
