/*
 * Converts UserInfo to and from JSON for LoganSquare using a Jackson streaming parser and
 * generator. parse reads one object and hands each key and its value to parseField, which sets the
 * matching property. serialize writes the properties back under the same keys. Keys keep the field
 * names, m prefix included, so a round trip works only while parse and serialize use identical key
 * strings.
 */
package com.lanvolio.data.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserInfo$$JsonObjectMapper extends JsonMapper<UserInfo> {
  @Override
  public UserInfo parse(JsonParser jp) throws IOException {
    UserInfo object = new UserInfo();
    // A freshly created parser has no current token yet, so it is advanced once onto the first
    // one.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that is not a JSON object, such as an array or a null literal, is skipped and yields
    // null instead of a UserInfo.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Move from the field name onto its value before parseField reads it.
      jp.nextToken();
      parseField(object, fieldName, jp);
      // If the value was an object or array, skip to its end so the next nextToken lands on the
      // following key; for a scalar this does nothing.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(UserInfo object, String fieldName, JsonParser jp) throws IOException {
    // Unknown keys match no branch and are ignored, leaving that field at its UserInfo default.
    if ("bindMobile".equals(fieldName)) {
      object.setBindMobile(jp.getValueAsString(null));
    } else if ("loginTime".equals(fieldName)) {
      // getValueAsLong, like getValueAsInt and getValueAsBoolean, gives 0 or false when the value
      // cannot be converted, rather than throwing.
      object.setLoginTime(jp.getValueAsLong());
    } else if ("mAccount".equals(fieldName)) {
      object.setAccount(jp.getValueAsString(null));
    } else if ("mAccountType".equals(fieldName)) {
      object.setAccountType(jp.getValueAsInt());
    } else if ("mCert".equals(fieldName)) {
      object.setCert(jp.getValueAsBoolean());
    } else if ("mHeadUrl".equals(fieldName)) {
      object.setHeadUrl(jp.getValueAsString(null));
    } else if ("mImUrl".equals(fieldName)) {
      object.setImUrl(jp.getValueAsString(null));
    } else if ("mIsTalent".equals(fieldName)) {
      object.setIsTalent(jp.getValueAsBoolean());
    } else if ("mLevel".equals(fieldName)) {
      object.setLevel(jp.getValueAsInt());
    } else if ("mMobileNum".equals(fieldName)) {
      object.setMobileNum(jp.getValueAsString(null));
    } else if ("mNickName".equals(fieldName)) {
      object.setNickName(jp.getValueAsString(null));
    } else if ("mPerfect".equals(fieldName)) {
      object.setPerfect(jp.getValueAsBoolean());
    } else if ("mSignature".equals(fieldName)) {
      object.setSignature(jp.getValueAsString(null));
    } else if ("mToken".equals(fieldName)) {
      object.setToken(jp.getValueAsString(null));
    } else if ("mUserId".equals(fieldName)) {
      object.setUserId(jp.getValueAsInt());
    } else if ("mUserName".equals(fieldName)) {
      object.setUserName(jp.getValueAsString(null));
    } else if ("picUrlPrefix".equals(fieldName)) {
      object.setPicUrlPrefix(jp.getValueAsString(null));
    } else if ("picUrlSuffix".equals(fieldName)) {
      object.setPicUrlSuffix(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(UserInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are emitted without braces, so a caller can place
    // them inside an object it has already opened.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null strings are left out, while primitives are always written. For example, a token set to
    // null is omitted, and parsing that JSON back leaves mToken at its "" default instead of null.
    if (object.getBindMobile() != null) {
      jgen.writeStringField("bindMobile", object.getBindMobile());
    }
    jgen.writeNumberField("loginTime", object.getLoginTime());
    if (object.getAccount() != null) {
      jgen.writeStringField("mAccount", object.getAccount());
    }
    jgen.writeNumberField("mAccountType", object.getAccountType());
    jgen.writeBooleanField("mCert", object.isCert());
    if (object.getHeadUrl() != null) {
      jgen.writeStringField("mHeadUrl", object.getHeadUrl());
    }
    if (object.getImUrl() != null) {
      jgen.writeStringField("mImUrl", object.getImUrl());
    }
    jgen.writeBooleanField("mIsTalent", object.isTalent());
    jgen.writeNumberField("mLevel", object.getLevel());
    if (object.getMobileNum() != null) {
      jgen.writeStringField("mMobileNum", object.getMobileNum());
    }
    if (object.getNickName() != null) {
      jgen.writeStringField("mNickName", object.getNickName());
    }
    jgen.writeBooleanField("mPerfect", object.isPerfect());
    if (object.getSignature() != null) {
      jgen.writeStringField("mSignature", object.getSignature());
    }
    if (object.getToken() != null) {
      jgen.writeStringField("mToken", object.getToken());
    }
    jgen.writeNumberField("mUserId", object.getUserId());
    if (object.getUserName() != null) {
      jgen.writeStringField("mUserName", object.getUserName());
    }
    if (object.getPicUrlPrefix() != null) {
      jgen.writeStringField("picUrlPrefix", object.getPicUrlPrefix());
    }
    if (object.getPicUrlSuffix() != null) {
      jgen.writeStringField("picUrlSuffix", object.getPicUrlSuffix());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
