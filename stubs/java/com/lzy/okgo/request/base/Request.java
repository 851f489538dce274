// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request): builder of a request and its run on OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * @param <T> type of the body handed to the callback
 * @param <R> the request's own type, returned by the builder methods
 */
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                this.params.put(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return self();
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    /**
     * The OkHttp request for url, params and tag.
     */
    protected abstract okhttp3.Request generateRequest();

    /**
     * onStart on the main thread, the call on OkHttp's threads with convertResponse there, then
     * onSuccess or onError and onFinish on the main thread. A failure, a status outside 2xx or an
     * exception from convertResponse goes to onError. A cancelled call delivers nothing.
     */
    public void execute(final AbsCallback<T> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(Request.this);
                }
            });
        }
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        } catch (RuntimeException e) {
            deliver(null, callback, Response.<T>error(e));
            return;
        }
        callback.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    result = Response.success(callback.convertResponse(response));
                } catch (Throwable e) {
                    result = Response.error(e);
                } finally {
                    response.close();
                }
                deliver(call, callback, result);
            }
        });
    }

    private void deliver(final Call call, final AbsCallback<T> callback, final Response<T> result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
