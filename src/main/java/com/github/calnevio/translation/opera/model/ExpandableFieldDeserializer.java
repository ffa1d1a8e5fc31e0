/*
 * Gson deserializer that reads an ExpandableField from either a bare string id or a full JSON
 * object, and the JSON form decides which constructor arguments are filled.
 */
package com.github.calnevio.translation.opera.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ExpandableFieldDeserializer implements JsonDeserializer<ExpandableField<?>> {
  @Override
  public ExpandableField<?> deserialize(
    JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext
  ) throws JsonParseException {
    // JSON null maps to a null field, not to an ExpandableField with a null id.
    if (jsonElement.isJsonNull()) {
      return null;
    }

    // A string such as "abc" becomes an id-only field with no expanded value; numbers and booleans
    // are rejected.
    if (jsonElement.isJsonPrimitive()) {
      JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
      if (jsonPrimitive.isString()) {
        return new ExpandableField<>(jsonPrimitive.getAsString(), null);
      } else {
        throw new JsonParseException("ExpandableField is a non-string primitive type");
      }

    } else if (jsonElement.isJsonObject()) {
      JsonObject jsonObject = jsonElement.getAsJsonObject();
      // The object must carry an "id" member holding a primitive, which becomes the field's id.
      String id = jsonObject.getAsJsonPrimitive("id").getAsString();

      // Takes the first type argument of the declared type, e.g. ExpandableField<Foo> gives Foo;
      // the field must be declared with its type argument for this cast to a ParameterizedType to
      // hold.
      Type clazz = ((ParameterizedType) type).getActualTypeArguments()[0];

      // The whole object, id included, is deserialized again as that type and kept as the expanded
      // value.
      return new ExpandableField<>(
          id, jsonDeserializationContext.deserialize(jsonElement, clazz));
    } else {
      throw new JsonParseException("ExpandableField is a non-object, non-primitive type");
    }
  }
}
