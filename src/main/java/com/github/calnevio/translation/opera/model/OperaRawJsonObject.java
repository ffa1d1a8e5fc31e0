package com.github.calnevio.translation.opera.model;

import com.google.gson.JsonObject;

/**
 * Wrapper holding a raw JSON object.
 */
public class OperaRawJsonObject extends OperaObject {
    /**
     * Package-private so the deserializer in this package can assign it directly.
     */
    JsonObject json;
}
