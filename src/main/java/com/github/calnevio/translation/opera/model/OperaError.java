package com.github.calnevio.translation.opera.model;

import com.google.gson.JsonElement;
import lombok.Getter;

/**
 * An error answered by OPERA or by the server, with the request that caused it.
 */
@Getter
public class OperaError extends OperaObject {
    private String code;
    private String message;
    private JsonElement param;

    public static OperaError builder() {
        return new OperaError();
    }

    public OperaError build() {
        return this;
    }

    public OperaError message(String message) {
        this.message = message;
        return this;
    }

    public OperaError param(JsonElement param) {
        this.param = param;
        return this;
    }
}
