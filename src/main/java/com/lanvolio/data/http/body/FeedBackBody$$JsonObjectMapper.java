/*
 * Converts between JSON and FeedBackBody. parse requires an opening object, then reads each field
 * name, steps onto its value and passes both to parseField. parseField fills the matching one of
 * five fields and ignores any other name. serialize writes the same five fields and leaves out
 * null strings.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeedBackBody$$JsonObjectMapper extends JsonMapper<FeedBackBody> {

  @Override
  public FeedBackBody parse(JsonParser jsonParser) throws IOException {
    com.lanvolio.data.http.body.FeedBackBody instance = new com.lanvolio.data.http.body.FeedBackBody();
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
      // Skips a nested object or array under an unknown name, so the next nextToken lands on a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeedBackBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_id".equals(fieldName)) {
      instance.access_id = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsLong();
    } else if ("uid".equals(fieldName)) {
      // uid is an int here, so a numeric string such as "42" becomes 42 and a non-numeric value
      // becomes 0.
      instance.uid = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(FeedBackBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.access_id != null) {
      jsonGenerator.writeStringField("access_id", object.access_id);
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }

    // time and uid are primitives and are written even when they are zero.
    jsonGenerator.writeNumberField("time", object.time);

    jsonGenerator.writeNumberField("uid", object.uid);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
