/*
 * Reads and writes AboutUs as a JSON object using LoganSquare over a Jackson streaming parser.
 * parse walks the object's fields and hands each one to parseField, which fills the two string
 * fields and ignores other keys. serialize writes back only the fields that are not null.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AboutUs$$JsonObjectMapper extends JsonMapper<AboutUs> {

    @Override
    public AboutUs parse(JsonParser jsonParser) throws IOException {
        AboutUs instance = new AboutUs();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null)
            jsonParser.nextToken();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Any non-object value, including JSON null, is skipped whole and yields null instead
            // of an empty instance.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips a nested object or array that parseField did not consume, keeping the loop on
            // the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AboutUs instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content".equals(fieldName)) {
            instance.content = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AboutUs object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd)
            jsonGenerator.writeStartObject();
        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd)
            jsonGenerator.writeEndObject();
    }
}
