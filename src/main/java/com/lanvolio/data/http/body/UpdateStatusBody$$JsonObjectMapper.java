/*
 * Maps UpdateStatusBody to and from JSON with Jackson. parse steps through one object's keys, and
 * parseField stores access_id, cartoon_id, sign and status as strings and time as a long.
 * serialize emits keys alphabetically, which puts sign before status regardless of field order,
 * and only time is written whatever its value.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UpdateStatusBody$$JsonObjectMapper extends JsonMapper<UpdateStatusBody> {
  @Override public UpdateStatusBody parse(JsonParser jsonParser) throws IOException {
    UpdateStatusBody instance = new UpdateStatusBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // This returns null for any payload that does not begin with an object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = jsonParser.getCurrentName();
      // parseField expects the parser on the value, so this step must come before it.
      jsonParser.nextToken();
      parseField(instance, _fieldName, jsonParser);
      // Skips an unread object or array value so the loop's next token is a key or the end of the
      // object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(UpdateStatusBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_id".equals(fieldName)) {
      instance.access_id = jsonParser.getValueAsString(null);
    } else if ("cartoon_id".equals(fieldName)) {
      // cartoon_id is read as text, so a numeric JSON value becomes its string form, for example
      // 12 becomes "12".
      instance.cartoon_id = jsonParser.getValueAsString(null);
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsLong();
    }
  }

  @Override public void serialize(UpdateStatusBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.access_id != null) {
      jsonGenerator.writeStringField("access_id", object.access_id);
    }
    if (object.cartoon_id != null) {
      jsonGenerator.writeStringField("cartoon_id", object.cartoon_id);
    }
    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    // time is always emitted, so an unset time goes out as 0.
    jsonGenerator.writeNumberField("time", object.time);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
