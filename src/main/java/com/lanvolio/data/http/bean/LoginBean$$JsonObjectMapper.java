/*
 * Maps a login result between JSON and LoginBean. parse walks the top-level object and passes each
 * value to parseField, which matches the key and stores the value as a string or int. serialize
 * writes every key back, leaving out null strings.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginBean$$JsonObjectMapper extends JsonMapper<LoginBean> {
  @Override
  public LoginBean parse(JsonParser jsonParser) throws IOException {
    LoginBean instance = new LoginBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object body gives null rather than an empty LoginBean.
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
      // Nested objects or arrays under keys that parseField does not match are skipped whole here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_id".equals(fieldName)) {
      // A numeric access_id is stored as its text, and a JSON null sets the field to null.
      instance.access_id = jsonParser.getValueAsString(null);
    } else if ("appid".equals(fieldName)) {
      // getValueAsInt turns "7" into 7 and anything it cannot read, including null, into 0; the
      // same holds for platform, platform_id and uid.
      instance.appid = jsonParser.getValueAsInt();
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("platform".equals(fieldName)) {
      instance.platform = jsonParser.getValueAsInt();
    } else if ("platform_id".equals(fieldName)) {
      instance.platform_id = jsonParser.getValueAsInt();
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      // uid is an int here, so a uid sent as a non-numeric string is read as 0.
      instance.uid = jsonParser.getValueAsInt();
    } else if ("userid".equals(fieldName)) {
      instance.userid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LoginBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String stValue105 = object.access_id;
    if (stValue105 != null) {
      jsonGenerator.writeStringField("access_id", stValue105);
    }
    // The four int fields are always written, so an empty LoginBean still serializes appid,
    // platform, platform_id and uid, each as 0.
    jsonGenerator.writeNumberField("appid", object.appid);
    String stValue121 = object.avatar;
    if (stValue121 != null) {
      jsonGenerator.writeStringField("avatar", stValue121);
    }
    String stValue136 = object.name;
    if (stValue136 != null) {
      jsonGenerator.writeStringField("name", stValue136);
    }
    jsonGenerator.writeNumberField("platform", object.platform);
    jsonGenerator.writeNumberField("platform_id", object.platform_id);
    String stValue174 = object.sign;
    if (stValue174 != null) {
      jsonGenerator.writeStringField("sign", stValue174);
    }
    jsonGenerator.writeNumberField("uid", object.uid);
    String stValue195 = object.userid;
    if (stValue195 != null) {
      jsonGenerator.writeStringField("userid", stValue195);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
