/*
 * Converts between JSON and LoginBody. parse advances to the opening object, then loops over the
 * fields, calling parseField for each name and value pair and skipping any nested value it leaves.
 * parseField matches eight names and ignores the rest. serialize emits fields in alphabetical
 * order, drops null strings and always writes appid, platform and time.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginBody$$JsonObjectMapper extends JsonMapper<LoginBody> {

  @Override
  public LoginBody parse(JsonParser jsonParser) throws IOException {
    com.lanvolio.data.http.body.LoginBody instance = new com.lanvolio.data.http.body.LoginBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null, so callers must handle a null LoginBody.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(LoginBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_id".equals(fieldName)) {
      instance.access_id = jsonParser.getValueAsString(null);
    } else if ("appid".equals(fieldName)) {
      instance.appid = jsonParser.getValueAsInt();
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("platform".equals(fieldName)) {
      instance.platform = jsonParser.getValueAsInt();
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      // getValueAsLong keeps values past the int range, such as 3000000000.
      instance.time = jsonParser.getValueAsLong();
    } else if ("userid".equals(fieldName)) {
      // userid is kept as a string, so a numeric JSON value is stored as its text and 123 becomes
      // "123".
      instance.userid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LoginBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out, so a parsed copy keeps the field null rather than getting an
    // empty string.
    if (object.access_id != null) {
      jsonGenerator.writeStringField("access_id", object.access_id);
    }

    jsonGenerator.writeNumberField("appid", object.appid);

    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    // platform defaults to 0 and is written even when it was never set.
    jsonGenerator.writeNumberField("platform", object.platform);

    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }

    jsonGenerator.writeNumberField("time", object.time);

    if (object.userid != null) {
      jsonGenerator.writeStringField("userid", object.userid);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
