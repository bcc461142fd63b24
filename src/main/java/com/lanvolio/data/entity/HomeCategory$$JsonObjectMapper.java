/*
 * LoganSquare JSON mapper for HomeCategory. parse walks one object's fields and hands each to
 * parseField, and serialize writes the fields back. Only name, tid and url are read, and any other
 * key is skipped.
 */
package com.lanvolio.data.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeCategory$$JsonObjectMapper extends JsonMapper<HomeCategory> {
  @Override
  public HomeCategory parse(JsonParser jsonParser) throws IOException {
    HomeCategory instance = new HomeCategory();
    // At the top level the parser may not have read a token yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as null or an array, is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever parseField left unread, such as a nested object under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeCategory instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("tid".equals(fieldName)) {
      // A non-numeric tid reads as 0.
      instance.tid = jsonParser.getValueAsInt();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HomeCategory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // tid is always written, even when 0, while null strings are left out.
    jsonGenerator.writeNumberField("tid", object.tid);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
