/*
 * Header map made immutable by Map.copyOf, which rejects null keys and values; the value lists
 * themselves are not copied.
 */
package com.github.calnevio.translation.opera.net;

import java.util.List;
import java.util.Map;

/**
 * The HTTP headers of a request.
 */
public final class HttpHeaders {
    private final Map<String, List<String>> headerMap;

    private HttpHeaders(Map<String, List<String>> headerMap) {
        this.headerMap = headerMap;
    }

    public static HttpHeaders of(Map<String, List<String>> headerMap) {
        return new HttpHeaders(Map.copyOf(headerMap));
    }

    public Map<String, List<String>> map() {
        return this.headerMap;
    }
}
