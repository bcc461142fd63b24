/*
 * Maps one block entry between JSON and HomeBean.BlockBean, which is a title plus a list of
 * cartons. parseField builds the carton list element by element through the CartonBean mapper.
 * serialize writes the list back as an array, followed by the title.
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

public final class HomeBean$BlockBean$$JsonObjectMapper extends JsonMapper<HomeBean.BlockBean> {
  /**
   * Fetched once at class load and shared by every parse and serialize call on the carton list.
   */
  private static final JsonMapper<CartonBean> CARTONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CartonBean.class);

  @Override
  public HomeBean.BlockBean parse(JsonParser jsonParser) throws IOException {
    HomeBean.BlockBean instance = new HomeBean.BlockBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null after its whole value is skipped, so an array of blocks with a
    // stray null keeps a null entry.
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
  public void parseField(HomeBean.BlockBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cartons".equals(fieldName)) {
      // The array is rebuilt from scratch on each read; a non-array value such as null sets
      // cartons to null instead of an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CartonBean> collection142 = new ArrayList<CartonBean>();
        while (jsonParser
            .nextToken() != JsonToken.END_ARRAY) {
          CartonBean item4 = CARTONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection142.add(item4);
        }
        instance.cartons = collection142;
      } else {
        instance.cartons = null;
      }
    } else if ("title".equals(fieldName)) {
      // A missing title stays null, and a numeric title is stored as its text.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HomeBean.BlockBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CartonBean> list115 = object.cartons;
    if (list115 != null) {
      jsonGenerator
          .writeFieldName("cartons");
      jsonGenerator.writeStartArray();
      for (CartonBean listItem116 : list115) {
        // Null cartons are skipped, so the written array can be shorter than the list held in
        // memory.
        if (listItem116 != null) {
          CARTONBEAN__JSONOBJECTMAPPER.serialize(listItem116, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String stValue123 = object.title;
    if (stValue123 != null) {
      jsonGenerator.writeStringField("title", stValue123);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
