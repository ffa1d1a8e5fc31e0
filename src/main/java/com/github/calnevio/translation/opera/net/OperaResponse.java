package com.github.calnevio.translation.opera.net;

/**
 * An HTTP response: its status code and body.
 */
public class OperaResponse {
    private final int code;
    private final String body;

    public OperaResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return this.code;
    }

    public String body() {
        return this.body;
    }
}
