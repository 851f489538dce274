package com.dorvonor.zgj.fragment.teacher;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.androidquery.callback.Transformer;
import com.google.gson.Gson;
import com.dorvonor.zgj.app.util.App;

/**
 * 带教端Fragment基类
 */
public class BaseFragment_T extends Fragment {
    protected final String TAG = this.getClass().getSimpleName();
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
}
