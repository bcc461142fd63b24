/*
 * Reads and writes UpdateCodeBody as JSON with Jackson's streaming API. parse checks for an
 * opening object, loops over keys until the matching end, and lets parseField copy known values
 * into public fields. serialize mirrors this in alphabetical key order, writing carton_id,
 * platform and time unconditionally and strings only when set.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UpdateCodeBody$$JsonObjectMapper extends JsonMapper<UpdateCodeBody> {
  @Override public UpdateCodeBody parse(JsonParser jsonParser) throws IOException {
    UpdateCodeBody instance = new UpdateCodeBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A body encoded as anything but an object is treated as absent and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = jsonParser.getCurrentName();
      // This moves from the key to its value before the value is read.
      jsonParser.nextToken();
      parseField(instance, _fieldName, jsonParser);
      // This skips the rest of any object or array value so the next nextToken lands on a key or
      // on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(UpdateCodeBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_id".equals(fieldName)) {
      instance.access_id = jsonParser.getValueAsString(null);
    } else if ("carton_id".equals(fieldName)) {
      // carton_id is read as an int, so a value outside the int range or not numeric cannot be
      // kept as given.
      instance.carton_id = jsonParser.getValueAsInt();
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("platform".equals(fieldName)) {
      instance.platform = jsonParser.getValueAsInt();
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      // time is read as a long, and a missing or unreadable value leaves 0.
      instance.time = jsonParser.getValueAsLong();
    }
  }

  @Override public void serialize(UpdateCodeBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.access_id != null) {
      jsonGenerator.writeStringField("access_id", object.access_id);
    }
    // carton_id is written even when it was never set, and then it appears as 0.
    jsonGenerator.writeNumberField("carton_id", object.carton_id);
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    jsonGenerator.writeNumberField("platform", object.platform);
    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }
    jsonGenerator.writeNumberField("time", object.time);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
