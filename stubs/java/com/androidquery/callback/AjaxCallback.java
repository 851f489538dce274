// Stand-in for Android Query (com.androidquery.callback.AjaxCallback): one HTTP call, its settings and its answer.
package com.androidquery.callback;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests go through OkGo's shared OkHttp client, copied with this call's timeouts by client(),
 * while Android Query runs them on its own HTTP stack.
 */
public class AjaxCallback<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    /**
     * Timeout in milliseconds for calls that set none; 0 keeps the client's own.
     */
    private static int defaultTimeout;

    private String url;
    private Class<T> type;
    private int timeout;
    private Map<String, ?> params;
    private int method;

    public static void setTimeout(int timeout) {
        defaultTimeout = timeout;
    }

    public AjaxCallback<T> url(String url) {
        this.url = url;
        return this;
    }

    public AjaxCallback<T> type(Class<T> type) {
        this.type = type;
        return this;
    }

    public AjaxCallback<T> timeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public AjaxCallback<T> params(Map<String, ?> params) {
        this.params = params;
        return this;
    }

    public AjaxCallback<T> method(int method) {
        this.method = method;
        return this;
    }

    /**
     * Called on the main thread with the parsed body, or with null when the call failed, the
     * status was not 2xx or the body could not be parsed.
     */
    public void callback(String url, T object, AjaxStatus status) {
    }

    /**
     * Runs the call on OkGo's client (GET with the params in the query, or a POST form for
     * AQuery.METHOD_POST), shows the dialog while it runs, and parses the body with the
     * transformer, or with Gson when there is none.
     */
    public void async(final Transformer transformer, final Dialog progress) {
        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
        Call call;
        try {
            call = client().newCall(buildRequest());
        } catch (RuntimeException e) {
            deliver(null, new AjaxStatus(AjaxStatus.NETWORK_ERROR), progress);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, new AjaxStatus(AjaxStatus.NETWORK_ERROR), progress);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T object = null;
                try {
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        // Without a transformer this stub hands every type to Gson, String and
                        // JSONObject included; Android Query reads its built-in types, such as
                        // String, JSONObject, JSONArray and byte[], itself and needs a transformer
                        // only for other classes.
                        object = transformer != null ? transformer.transform(url, type, body)
                                : GSON.fromJson(body, type);
                    }
                } catch (Exception e) {
                    object = null;
                } finally {
                    response.close();
                }
                deliver(object, new AjaxStatus(response.code()), progress);
            }
        });
    }

    private OkHttpClient client() {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        int ms = timeout > 0 ? timeout : defaultTimeout;
        if (ms <= 0) {
            return client;
        }
        return client.newBuilder()
                .connectTimeout(ms, TimeUnit.MILLISECONDS)
                .readTimeout(ms, TimeUnit.MILLISECONDS)
                .writeTimeout(ms, TimeUnit.MILLISECONDS)
                .build();
    }

    private Request buildRequest() {
        if (method == AQuery.METHOD_POST) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    if (entry.getValue() != null) {
                        form.add(entry.getKey(), entry.getValue().toString());
                    }
                }
            }
            return new Request.Builder().url(url).post(form.build()).build();
        }
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    httpUrl.addQueryParameter(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        return new Request.Builder().url(httpUrl.build()).get().build();
    }

    private void deliver(final T object, final AjaxStatus status, final Dialog progress) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                callback(url, object, status);
            }
        });
    }
}
