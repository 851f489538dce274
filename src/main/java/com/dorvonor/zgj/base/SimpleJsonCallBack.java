/*
 * Parses each OkGo response body with Gson into the type argument a subclass gives, then checks
 * the result when it is a BaseData. Its data count is kept in dataCount for list callbacks, and
 * any result id other than 200 becomes an IllegalStateException carrying the server's result type
 * text. onError shows that text as a toast, or a generic network message for any other failure.
 */
package com.dorvonor.zgj.base;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.dorvonor.zgj.app.util.App;
import com.dorvonor.zgj.bean.BaseData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 使用Gson带泛型解析
 */

public abstract class SimpleJsonCallBack<T> extends AbsCallback<T> {
    protected int dataCount;

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null)
            return null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type genType = getClass().getGenericSuperclass();
        // The first type argument of the immediate superclass is the target, so a callback must be
        // created as a subclass whose direct parent has a concrete type, e.g. new
        // DialogJsonCallback<Foo>(ctx) {}.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        T t = gson.fromJson(jsonReader, type);
        if (t instanceof BaseData) {
            BaseData baseData = (BaseData) t;
            //dataCount为接口返回集合条目
            if (baseData.getDataCount() != null)
                dataCount = baseData.getDataCount();
            //resultId不等于200说明有错
            if (baseData.getResultId() != 200) {
                throw new IllegalStateException(baseData.getResultType());
            }
        }
        return t;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable exception = response.getException();
        if (exception instanceof IllegalStateException) {
            Toast.makeText(App.getInstance(), exception.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(App.getInstance(), "数据获取失败,请检测您的网络", Toast.LENGTH_LONG).show();
        }
    }
}
