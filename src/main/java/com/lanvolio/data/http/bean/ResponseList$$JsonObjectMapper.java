/*
 * Reads and writes ResponseList<T>, the envelope whose data is an array. code and message are read
 * and written as in Response, and each array element goes through the mapper of the concrete
 * element type T. parse walks one object's fields through parseField. serialize always writes
 * code, then writes data and message only when they are non-null.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseList$$JsonObjectMapper<T> extends JsonMapper<ResponseList<T>> {
  private final JsonMapper<T> m84ClassJsonMapper;

  /**
   * Built by LoganSquare for a concrete ResponseList<X>: typeT is X, the type of each item of
   * "data". The inherited code and message are read here too, as the parent's data is a list of X.
   */
  public ResponseList$$JsonObjectMapper(ParameterizedType type, ParameterizedType typeT, SimpleArrayMap<ParameterizedType, JsonMapper> partialMappers) {
    // This mapper registers itself before the element mapper is looked up, so an element type that
    // refers back to this ResponseList type reuses this in-progress mapper.
    partialMappers.put(type, this);
    //noinspection unchecked
    m84ClassJsonMapper = LoganSquare.mapperFor(typeT, partialMappers);
  }

  @Override
  public ResponseList<T> parse(JsonParser jsonParser) throws IOException {
    ResponseList<T> instance = new ResponseList<T>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unknown field's object or array; after the fields read in parseField it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseList<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsInt();
    } else if ("data".equals(fieldName)) {
      // A non-array data value, such as null or an object, leaves data null instead of failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<T> collection1 = new ArrayList<T>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element's mapper starts on the element's first token and leaves the parser on its
          // last, so the next nextToken reaches the following element or END_ARRAY. A JSON null
          // element comes back as null and is kept, so [{...}, null] gives a list of two.
          collection1.add(m84ClassJsonMapper.parse(jsonParser));
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResponseList<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("code", object.code);
    List<T> lslist = object.data;
    if (lslist != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (T lslistItem : lslist) {
        // Null elements are skipped, so that two-element list is written back with one element.
        if (lslistItem != null) {
          m84ClassJsonMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
