/*
 * Maps the home response between JSON and HomeBean. parse steps through the top-level object and
 * routes the banner, block and category arrays to parseField. parseField builds a new list for
 * each array, hands each banner or block element to the mapper for that type, and reads category
 * items directly as strings. serialize writes the three arrays in the same order, omitting null
 * lists and null items.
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

public final class HomeBean$$JsonObjectMapper extends JsonMapper<HomeBean> {
  private static final JsonMapper<HomeBean.BannerBean> BANNERBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeBean.BannerBean.class);
  private static final JsonMapper<HomeBean.BlockBean> BLOCKBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeBean.BlockBean.class);

  @Override
  public HomeBean parse(JsonParser jsonParser) throws IOException {
    HomeBean instance = new HomeBean();
    // With no current token the parser is moved onto the first one; otherwise parsing starts from
    // the token already in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser
        .getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object, for example a bare array or null, gives null and is skipped
      // as a whole.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser
        .nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser
          .getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the stream aligned when an unknown key holds an object or array; for a known key the
      // nested parse has already stopped on the closing token, so nothing more is consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner".equals(fieldName)) {
      // A value that is not an array, such as null or a string, sets the list to null rather than
      // failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeBean.BannerBean> collection141 = new ArrayList<HomeBean.BannerBean>();
        while (jsonParser
            .nextToken() != JsonToken.END_ARRAY) {
          HomeBean.BannerBean item4 = BANNERBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          // Elements that are not objects come back as null and still take a slot in the list.
          collection141.add(item4);
        }
        instance.banner = collection141;
      } else {
        instance.banner = null;
      }
    } else if ("block".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeBean.BlockBean> collection141 = new ArrayList<HomeBean.BlockBean>();
        while (jsonParser
            .nextToken() != JsonToken.END_ARRAY) {
          HomeBean.BlockBean item4 = BLOCKBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection141.add(item4);
        }
        instance.block = collection141;
      } else {
        instance.block = null;
      }
    } else if ("category".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection141 = new ArrayList<String>();
        while (jsonParser
            .nextToken() != JsonToken.END_ARRAY) {
          // Numbers and booleans turn into their text form, while a JSON null adds a null entry to
          // the list.
          String item4 = jsonParser.getValueAsString(null);
          collection141.add(item4);
        }
        instance.category = collection141;
      } else {
        instance.category = null;
      }
    }
  }

  @Override
  public void serialize(HomeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HomeBean.BannerBean> list196 = object.banner;
    if (list196 != null) {
      jsonGenerator
          .writeFieldName("banner");
      jsonGenerator.writeStartArray();
      for (HomeBean.BannerBean listItem197 : list196) {
        if (listItem197 != null) {
          BANNERBEAN__JSONOBJECTMAPPER.serialize(listItem197, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<HomeBean.BlockBean> list227 = object.block;
    if (list227 != null) {
      jsonGenerator
          .writeFieldName("block");
      jsonGenerator.writeStartArray();
      for (HomeBean.BlockBean listItem228 : list227) {
        if (listItem228 != null) {
          BLOCKBEAN__JSONOBJECTMAPPER.serialize(listItem228, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> list243 = object.category;
    if (list243 != null) {
      jsonGenerator
          .writeFieldName("category");
      jsonGenerator.writeStartArray();
      // A category list such as ["a", null, "b"] is written as ["a","b"], so a null entry does not
      // survive a round trip.
      for (String listItem244 : list243) {
        if (listItem244 != null) {
          jsonGenerator.writeString(listItem244);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
