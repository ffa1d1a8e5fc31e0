package com.github.calnevio.translation.opera.net;

/**
 * An HTTP response: its status code, headers and body.
 */
public class OperaResponse {
    private final int code;
    private final HttpHeaders headers;
    private final String body;

    public OperaResponse(int code, HttpHeaders headers, String body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public int code() {
        return this.code;
    }

    public HttpHeaders headers() {
        return this.headers;
    }

    public String body() {
        return this.body;
    }
}
