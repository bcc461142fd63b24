/*
 * Maps a registration result between JSON and RegisterBean. Its three fields, email, uid and
 * username, are all strings, read in parseField and written by serialize only when non-null.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegisterBean$$JsonObjectMapper extends JsonMapper<RegisterBean> {
  @Override
  public RegisterBean parse(JsonParser jsonParser) throws IOException {
    RegisterBean instance = new RegisterBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any non-object value after skipping it whole.
    if (jsonParser
        .getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser
        .nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser
          .getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a plain value this does nothing; after an unknown nested object or array it moves
      // past the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegisterBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      // uid is stored as text, so a number such as 42 becomes "42", unlike LoginBean where uid is
      // an int.
      instance.uid = jsonParser.getValueAsString(null);
    } else if ("username".equals(fieldName)) {
      instance.username = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RegisterBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A bean with every field null serializes as an empty object, {} when writeStartAndEnd is
    // true.
    String stValue74 = object.email;
    if (stValue74 != null) {
      jsonGenerator.writeStringField("email", stValue74);
    }
    String stValue94 = object.uid;
    if (stValue94 != null) {
      jsonGenerator.writeStringField("uid", stValue94);
    }
    String stValue110 = object.username;
    if (stValue110 != null) {
      jsonGenerator.writeStringField("username", stValue110);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
