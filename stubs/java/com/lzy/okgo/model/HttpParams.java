// Stand-in for OkGo 3.x (com.lzy.okgo.model.HttpParams): request parameters, text values and files.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<String, List<String>>();
    // transient: screens log their params with Gson, which may not look into java.io.File here
    public final transient LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<String, List<File>>();

    /**
     * Without a flag, or with true, the value replaces the key's earlier values; with false it is
     * added to them. A null key or value is left out.
     */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace(isReplace)) {
            values = new ArrayList<String>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, File file) {
        if (key == null || file == null) {
            return;
        }
        List<File> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<File>();
            fileParamsMap.put(key, files);
        }
        files.add(file);
    }

    /**
     * Takes over every value of the other params, each key replacing the same key here.
     */
    public void put(HttpParams params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            urlParamsMap.put(entry.getKey(), new ArrayList<String>(entry.getValue()));
        }
        for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
            fileParamsMap.put(entry.getKey(), new ArrayList<File>(entry.getValue()));
        }
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    private static boolean replace(boolean[] isReplace) {
        return isReplace == null || isReplace.length == 0 || isReplace[0];
    }
}
