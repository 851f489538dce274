// Stand-in for Android Query (com.androidquery.callback.AjaxStatus): the outcome of an ajax call.
package com.androidquery.callback;

public class AjaxStatus {
    /**
     * Code given when no HTTP answer came back.
     */
    static final int NETWORK_ERROR = -101;

    private final int code;

    AjaxStatus(int code) {
        this.code = code;
    }

    /**
     * The HTTP status code, or NETWORK_ERROR.
     */
    public int getCode() {
        return code;
    }
}
