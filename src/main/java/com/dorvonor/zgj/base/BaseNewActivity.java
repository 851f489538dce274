/*
 * Base activity that gives every screen the same setup order: portrait orientation, the subclass
 * layout, ButterKnife view binding, the optional white status bar, then init, initViews,
 * initListener and initData in that sequence. Because binding runs before initViews, subclasses
 * can use their bound fields there. onDestroy undoes the binding, cancels OkGo requests tagged
 * with this activity, removes it from the App's activity list and unregisters it from EventBus.
 * pageIndex and pageSize hold paging state for subclasses that load lists.
 */
package com.dorvonor.zgj.base;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.App;
import com.dorvonor.zgj.view.DialogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * UI基类
 * <p>
 */
public abstract class BaseNewActivity extends BaseActivity {
    public App app;
    //设置分页查询相关参数
    protected int pageIndex = 1;
    protected final String TAG = this.getClass().getSimpleName();
    protected int pageSize = 10;
    //用于设置ButterKnife 绑定的view
    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
        //设置主要布局
        setContentView(getLayoutId());
        //初始化ButterKnife
        unbinder = ButterKnife.bind(this);
        app = (App) getApplication();
        //用于设置状态栏是否为灰色主题
        if (isGrayBar()) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        }
        //初始化其他信息
        init();
        //初始化view
        initViews();
        //初始化监听事件
        initListener();
        //初始化其他数据
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Requests started with this activity as their tag are cancelled, so they stop once the
        // screen is gone.
        OkGo.cancelTag(App.getInstance().getOkHttpClient(), this);
        App.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    protected abstract int getLayoutId();

    protected boolean isGrayBar() {
        return false;
    }

    /**
     * 初始化其他信息
     */
    protected abstract void init();

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 初始化其他数据
     */
    protected abstract void initData();

    /**
     * 设置监听数据
     */
    protected abstract void initListener();


    protected void showConfirmDialog() {
        DialogUtil.shoTipDialog(this, "提示", "还有信息尚未完成，确认退出？", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }


}
