package com.dorvonor.zgj.main.teacher_new;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.androidquery.callback.Transformer;
import com.google.gson.Gson;
import com.dorvonor.zgj.app.util.App;

/**
 * 带教首页Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected App app;
    /**
     * AQuery请求的解析器：用Gson把返回内容转成回调的类型
     */
    protected Transformer t = new Transformer() {
        @Override
        public <T> T transform(String url, Class<T> type, String body) {
            return new Gson().fromJson(body, type);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        app = (App) context.getApplicationContext();
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 设置监听事件
     */
    protected abstract void setListener();
}
