/*
 * Reads and writes a single chapter entry, mapping chid and title between JSON and
 * DetailBean.ChaptersBean; parse loops over the keys and passes each value to parseField, while
 * serialize writes both back.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailBean$ChaptersBean$$JsonObjectMapper extends JsonMapper<DetailBean.ChaptersBean> {
  @Override
  public DetailBean.ChaptersBean parse(JsonParser jsonParser) throws IOException {
    DetailBean.ChaptersBean instance = new DetailBean.ChaptersBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailBean.ChaptersBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("chid".equals(fieldName)) {
      // getValueAsInt gives 0 when the value is null or cannot be read as a number, and a numeric
      // string such as "12" gives 12.
      instance.chid = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      // A missing title leaves the field null, and a JSON null or nested value also sets it to
      // null.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DetailBean.ChaptersBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // chid is a primitive, so it is always written, even when it was never set and holds 0.
    jsonGenerator.writeNumberField("chid", object.chid);
    String stValue0 = object.title;
    if (stValue0 != null) {
      jsonGenerator.writeStringField("title", stValue0);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
