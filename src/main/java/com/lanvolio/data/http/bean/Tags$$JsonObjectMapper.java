/*
 * Converts between JSON and Tags, mapping a count number and a list of cartons. parse opens the
 * object and feeds each field to parseField, which fills count directly and builds list element by
 * element through the CartonBean mapper. serialize writes count first and then the list. Field
 * names it does not recognise are ignored.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Tags$$JsonObjectMapper extends JsonMapper<Tags> {

  private static final JsonMapper<CartonBean> COM_LANVOLIO_DATA_HTTP_BEAN_CARTONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CartonBean.class);

  @Override
  public Tags parse(JsonParser jsonParser) throws IOException {
    com.lanvolio.data.http.bean.Tags instance = new com.lanvolio.data.http.bean.Tags();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null rather than an empty Tags when the input is not an object.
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
  public void parseField(Tags instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "5" into 5 and yields 0 for null or
      // non-numeric values.
      instance.count = jsonParser.getValueAsInt();
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CartonBean> collection1 = new ArrayList<CartonBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CartonBean item1;
          item1 = COM_LANVOLIO_DATA_HTTP_BEAN_CARTONBEAN__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(Tags object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // count is a primitive, so it is written even when zero, while list is left out when null.
    jsonGenerator.writeNumberField("count", object.count);

    List<CartonBean> llist = object.list;
    if (llist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CartonBean listValue : llist) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (listValue != null) {
          COM_LANVOLIO_DATA_HTTP_BEAN_CARTONBEAN__JSONOBJECTMAPPER.serialize(listValue, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
