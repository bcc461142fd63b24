/*
 * Converts between JSON and LoginEmailBody. parse makes sure the parser sits on an opening object,
 * then hands every field name and its value to parseField. parseField sets one of six fields and
 * ignores unknown names. serialize writes the same six fields and skips null strings.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginEmailBody$$JsonObjectMapper extends JsonMapper<LoginEmailBody> {

  @Override
  public LoginEmailBody parse(JsonParser jsonParser) throws IOException {
    com.lanvolio.data.http.body.LoginEmailBody instance = new com.lanvolio.data.http.body.LoginEmailBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Skipping the whole value leaves the parser positioned after it, even though null is
      // returned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginEmailBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_id".equals(fieldName)) {
      instance.access_id = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("password".equals(fieldName)) {
      instance.password = jsonParser.getValueAsString(null);
    } else if ("platform".equals(fieldName)) {
      // A missing platform stays 0, and a non-numeric value also reads as 0.
      instance.platform = jsonParser.getValueAsInt();
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      // time is read as a long, so values beyond the int range, such as 3000000000, are kept
      // intact.
      instance.time = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(LoginEmailBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.access_id != null) {
      jsonGenerator.writeStringField("access_id", object.access_id);
    }

    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }

    // Each string field is checked separately, so any subset of them can be absent from the
    // output.
    if (object.password != null) {
      jsonGenerator.writeStringField("password", object.password);
    }

    jsonGenerator.writeNumberField("platform", object.platform);

    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }

    // Written unconditionally because a primitive long has no null state.
    jsonGenerator.writeNumberField("time", object.time);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
