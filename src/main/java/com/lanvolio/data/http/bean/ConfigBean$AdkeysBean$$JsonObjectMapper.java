/*
 * Reads and writes the adkeys object nested in ConfigBean. parse is called either directly or by
 * ConfigBean's mapper with the parser already on the value, and it walks the fields. parseField
 * keeps the four known string IDs and ignores other keys. serialize writes each ID that is not
 * null.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConfigBean$AdkeysBean$$JsonObjectMapper extends JsonMapper<ConfigBean.AdkeysBean> {

    @Override
    public ConfigBean.AdkeysBean parse(JsonParser jsonParser) throws IOException {
        ConfigBean.AdkeysBean instance = new ConfigBean.AdkeysBean();
        // When ConfigBean's mapper makes the call, the current token is already set, so this only
        // advances a fresh parser.
        if (jsonParser.getCurrentToken() == null)
            jsonParser.nextToken();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A null or non-object adkeys value is skipped here and leaves ConfigBean.adkeys null.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Jumps past any nested object or array under an unknown key, so the loop resumes at
            // the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ConfigBean.AdkeysBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("admobID".equals(fieldName)) {
            // getValueAsString(null) yields null when the value is JSON null or a container, so
            // such an ID ends up null rather than failing.
            instance.admobID = jsonParser.getValueAsString(null);
        } else if ("bannerID".equals(fieldName)) {
            instance.bannerID = jsonParser.getValueAsString(null);
        } else if ("launchID".equals(fieldName)) {
            instance.launchID = jsonParser.getValueAsString(null);
        } else if ("screenID".equals(fieldName)) {
            instance.screenID = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ConfigBean.AdkeysBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd)
            jsonGenerator.writeStartObject();
        if (object.admobID != null) {
            jsonGenerator.writeStringField("admobID", object.admobID);
        }
        if (object.bannerID != null) {
            jsonGenerator.writeStringField("bannerID", object.bannerID);
        }
        if (object.launchID != null) {
            jsonGenerator.writeStringField("launchID", object.launchID);
        }
        if (object.screenID != null) {
            jsonGenerator.writeStringField("screenID", object.screenID);
        }
        if (writeStartAndEnd)
            jsonGenerator.writeEndObject();
    }
}
