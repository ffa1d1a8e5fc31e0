/*
 * Gson adapter that writes LocalTime as an ISO local time string. It reads the value back either
 * from that string form or from an object with hour, minute and second fields.
 */
package com.github.calnevio.translation.opera.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

public class LocalTimeConverter implements JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_LOCAL_TIME;

    @Override
    public JsonElement serialize(LocalTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(FORMATTER.format(src));
    }

    @Override
    public LocalTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null) {
            return null;
        }
        // A string element is parsed with LocalTime.parse, which expects the same ISO form.
        if (json.isJsonPrimitive()) {
            String time = json.getAsString();
            return LocalTime.parse(time);
        }

        // Any other non-null element is read as an object. Single-digit parts get a leading zero,
        // so {hour: 7, minute: 5, second: 30} becomes "07:05:30" before it is parsed with the ISO
        // formatter.
        JsonObject object = json.getAsJsonObject();
        String hour = object.get("hour").getAsString();
        String minute = object.get("minute").getAsString();
        String second = object.get("second").getAsString();
        if (hour != null && hour.length() == 1) {
            hour = "0" + hour;
        }
        if (minute != null && minute.length() == 1) {
            minute = "0" + minute;
        }
        if (second != null && second.length() == 1) {
            second = "0" + second;
        }

        String time = String.format("%s:%s:%s", hour, minute, second);

        return FORMATTER.parse(time, LocalTime::from);
    }
}
