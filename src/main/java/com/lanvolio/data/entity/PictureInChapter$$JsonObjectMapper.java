/*
 * Reads and writes the JSON form of PictureInChapter with Jackson's streaming parser and
 * generator. parse walks the fields of one object and hands each to parseField, which fills data
 * only from a "data" array of strings. serialize writes that list back, and any other field is
 * skipped.
 */
package com.lanvolio.data.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PictureInChapter$$JsonObjectMapper extends JsonMapper<PictureInChapter> {
  @Override
  public PictureInChapter parse(JsonParser jsonParser) throws IOException {
    PictureInChapter instance = new PictureInChapter();
    // A fresh parser has no current token yet, so it is advanced once; a parser that an enclosing
    // mapper has already placed on the object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For the array read above, the current token is already END_ARRAY, so this does nothing;
      // for an unknown field holding an object or array, it skips the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PictureInChapter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.data = collection1;
      } else {
        // Any non-array value, null included, leaves data null.
        instance.data = null;
      }
    }
  }

  @Override
  public void serialize(PictureInChapter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lslist = object.data;
    if (lslist != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist) {
        // Null entries are dropped, so ["a", null, "b"] is written as ["a","b"]; a null list
        // leaves the field out entirely.
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
