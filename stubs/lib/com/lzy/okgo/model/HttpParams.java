// Stand-in for OkGo 3 (com.lzy.okgo): the form parameters of a request, in the order put.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {
    /** A key put again replaces its value; a null value is kept but not sent. */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null) urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }
}
