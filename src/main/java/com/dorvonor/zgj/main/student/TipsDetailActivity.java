/*
 * Shows one notice's detail page in a WebView. initView picks the endpoint URL and screen title
 * from the "type" extra and stores the "recordFlow" extra. initdata then posts that id to the
 * chosen endpoint and loads the returned Android detail URL, or shows a toast when the response
 * has none. initView must run before initdata because it sets url and data.
 */
package com.dorvonor.zgj.main.student;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.NoticesDetailData;

public class TipsDetailActivity extends BaseActivity {

    /**
     * Values for the "type" extra; initView's switch maps STUDENT_LIVE_DYNAMIC and MESSAGE_NOTIFY
     * to an endpoint and a title.
     */
    public static final int STUDENT_LIVE_DYNAMIC = 0;
    public static final int TEACHER_LIVE_DYNAMIC = 1;
    public static final int MESSAGE_NOTIFY = 2;
    private ImageView iReturn;
    private TextView vTitle_center;
    private WebView vMyweb;
    private String data;
    public String title;
    public String url;
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tips_detail);

        initView();
        initdata();
    }

    private void initView() {
        vTitle_center = (TextView) findViewById(R.id.title);
        vTitle_center.setVisibility(View.VISIBLE);

        vMyweb = (WebView) findViewById(R.id.myweb_wv);
        vMyweb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        vMyweb.getSettings().setJavaScriptEnabled(true);
        vMyweb.getSettings().setSupportZoom(true);
        vMyweb.getSettings().setBuiltInZoomControls(true);
        vMyweb.getSettings().setDisplayZoomControls(false);
        // Together with the wide viewport and overview mode below, this fits pages to the screen
        // width; pinch zoom stays on but the zoom buttons are hidden.
        vMyweb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        vMyweb.getSettings().setDomStorageEnabled(true);
        vMyweb.getSettings().setUseWideViewPort(true);
        vMyweb.getSettings().setLoadWithOverviewMode(true);

        Intent intent = getIntent();

        // With no "type" extra the screen behaves as a student notice.
        type = intent.getIntExtra("type", STUDENT_LIVE_DYNAMIC);
        switch (type) {
            case STUDENT_LIVE_DYNAMIC:
                url = "https://apps.health-training.example:8000/jszyapp/res/jszy/zpNoticeDetail";
                title = "住培资讯";
                break;

            case MESSAGE_NOTIFY:
                url = "https://apps.health-training.example:8000/jszyapp/res/jszy/sysNoticeDetail";
                title = "消息通知";
                break;
        }

        vTitle_center.setText(title);
        // Id of the notice to fetch, sent by initdata.
        data = intent.getStringExtra("recordFlow");
    }

    private void initdata() {
        HttpParams params = new HttpParams();
        params.put("recordFlow", data, new boolean[0]);
        // The same id is also sent as infoFlow.
        params.put("infoFlow", data, new boolean[0]);
        params.put("userFlow", app.getUserInfoEntity().getUserFlow(), new boolean[0]);
        params.put("roleId", SPUtil.getRoleId(), new boolean[0]);
        OkGo.<NoticesDetailData>post(url)
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<NoticesDetailData>() {
                    @Override
                    public void onSuccess(Response<NoticesDetailData> response) {
                        // An empty or null detail URL shows the toast and leaves the WebView
                        // blank.
                        if (TextUtils.isEmpty(response.body().getAndroidDetailUrl())) {
                            Toast.makeText(TipsDetailActivity.this, "暂无内容", Toast.LENGTH_LONG).show();
                            return;
                        }
                        vMyweb.loadUrl(response.body().getAndroidDetailUrl());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
