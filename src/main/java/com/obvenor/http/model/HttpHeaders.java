package com.obvenor.http.model;

import java.util.HashMap;

/**
 * A named set of request headers; put replaces an earlier value under the same name.
 */
public class HttpHeaders {

    public final HashMap<String, String> headersMap = new HashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    @Override
    public String toString() {
        return headersMap.toString();
    }
}
