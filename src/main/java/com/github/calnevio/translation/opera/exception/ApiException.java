/*
 * Carries an error answer; operaError attaches the parsed OperaError and returns the same
 * exception, so it can be built and thrown in one expression.
 */
package com.github.calnevio.translation.opera.exception;

import com.github.calnevio.translation.opera.model.OperaError;

/**
 * An error answered by OPERA or by the server.
 */
public class ApiException extends OperaException {
    private static final long serialVersionUID = 1L;

    public ApiException(String message, String code, Integer statusCode, Throwable cause) {
        super(message, code, statusCode, cause);
    }

    public ApiException operaError(OperaError operaError) {
        setOperaError(operaError);
        return this;
    }
}
