/*
 * Converts between JSON and FavoriteBody, which carries an id array alongside string and numeric
 * fields. parse checks for an opening object and passes each named value to parseField. parseField
 * matches it against seven known names and leaves other names unset. cids arrive as a JSON array
 * and are packed into an int array. serialize writes strings only when they are non-null and
 * writes numbers unconditionally.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FavoriteBody$$JsonObjectMapper extends JsonMapper<FavoriteBody> {

  @Override
  public FavoriteBody parse(JsonParser jsonParser) throws IOException {
    com.lanvolio.data.http.body.FavoriteBody instance = new com.lanvolio.data.http.body.FavoriteBody();
    // A parser that has not yet been advanced has no current token, so the first nextToken moves
    // it onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(FavoriteBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_id".equals(fieldName)) {
      // A JSON null gives null, and a number gives its text form.
      instance.access_id = jsonParser.getValueAsString(null);
    } else if ("appid".equals(fieldName)) {
      instance.appid = jsonParser.getValueAsInt();
    } else if ("cids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection1 = new ArrayList<Integer>();
        // Elements are gathered in a list first because the array length is not known until
        // END_ARRAY is reached.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsInt());
        }

        // Copies the elements into the int array in order, so [3, 7] becomes {3, 7}; an empty JSON
        // array gives a zero-length array, not null.
        int[] field2 = new int[collection1.size()];
        int i2 = 0;
        for (Integer collectionElement2 : collection1) {
          field2[i2] = collectionElement2;
          i2++;
        }
        instance.cids = field2;
      } else {
        // Any non-array value, including JSON null, leaves cids null.
        instance.cids = null;
      }
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsLong();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FavoriteBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.access_id != null) {
      jsonGenerator.writeStringField("access_id", object.access_id);
    }

    jsonGenerator.writeNumberField("appid", object.appid);

    int[] lcids = object.cids;
    if (lcids != null) {
      jsonGenerator.writeFieldName("cids");
      jsonGenerator.writeStartArray();
      // The array is written in order. A null cids leaves the field out, while an empty array
      // writes cids as [].
      for (int cidsValue : lcids) {
        jsonGenerator.writeNumber(cidsValue);
      }
      jsonGenerator.writeEndArray();
    }

    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }

    jsonGenerator.writeNumberField("time", object.time);

    jsonGenerator.writeNumberField("type", object.type);

    if (object.uid != null) {
      jsonGenerator.writeStringField("uid", object.uid);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
