/* Stand-in for OkGo 3.x (not served by any registry): an ordered set of request headers. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** A null key or value is ignored. */
    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        if (headers != null) headersMap.putAll(headers.headersMap);
    }
}
