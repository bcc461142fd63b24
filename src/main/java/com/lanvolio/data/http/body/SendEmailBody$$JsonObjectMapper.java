/*
 * Maps SendEmailBody to and from JSON through Jackson tokens. parse reads one object key by key
 * and routes each value to parseField, and unmatched keys leave the body's defaults in place.
 * serialize emits keys alphabetically and drops null strings, while platform, sendType and time
 * are always written.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SendEmailBody$$JsonObjectMapper extends JsonMapper<SendEmailBody> {
  @Override public SendEmailBody parse(JsonParser jsonParser) throws IOException {
    SendEmailBody instance = new SendEmailBody();
    // This lets parse start either from a fresh parser or from one already resting on the object's
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // skipChildren moves past a whole array or object, and a scalar such as null is simply left,
      // before null is returned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = jsonParser.getCurrentName();
      // The parser must sit on the value token when parseField runs, because the getValueAs calls
      // read the current token.
      jsonParser.nextToken();
      parseField(instance, _fieldName, jsonParser);
      // Nested values that parseField did not read are passed over here, keeping the loop aligned
      // on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(SendEmailBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_id".equals(fieldName)) {
      instance.access_id = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("platform".equals(fieldName)) {
      instance.platform = jsonParser.getValueAsInt();
    } else if ("sendType".equals(fieldName)) {
      // A missing or non-numeric sendType stays or becomes 0.
      instance.sendType = jsonParser.getValueAsInt();
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsLong();
    }
  }

  @Override public void serialize(SendEmailBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.access_id != null) {
      jsonGenerator.writeStringField("access_id", object.access_id);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    jsonGenerator.writeNumberField("platform", object.platform);
    // Numeric fields have no null state, so an unset sendType is sent as 0.
    jsonGenerator.writeNumberField("sendType", object.sendType);
    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }
    jsonGenerator.writeNumberField("time", object.time);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
