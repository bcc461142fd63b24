/*
 * Reads and writes the JSON envelope Response<T>: code, message, and data. The data value is
 * handed to the mapper of the concrete T chosen when this mapper is built. parse loops over the
 * fields of one object and routes each through parseField. serialize always writes code, and
 * writes the other two only when they are non-null.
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

public final class Response$$JsonObjectMapper<T> extends JsonMapper<Response<T>> {
  private final JsonMapper<T> m84ClassJsonMapper;

  /**
   * Built by LoganSquare for a concrete Response<X>: typeT is X, whose mapper reads "data".
   */
  public Response$$JsonObjectMapper(ParameterizedType type, ParameterizedType typeT, SimpleArrayMap<ParameterizedType, JsonMapper> partialMappers) {
    // This mapper registers itself before T's mapper is looked up, so a T that refers back to this
    // same Response type gets this in-progress mapper instead of building another one.
    partialMappers.put(type, this);
    //noinspection unchecked
    m84ClassJsonMapper = LoganSquare.mapperFor(typeT, partialMappers);
  }

  @Override
  public Response<T> parse(JsonParser jsonParser) throws IOException {
    Response<T> instance = new Response<T>();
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
      // Skips the body of an unknown object or array field; for fields read in parseField it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Response<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot read as an int, and a missing code also stays
      // 0.
      instance.code = jsonParser.getValueAsInt();
    } else if ("data".equals(fieldName)) {
      // The parser sits on the value's first token, which the T mapper starts from; for an object
      // T, a JSON null here gives null.
      instance.data = m84ClassJsonMapper.parse(jsonParser);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Response<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("code", object.code);
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // Passing true lets T's mapper write its own braces around the value.
      m84ClassJsonMapper.serialize(object.data, jsonGenerator, true);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
