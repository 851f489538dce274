// Stand-in for Android Query (com.androidquery.callback.Transformer): turns a response body into the callback's type.
package com.androidquery.callback;

public interface Transformer {

    <T> T transform(String url, Class<T> type, String body);
}
