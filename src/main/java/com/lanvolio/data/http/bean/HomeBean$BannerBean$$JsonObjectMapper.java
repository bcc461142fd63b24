/*
 * Maps one banner entry between JSON and HomeBean.BannerBean, reading content, title, type and url
 * in parseField and writing them back in serialize.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeBean$BannerBean$$JsonObjectMapper extends JsonMapper<HomeBean.BannerBean> {
  @Override
  public HomeBean.BannerBean parse(JsonParser jsonParser) throws IOException {
    HomeBean.BannerBean instance = new HomeBean.BannerBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null, produces a null banner, which the calling list
    // loop adds as is.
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
      // Skips a nested object or array under an unrecognised key so the next loop step lands on
      // the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeBean.BannerBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // A missing type stays 0, and a value that cannot be read as a number becomes 0.
      instance.type = jsonParser.getValueAsInt();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HomeBean.BannerBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String stValue105 = object.content;
    if (stValue105 != null) {
      jsonGenerator.writeStringField("content", stValue105);
    }
    String stValue119 = object.title;
    if (stValue119 != null) {
      jsonGenerator.writeStringField("title", stValue119);
    }
    // type is always written because an int cannot be null, while the strings are left out when
    // null, so a banner with no strings and type 2 serializes as {"type":2}.
    jsonGenerator.writeNumberField("type", object.type);
    String stValue142 = object.url;
    if (stValue142 != null) {
      jsonGenerator.writeStringField("url", stValue142);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
