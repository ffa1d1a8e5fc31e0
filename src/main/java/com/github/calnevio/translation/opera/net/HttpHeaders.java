package com.github.calnevio.translation.opera.net;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * HTTP headers, their names compared case-insensitively.
 */
public final class HttpHeaders {
    private final Map<String, List<String>> headerMap;

    private HttpHeaders(Map<String, List<String>> headerMap) {
        this.headerMap = headerMap;
    }

    public static HttpHeaders of(Map<String, List<String>> headerMap) {
        Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headerMap.forEach((name, values) -> {
            if (name != null) {
                map.put(name, values);
            }
        });
        return new HttpHeaders(Collections.unmodifiableMap(map));
    }

    public Map<String, List<String>> map() {
        return this.headerMap;
    }
}
