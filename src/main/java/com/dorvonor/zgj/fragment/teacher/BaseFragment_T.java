/*
 * Teacher-side base fragment adding t, a Transformer that turns AQuery response bodies into the
 * requested type.
 */
package com.dorvonor.zgj.fragment.teacher;

import com.androidquery.callback.Transformer;
import com.google.gson.Gson;
import com.dorvonor.zgj.fragment.student.BaseFragment;

/**
 * 带教端Fragment基类
 */
public class BaseFragment_T extends BaseFragment {
    /**
     * AQuery请求的解析器：用Gson把返回内容转成回调的类型
     */
    protected Transformer t = new Transformer() {
        @Override
        public <T> T transform(String url, Class<T> type, String body) {
            // Builds a new Gson per response; malformed JSON makes fromJson throw
            // JsonSyntaxException.
            return new Gson().fromJson(body, type);
        }
    };
}
