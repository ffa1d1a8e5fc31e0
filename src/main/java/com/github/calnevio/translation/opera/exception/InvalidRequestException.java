package com.github.calnevio.translation.opera.exception;

import com.google.gson.JsonElement;
import lombok.Getter;

/**
 * The server found the request invalid or what it asked for missing (HTTP 400 and 404).
 */
@Getter
public class InvalidRequestException extends OperaException {
    private static final long serialVersionUID = 1L;

    private final transient JsonElement param;

    public InvalidRequestException(String message, JsonElement param, String code, Integer statusCode,
                                   Throwable cause) {
        super(message, code, statusCode, cause);
        this.param = param;
    }
}
