/*
 * Base for API objects that serialize themselves to JSON with a shared Gson instance and convert
 * that JSON into other forms. `toJson` renders the object. `getRawJsonObject` caches a parsed
 * copy, while `toRawJsonObject` reparses on every call. `collectionOf` and `toCollection` wrap one
 * or many objects in a data array and deserialize the wrapper into a collection type.
 * `toPMSResponse` wraps the object with a success flag and an item count. `lastResponse` holds the
 * latest HTTP response and is copied onto collections built by `collectionOf`.
 */
package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.model.response.PMSResponse;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.github.calnevio.translation.opera.net.OperaObjectInterface;
import com.github.calnevio.translation.opera.net.OperaResponse;
import com.github.calnevio.translation.opera.utils.SerializationUtils;
import com.github.calnevio.translation.opera.utils.SerializationUtils.LocalDateAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalTime;

public class OperaObject implements OperaObjectInterface {

    /**
     * `LOWER_CASE_WITH_UNDERSCORES` writes a field such as `reservationNo` as `reservation_no`.
     * `serializeNulls` keeps null fields as explicit null entries instead of dropping them.
     */
    public static final Gson PRETTY_PRINT_GSON = new GsonBuilder()
            .setPrettyPrinting()
            .serializeNulls()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(LocalDate.class, new LocalDateAdapter().nullSafe())
            .registerTypeAdapter(ExpandableField.class, new ExpandableFieldSerializer())
            .registerTypeAdapter(LocalDate.class, new SerializationUtils.LocalDateAdapter())
            .registerTypeAdapter(LocalTime.class, new LocalTimeConverter())
            .create();

    /**
     * An internal cache of this object's JSON form.
     */
    private transient JsonObject rawJsonObject;

    /**
     * The raw object representing the last HTTP response from the API for this object.
     */
    private transient OperaResponse lastResponse;

    @Override
    public String toString() {
        // Produces text of the form `<class@identityHash id=...> JSON:` followed by the
        // pretty-printed JSON.
        return String.format("<%s@%s id=%s> JSON: %s",
                getClass().getName(),
                System.identityHashCode(this),
                getIdString(),
                PRETTY_PRINT_GSON.toJson(this));
    }

    @Override
    public OperaResponse getLastResponse() {
        return this.lastResponse;
    }

    @Override
    public void setLastResponse(OperaResponse response) {
        this.lastResponse = response;
    }

    /**
     * Once set, the cache is returned as is, even if fields change later. When parsing fails
     * because the JSON is an array, detected by matching Gson's exact error message, the array is
     * wrapped as `{"data": [...]}` so the cache still holds an object. Any other syntax error
     * returns null without caching, so the next call parses again.
     */
    public JsonObject getRawJsonObject() {
        String json = toJson();
        if (rawJsonObject == null) {
            try {
                rawJsonObject = ApiResource.GSON.fromJson(json, JsonObject.class);
            } catch (JsonSyntaxException err) {
                boolean isArray = err.getMessage().equals("Expected a com.google.gson.JsonObject but was com.google.gson.JsonArray");
                if (!isArray) {
                    return null;
                }
                JsonArray dataArray = JsonParser.parseString(json).getAsJsonArray();
                JsonObject data = new JsonObject();
                data.add("data", dataArray);
                rawJsonObject = ApiResource.GSON.fromJson(data, JsonObject.class);
            }
        }
        return rawJsonObject;
    }

    public String toJson() {
        return PRETTY_PRINT_GSON.toJson(this);
    }

    /**
     * Does not use or fill the cache, so it reflects current field values.
     */
    public JsonObject toRawJsonObject() {
        return ApiResource.GSON.fromJson(this.toJson(), JsonObject.class);
    }

    /**
     * Convenience method to get a String based ID of the current Object.
     *
     * @return the String version of the ID.
     */
    private Object getIdString() {
        // Looks up a field named `id` declared directly on the runtime class, by reflection. A
        // missing field, or one that cannot be read without `setAccessible`, yields an empty
        // string, so `toString` still works.
        Object result;
        try {
            Field idField = this.getClass().getDeclaredField("id");
            result = idField.get(this);
        } catch (SecurityException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException ex) {
            // ignore
            result = "";
        }
        return result;
    }

    // collection methods
    public <T extends OperaCollectionInterface<?>> T collectionOf(Class<T> clazz) {
        // Places this object's JSON as the single element of a data array, e.g.
        // `{"data":[{...}]}`. It then deserializes that into `clazz` with `ApiResource.GSON` and
        // carries over `lastResponse`.
        JsonObject data = toRawJsonObject();
        JsonArray arr = new JsonArray();
        JsonObject obj = new JsonObject();
        arr.add(data);
        obj.add("data", arr);
        String dataStr = obj.toString();
        T resp = ApiResource.GSON.fromJson(dataStr, clazz);
        resp.setLastResponse(lastResponse);
        return resp;
    }

    public static <T extends ApiResource, Y extends OperaCollectionInterface<?>> Y
            toCollection(T[] listData, Class<Y> clazz) {
        // Uses the same wrapping as `collectionOf`, with one array entry per element of
        // `listData`, in order. An empty array gives `{"data":[]}`. `lastResponse` is not set
        // here.
        JsonObject wrapperData = new JsonObject();
        JsonArray arr = new JsonArray();
        for (T d : listData) {
            JsonObject obj = d.toRawJsonObject();
            arr.add(obj);
        }
        wrapperData.add("data", arr);
        String dataStr = wrapperData.toString();
        return ApiResource.GSON.fromJson(dataStr, clazz);
    }

    public PMSResponse toPMSResponse() {
        // `count` stays 1 for a single object. For a collection it is the size of the data array
        // in its JSON form; for example, three items give a count of 3.
        int count = 1;
        if (this instanceof OperaCollectionInterface) {
            JsonObject obj = toRawJsonObject();
            JsonArray arr = obj.getAsJsonArray("data");
            count = arr.size();
        }
        return PMSResponse.builder()
                .success(true)
                .count(count)
                .data(this)
                .build();
    }
}
