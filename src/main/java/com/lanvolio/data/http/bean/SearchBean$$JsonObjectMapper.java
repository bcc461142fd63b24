/*
 * Converts between JSON and SearchBean, whose only mapped field is the cartons array. parse checks
 * that the input opens an object, then walks each field name and hands the value to parseField.
 * parseField builds the list by calling the CartonBean mapper once per element, and serialize
 * writes the list back through the same mapper.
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

public final class SearchBean$$JsonObjectMapper extends JsonMapper<SearchBean> {

  /**
   * Looked up once for the class and shared by the parsing and the writing of each carton element.
   */
  private static final JsonMapper<CartonBean> COM_LANVOLIO_DATA_HTTP_BEAN_CARTONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CartonBean.class);

  @Override
  public SearchBean parse(JsonParser jsonParser) throws IOException {
    com.lanvolio.data.http.bean.SearchBean instance = new com.lanvolio.data.http.bean.SearchBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a bare array or JSON null, is skipped whole and yields
    // null instead of an empty SearchBean.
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
  public void parseField(SearchBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cartons".equals(fieldName)) {
      // Any non-array value, including JSON null, leaves cartons null, while an empty array gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CartonBean> collection1 = new ArrayList<CartonBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CartonBean item1;
          item1 = COM_LANVOLIO_DATA_HTTP_BEAN_CARTONBEAN__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.cartons = collection1;
      } else {
        instance.cartons = null;
      }
    }
  }

  @Override
  public void serialize(SearchBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<CartonBean> lcartons = object.cartons;
    if (lcartons != null) {
      jsonGenerator.writeFieldName("cartons");
      jsonGenerator.writeStartArray();
      for (CartonBean cartonsValue : lcartons) {
        // Null entries are dropped, so a list of a, null, b writes an array of two objects.
        if (cartonsValue != null) {
          COM_LANVOLIO_DATA_HTTP_BEAN_CARTONBEAN__JSONOBJECTMAPPER.serialize(cartonsValue, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
