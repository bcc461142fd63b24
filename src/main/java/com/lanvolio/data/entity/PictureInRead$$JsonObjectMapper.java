/*
 * Converts PictureInRead to and from a JSON object with a streaming Jackson parser and generator.
 * parse walks the fields and hands each value to parseField, which fills url and images, and
 * serialize writes them back, leaving out nulls.
 */
package com.lanvolio.data.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PictureInRead$$JsonObjectMapper extends JsonMapper<PictureInRead> {
  @Override
  public PictureInRead parse(JsonParser jsonParser) throws IOException {
    PictureInRead instance = new PictureInRead();
    // A fresh parser has no current token yet, so it advances once before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value is skipped as a whole and yields null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever nested value parseField left unread, such as an object under an unknown
      // name, so the loop stays on field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PictureInRead instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("images".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null entry becomes a null item in the list.
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.images = collection1;
      } else {
        instance.images = null;
      }
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PictureInRead object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lslist = object.images;
    if (lslist != null) {
      jsonGenerator.writeFieldName("images");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist) {
        // Null items are dropped, so the list ["a", null] is written as ["a"] and reads back with
        // one element.
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
