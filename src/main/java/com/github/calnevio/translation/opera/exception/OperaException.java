/*
 * Base of the library's checked exceptions: subclasses pass message, code, HTTP status and cause
 * through one constructor, and the OperaError can be attached after construction.
 */
package com.github.calnevio.translation.opera.exception;

import com.github.calnevio.translation.opera.model.OperaError;
import lombok.Getter;
import lombok.Setter;

@Getter
public abstract class OperaException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * The error that OPERA or the server answered with, if any.
     */
    @Setter
    private transient OperaError operaError;

    private final String code;

    private final Integer statusCode;

    protected OperaException(String message, String code, Integer statusCode, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.statusCode = statusCode;
    }
}
