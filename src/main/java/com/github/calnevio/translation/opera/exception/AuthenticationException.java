package com.github.calnevio.translation.opera.exception;

/**
 * The server refused the request's credentials (HTTP 401).
 */
public class AuthenticationException extends OperaException {
    private static final long serialVersionUID = 1L;

    public AuthenticationException(String message, String code, Integer statusCode) {
        super(message, code, statusCode, null);
    }
}
