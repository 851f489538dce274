/*
 * Base for activities. onCreate caches the App and registers the page with it, and onDestroy
 * unregisters it. Subclasses share one Gson, which backs an AQuery Transformer, along with paging
 * defaults and empty init hooks they may override. After login, startTimer schedules a push-config
 * request, and its reply can show a PushDialog on whichever page App reports in front.
 */
package com.dorvonor.zgj.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.androidquery.callback.Transformer;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.App;
import com.dorvonor.zgj.app.util.PushDialog;
import com.dorvonor.zgj.app.util.Url;
import com.dorvonor.zgj.bean.PUSHDATA;

/**
 * Activity基类
 * <p>
 * Registers every page with App from onCreate to onDestroy, so App can close them all.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * 登录后多久取一次推送配置（毫秒）
     */
    private static final long PUSH_DELAY = 2000;

    protected App app;
    protected Gson gson = new Gson();
    /**
     * Uses the runtime class name, so each subclass gets its own tag.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Page numbers here start at 1, not 0.
     */
    protected int pageIndex = 1;
    protected int pageSize = 10;
    /**
     * AQuery请求的解析器：用Gson把返回内容转成回调的类型
     */
    protected Transformer t = new Transformer() {
        @Override
        public <T> T transform(String url, Class<T> type, String body) {
            // Gson parses the body for every requested type; a body that does not fit the type
            // makes fromJson throw.
            return gson.fromJson(body, type);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getApplication();
        // Runs after super.onCreate once app is set; onDestroy removes the page again, so
        // destroyed pages leave App's list.
        app.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.removeActivity(this);
    }

    protected void init() {
    }

    /**
     * After a recreation, takes out the fragments restored into the container, so the page adds
     * its own ones once.
     */
    protected void removeRestoredFragments(int containerId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // getFragments can include fragments of other containers. Only those whose id equals
        // containerId are removed, since a fragment added to a container takes that container's
        // id.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == containerId) ft.remove(fragment);
        }
        // The commit is queued, and later transactions run after it, so fragments added afterwards
        // are not removed.
        ft.commit();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * 返回按钮（布局里的 android:onClick="doBack"）
     */
    public void doBack(View view) {
        onBackPressed();
    }

    /**
     * 登录成功后调用：稍后取推送配置，需要推送时在最前面的页面弹出推送图片。
     * Failures stay silent, the push is optional.
     */
    public void startTimer() {
        // Posted on the main looper, so the request and its dialog start on the UI thread wherever
        // startTimer is called from.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getPushData();
            }
        }, PUSH_DELAY);
    }

    private void getPushData() {
        OkGo.<PUSHDATA>get(Url.APPPUSHEXAM).execute(new SimpleJsonCallBack<PUSHDATA>() {
            @Override
            public void onSuccess(Response<PUSHDATA> response) {
                PUSHDATA pushData = response.body();
                // The dialog goes on whichever page is in front when the reply arrives, which may
                // not be the page that started the timer.
                Activity activity = App.getInstance().getCurrentActivity();
                // isPush must be exactly "Y". A finishing activity is skipped, because a dialog
                // attached to it can fail to show.
                if (pushData != null && "Y".equals(pushData.getIsPush())
                        && activity != null && !activity.isFinishing()) {
                    new PushDialog(activity, R.style.dialog, pushData.getAndroidDownUrl(),
                            pushData.getPushImgUrl()).show();
                }
            }

            @Override
            public void onError(Response<PUSHDATA> response) {
            }
        });
    }
}
