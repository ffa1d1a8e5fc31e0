package com.github.calnevio.translation.opera.exception;

/**
 * The server could not be reached, or the request could not be built.
 */
public class ApiConnectionException extends OperaException {
    private static final long serialVersionUID = 1L;

    public ApiConnectionException(String message) {
        super(message, null, 0, null);
    }
}
