/*
 * Converts java.sql.Time to and from a JSON string for Gson.
 */
package com.github.calnevio.translation.opera.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;

public class TimeAdapter extends TypeAdapter<Time> {

    @Override
    public void write(JsonWriter jsonWriter, Time time) throws IOException {
        // Time.toString gives hh:mm:ss, the same form Time.valueOf parses, so a written value
        // reads back unchanged.
        jsonWriter.value(time.toString());
    }

    @Override
    public Time read(JsonReader jsonReader) throws IOException {

        String value = jsonReader.nextString();
        // An empty string gives null. Other text not in hh:mm:ss form makes Time.valueOf throw
        // IllegalArgumentException; for example, "14:30:00" parses.
        if (value == null || value.isEmpty()) return null;

        return Time.valueOf(value);
    }
}
