/*
 * Converts ResetPwdBody to and from JSON with Jackson's streaming parser and generator. parse
 * walks one JSON object and passes each key and its value token to parseField. parseField fills
 * the matching public field and ignores any other key. serialize writes the fields back in
 * alphabetical key order, omitting null strings but always writing the int and long fields.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResetPwdBody$$JsonObjectMapper extends JsonMapper<ResetPwdBody> {
  @Override public ResetPwdBody parse(JsonParser jsonParser) throws IOException {
    ResetPwdBody instance = new ResetPwdBody();
    // A parser that has not been advanced has no current token, so it is moved once. A parser
    // already positioned by a caller is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and returns
    // null instead of an empty body.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value, so parseField reads the value token and not the name.
      jsonParser.nextToken();
      parseField(instance, _fieldName, jsonParser);
      // When the value was an object or array, for example an unknown key holding {"a":1}, this
      // jumps to its closing token so the next loop turn reads the next key. For scalars it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(ResetPwdBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_id".equals(fieldName)) {
      // A JSON null gives null here, and a numeric value is taken as its text.
      instance.access_id = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("password".equals(fieldName)) {
      instance.password = jsonParser.getValueAsString(null);
    } else if ("platform".equals(fieldName)) {
      // If the value cannot be read as an int, such as null or "abc", the result is 0.
      instance.platform = jsonParser.getValueAsInt();
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsLong();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    }
  }

  /**
   * When writeStartAndEnd is false, only the fields are written, with no braces around them.
   */
  @Override public void serialize(ResetPwdBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.access_id != null) {
      jsonGenerator.writeStringField("access_id", object.access_id);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.password != null) {
      jsonGenerator.writeStringField("password", object.password);
    }
    jsonGenerator.writeNumberField("platform", object.platform);
    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }
    jsonGenerator.writeNumberField("time", object.time);
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
