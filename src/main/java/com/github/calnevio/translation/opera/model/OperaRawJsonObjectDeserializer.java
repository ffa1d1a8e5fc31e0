/*
 * Gson deserializer that keeps incoming JSON as it is, storing it in a new `OperaRawJsonObject`
 * instead of mapping its fields.
 */
package com.github.calnevio.translation.opera.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class OperaRawJsonObjectDeserializer implements JsonDeserializer<OperaRawJsonObject> {
    
    @Override
    public OperaRawJsonObject deserialize(JsonElement jsonElement, Type type, 
            JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        OperaRawJsonObject object = new OperaRawJsonObject();
        // `getAsJsonObject` throws `IllegalStateException` for arrays and primitives, so only JSON
        // objects are accepted.
        object.json = jsonElement.getAsJsonObject();
        return object;
    }
}
