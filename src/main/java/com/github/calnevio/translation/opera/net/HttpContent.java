/*
 * Wraps a body's bytes; the array is stored and returned as given, not copied, so changes to it
 * show through.
 */
package com.github.calnevio.translation.opera.net;

/**
 * The body sent with a request.
 */
public final class HttpContent {
    private final byte[] byteArrayContent;

    HttpContent(byte[] byteArrayContent) {
        this.byteArrayContent = byteArrayContent;
    }

    public byte[] byteArrayContent() {
        return this.byteArrayContent;
    }
}
