/*
 * Converts DetailBean to and from JSON by streaming Jackson tokens. parse walks the object key by
 * key and hands each value to parseField, which fills carton, chapters and related. Each nested
 * object goes to the CartonBean or ChaptersBean mapper fetched once from LoganSquare. serialize
 * writes the same three keys back and leaves out any that are null.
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

public final class DetailBean$$JsonObjectMapper extends JsonMapper<DetailBean> {
  private static final JsonMapper<DetailBean.ChaptersBean> CHAPTERSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DetailBean.ChaptersBean.class);
  private static final JsonMapper<CartonBean> CARTONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CartonBean.class);

  @Override
  public DetailBean parse(JsonParser jsonParser) throws IOException {
    DetailBean instance = new DetailBean();
    // An unadvanced parser has no current token, so one step moves it onto the first one; a parser
    // already on a value, as when another mapper calls in, stays put.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser
        .getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value such as JSON null gives null. skipChildren passes over a whole array so
      // the caller stays in step, and does nothing for a scalar.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser
        .nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser
          .getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array held by an unknown key; after a known nested value the parser
      // already sits on its closing token, so nothing more is consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("carton".equals(fieldName)) {
      instance.carton = CARTONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("chapters".equals(fieldName)) {
      // Any value that is not an array, including null, sets the list to null instead of failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DetailBean.ChaptersBean> collection144 = new ArrayList<DetailBean.ChaptersBean>();
        while (jsonParser
            .nextToken() != JsonToken.END_ARRAY) {
          // A null element comes back from the nested parse as null and is kept in the list.
          DetailBean.ChaptersBean item4 = CHAPTERSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection144.add(item4);
        }
        instance.chapters = collection144;
      } else {
        instance.chapters = null;
      }
    } else if ("related".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CartonBean> collection144 = new ArrayList<CartonBean>();
        while (jsonParser
            .nextToken() != JsonToken.END_ARRAY) {
          CartonBean item4 = CARTONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection144.add(item4);
        }
        instance.related = collection144;
      } else {
        instance.related = null;
      }
    }
  }

  @Override
  public void serialize(DetailBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    CartonBean stValue109 = object.carton;
    if (stValue109 != null) {
      jsonGenerator
          .writeFieldName("carton");
      CARTONBEAN__JSONOBJECTMAPPER.serialize(stValue109, jsonGenerator, true);
    }
    List<DetailBean.ChaptersBean> list3 = object.chapters;
    if (list3 != null) {
      jsonGenerator
          .writeFieldName("chapters");
      jsonGenerator.writeStartArray();
      for (DetailBean.ChaptersBean listItem4 : list3) {
        // Null chapters are dropped, so a list of three with one null is written as a two-element
        // array.
        if (listItem4 != null) {
          CHAPTERSBEAN__JSONOBJECTMAPPER.serialize(listItem4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<CartonBean> list28 = object.related;
    if (list28 != null) {
      jsonGenerator
          .writeFieldName("related");
      jsonGenerator.writeStartArray();
      for (CartonBean listItem29 : list28) {
        if (listItem29 != null) {
          CARTONBEAN__JSONOBJECTMAPPER.serialize(listItem29, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
