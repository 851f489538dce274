// Stand-in for OkGo 3.x (com.lzy.okgo.callback.AbsCallback): the callback a request reports to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import okhttp3.Call;

/**
 * convertResponse runs on OkHttp's thread; all other methods run on the main thread, in the order
 * onStart, then onSuccess or onError, then onFinish.
 */
public abstract class AbsCallback<T> {
    private volatile Call call;

    /**
     * Set by the request that runs this callback; a cancelled call delivers nothing.
     */
    public final void setCall(Call call) {
        this.call = call;
    }

    protected final boolean isCanceled() {
        Call current = call;
        return current != null && current.isCanceled();
    }

    /**
     * Turns the HTTP response into the body handed to onSuccess. Whatever it throws goes to onError.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }
}
