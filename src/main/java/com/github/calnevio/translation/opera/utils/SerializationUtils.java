/*
 * Holds a Gson type adapter for LocalDate.
 */
package com.github.calnevio.translation.opera.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalDate;

public abstract class SerializationUtils {

    /**
     * Writes and reads a {@link LocalDate} as an ISO date, "2021-03-04".
     */
    public static class LocalDateAdapter extends TypeAdapter<LocalDate> {
        /**
         * A null date is written as JSON null rather than as a string.
         */
        @Override
        public void write(JsonWriter out, LocalDate date) throws IOException {
            if (date == null) {
                out.nullValue();
                return;
            }
            out.value(date.toString());
        }

        /**
         * Consumes a JSON null and returns null; any other value goes to LocalDate.parse, which
         * throws DateTimeParseException for non-ISO text.
         */
        @Override
        public LocalDate read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return LocalDate.parse(in.nextString());
        }
    }
}
