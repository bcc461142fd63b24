/*
 * Reads and writes ResponseBean JSON by handing every field to the mapper LoganSquare supplies for
 * Response<String>, since ResponseBean adds no fields of its own. parse runs the object loop here,
 * while parseField and serialize delegate to that parent mapper.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseBean$$JsonObjectMapper extends JsonMapper<ResponseBean> {

  /**
   * The anonymous ParameterizedType subclass keeps the String type argument at runtime, so the
   * lookup returns a mapper for Response<String> rather than for a raw Response.
   */
  private JsonMapper<Response<String>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<Response<String>> () {});

  @Override
  public ResponseBean parse(JsonParser jsonParser) throws IOException {
    com.lanvolio.data.http.bean.ResponseBean instance = new com.lanvolio.data.http.bean.ResponseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array the field handler left unread, so unknown fields do not
      // derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ResponseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // false stops the parent mapper from opening its own object, which keeps its fields inside the
    // one opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
