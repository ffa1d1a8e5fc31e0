/*
 * Writes an ExpandableField back to JSON as its expanded object when present, otherwise as its
 * bare id string.
 */
package com.github.calnevio.translation.opera.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ExpandableFieldSerializer implements JsonSerializer<ExpandableField<?>> {
  @Override
  public JsonElement serialize(
    ExpandableField<?> expandableField, Type type, JsonSerializationContext jsonSerializationContext
  ) {
    // Expanded content wins even when an id is also set, so an expanded field is written as the
    // full object.
    if (expandableField.isExpanded()) {
      return jsonSerializationContext.serialize(expandableField.getExpanded());
    }
    if (expandableField.getId() != null) {
      return new JsonPrimitive(expandableField.getId());
    }
    // Returned when the field has neither an expanded value nor an id.
    return null;
  }
}
