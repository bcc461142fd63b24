/*
 * Maps ConfigBean to and from JSON with LoganSquare. parse loops over the object's fields, and
 * parseField assigns each known key while ignoring unknown ones. The nested adkeys object is
 * delegated to the mapper LoganSquare supplies for AdkeysBean, and isForceUpdate goes through
 * BooleanConverter. The remaining fields are read as ints or strings. serialize mirrors this,
 * always writing primitives and writing strings and adkeys only when they are not null.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.lanvolio.data.http.converter.BooleanConverter;

import java.io.IOException;

public final class ConfigBean$$JsonObjectMapper extends JsonMapper<ConfigBean> {
  /**
   * Looked up once when the class loads and reused for every nested adkeys read and write.
   */
  private static final JsonMapper<ConfigBean.AdkeysBean> ADKEYS_BEAN_MAPPER = LoganSquare.mapperFor(ConfigBean.AdkeysBean.class);

  /**
   * One shared converter instance serves both parsing and writing of isForceUpdate.
   */
  protected static final BooleanConverter BOOLEAN_CONVERTER = new BooleanConverter();

  @Override
  public ConfigBean parse(JsonParser jsonParser) throws IOException {
    ConfigBean instance = new ConfigBean();
    // An unstarted parser has no token yet, so it is advanced to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Skips any non-object value whole, so a JSON null config produces null rather than a bean
      // filled with defaults.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After the nested mapper has consumed adkeys, the parser sits on its closing brace and this
      // call does nothing; it only matters for nested values that parseField left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ConfigBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adkeys".equals(fieldName)) {
      // The parser is on the value here, so the AdkeysBean mapper sees its opening brace and reads
      // up to the matching close; a JSON null becomes a null field.
      instance.adkeys = ADKEYS_BEAN_MAPPER.parse(jsonParser);
    } else if ("bannerADStatus".equals(fieldName)) {
      instance.bannerADStatus = jsonParser.getValueAsInt();
    } else if ("click".equals(fieldName)) {
      instance.click = jsonParser.getValueAsInt();
    } else if ("comment".equals(fieldName)) {
      instance.comment = jsonParser.getValueAsString(null);
    } else if ("detailTitleRegex".equals(fieldName)) {
      instance.detailTitleRegex = jsonParser.getValueAsString(null);
    } else if ("endRegex".equals(fieldName)) {
      instance.endRegex = jsonParser.getValueAsString(null);
    } else if ("evaluateOpenCount".equals(fieldName)) {
      instance.evaluateOpenCount = jsonParser.getValueAsInt();
    } else if ("evaluateStatus".equals(fieldName)) {
      instance.evaluateStatus = jsonParser.getValueAsInt();
    } else if ("imageRegex".equals(fieldName)) {
      instance.imageRegex = jsonParser.getValueAsString(null);
    } else if ("isForceUpdate".equals(fieldName)) {
      // The converter returns a boxed Boolean, which is unboxed here into the primitive field.
      instance.isForceUpdate = BOOLEAN_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("launchADStatus".equals(fieldName)) {
      instance.launchADStatus = jsonParser.getValueAsInt();
    } else if ("maintenanceNotice".equals(fieldName)) {
      instance.maintenanceNotice = jsonParser.getValueAsString(null);
    } else if ("screenADStatus".equals(fieldName)) {
      instance.screenADStatus = jsonParser.getValueAsInt();
    } else if ("scrollNotice".equals(fieldName)) {
      instance.scrollNotice = jsonParser.getValueAsString(null);
    } else if ("serializeRegex".equals(fieldName)) {
      instance.serializeRegex = jsonParser.getValueAsString(null);
    } else if ("updateContent".equals(fieldName)) {
      instance.updateContent = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else if ("versionName".equals(fieldName)) {
      instance.versionName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ConfigBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.adkeys != null) {
      jsonGenerator.writeFieldName("adkeys");
      // true makes the nested mapper write its own braces, since only the field name has been
      // emitted so far.
      ADKEYS_BEAN_MAPPER.serialize(object.adkeys, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("bannerADStatus", object.bannerADStatus);
    jsonGenerator.writeNumberField("click", object.click);
    if (object.comment != null) {
      jsonGenerator.writeStringField("comment", object.comment);
    }
    if (object.detailTitleRegex != null) {
      jsonGenerator.writeStringField("detailTitleRegex", object.detailTitleRegex);
    }
    if (object.endRegex != null) {
      jsonGenerator.writeStringField("endRegex", object.endRegex);
    }
    jsonGenerator.writeNumberField("evaluateOpenCount", object.evaluateOpenCount);
    jsonGenerator.writeNumberField("evaluateStatus", object.evaluateStatus);
    if (object.imageRegex != null) {
      jsonGenerator.writeStringField("imageRegex", object.imageRegex);
    }
    // Passing true asks the converter to write the field name along with the value, whereas the
    // writeStringField calls name their fields themselves.
    BOOLEAN_CONVERTER.serialize(object.isForceUpdate, "isForceUpdate", true, jsonGenerator);
    jsonGenerator.writeNumberField("launchADStatus", object.launchADStatus);
    if (object.maintenanceNotice != null) {
      jsonGenerator.writeStringField("maintenanceNotice", object.maintenanceNotice);
    }
    jsonGenerator.writeNumberField("screenADStatus", object.screenADStatus);
    if (object.scrollNotice != null) {
      jsonGenerator.writeStringField("scrollNotice", object.scrollNotice);
    }
    if (object.serializeRegex != null) {
      jsonGenerator.writeStringField("serializeRegex", object.serializeRegex);
    }
    if (object.updateContent != null) {
      jsonGenerator.writeStringField("updateContent", object.updateContent);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (object.versionName != null) {
      jsonGenerator.writeStringField("versionName", object.versionName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
