/*
 * Converts CartonBean to and from JSON with LoganSquare. parse checks for an opening brace, then
 * loops over field names and lets parseField assign each known key, ignoring unknown ones.
 * serialize writes the fields in alphabetical key order. Keys must match the JSON exactly,
 * including current_chapetr and describ, or the field keeps its default.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CartonBean$$JsonObjectMapper extends JsonMapper<CartonBean> {

    @Override
    public CartonBean parse(JsonParser jsonParser) throws IOException {
        CartonBean instance = new CartonBean();
        // A null current token means the parser has not started, so it is stepped to the first
        // token.
        if (jsonParser.getCurrentToken() == null)
            jsonParser.nextToken();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Non-object input, such as null or an array, is skipped in full and null is returned.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value before parseField reads it.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If the value was an object or array that parseField left unread, this jumps past it;
            // for scalars it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CartonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("author".equals(fieldName)) {
            instance.author = jsonParser.getValueAsString(null);
        } else if ("checkable".equals(fieldName)) {
            // getValueAsBoolean converts rather than requiring a JSON boolean: a number 1 reads as
            // true, 0 reads as false, and anything unconvertible gives false.
            instance.checkable = jsonParser.getValueAsBoolean();
        } else if ("cid".equals(fieldName)) {
            // getValueAsInt also converts, so the string "12" yields 12, while a null or
            // non-numeric value yields 0.
            instance.cid = jsonParser.getValueAsInt();
        } else if ("click".equals(fieldName)) {
            instance.click = jsonParser.getValueAsString(null);
        } else if ("collect".equals(fieldName)) {
            instance.collect = jsonParser.getValueAsInt();
        } else if ("current_chapetr".equals(fieldName)) {
            instance.current_chapetr = jsonParser.getValueAsString(null);
        } else if ("describ".equals(fieldName)) {
            instance.describ = jsonParser.getValueAsString(null);
        } else if ("editable".equals(fieldName)) {
            instance.editable = jsonParser.getValueAsBoolean();
        } else if ("favorite".equals(fieldName)) {
            instance.favorite = jsonParser.getValueAsInt();
        } else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.getValueAsString(null);
        } else if ("last_chapter".equals(fieldName)) {
            instance.last_chapter = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsInt();
        } else if ("tag".equals(fieldName)) {
            instance.tag = jsonParser.getValueAsString(null);
        } else if ("update".equals(fieldName)) {
            instance.update = jsonParser.getValueAsString(null);
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(CartonBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd)
            jsonGenerator.writeStartObject();
        if (object.author != null) {
            jsonGenerator.writeStringField("author", object.author);
        }
        // Primitive fields are written unconditionally, so a bean parsed from JSON without cid
        // still serializes "cid":0, whereas null strings are left out.
        jsonGenerator.writeBooleanField("checkable", object.checkable);
        jsonGenerator.writeNumberField("cid", object.cid);
        if (object.click != null) {
            jsonGenerator.writeStringField("click", object.click);
        }
        jsonGenerator.writeNumberField("collect", object.collect);
        if (object.current_chapetr != null) {
            jsonGenerator.writeStringField("current_chapetr", object.current_chapetr);
        }
        if (object.describ != null) {
            jsonGenerator.writeStringField("describ", object.describ);
        }
        jsonGenerator.writeBooleanField("editable", object.editable);
        jsonGenerator.writeNumberField("favorite", object.favorite);
        if (object.icon != null) {
            jsonGenerator.writeStringField("icon", object.icon);
        }
        if (object.last_chapter != null) {
            jsonGenerator.writeStringField("last_chapter", object.last_chapter);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        jsonGenerator.writeNumberField("status", object.status);
        if (object.tag != null) {
            jsonGenerator.writeStringField("tag", object.tag);
        }
        if (object.update != null) {
            jsonGenerator.writeStringField("update", object.update);
        }
        if (object.url != null) {
            jsonGenerator.writeStringField("url", object.url);
        }
        if (writeStartAndEnd)
            jsonGenerator.writeEndObject();
    }
}
