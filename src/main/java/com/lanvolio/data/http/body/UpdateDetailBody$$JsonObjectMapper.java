/*
 * Turns UpdateDetailBody into JSON and back through Jackson tokens. parse consumes one object and
 * sends each key to parseField, which sets access_id, carton_id, html, sign or time and ignores
 * the rest. serialize writes those keys alphabetically, skipping a null access_id, html or sign.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UpdateDetailBody$$JsonObjectMapper extends JsonMapper<UpdateDetailBody> {
  @Override public UpdateDetailBody parse(JsonParser jsonParser) throws IOException {
    UpdateDetailBody instance = new UpdateDetailBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here lets a caller tell a non-object payload apart from an object with no
    // known keys, which still yields a body with defaults.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, _fieldName, jsonParser);
      // This skips any nested structure left under the current key so parsing resumes at the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(UpdateDetailBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_id".equals(fieldName)) {
      instance.access_id = jsonParser.getValueAsString(null);
    } else if ("carton_id".equals(fieldName)) {
      instance.carton_id = jsonParser.getValueAsInt();
    } else if ("html".equals(fieldName)) {
      // html is stored as the JSON string's decoded text, and a JSON null leaves it null.
      instance.html = jsonParser.getValueAsString(null);
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsLong();
    }
  }

  @Override public void serialize(UpdateDetailBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.access_id != null) {
      jsonGenerator.writeStringField("access_id", object.access_id);
    }
    // carton_id and time have no null check because primitives cannot be null.
    jsonGenerator.writeNumberField("carton_id", object.carton_id);
    if (object.html != null) {
      jsonGenerator.writeStringField("html", object.html);
    }
    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }
    jsonGenerator.writeNumberField("time", object.time);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
