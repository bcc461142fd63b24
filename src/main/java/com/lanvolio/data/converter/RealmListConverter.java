/*
 * Converts JSON arrays to and from Realm RealmList fields for LoganSquare. For the element class
 * it lazily picks either a registered LoganSquare type converter or, when none exists, a
 * JsonMapper, and caches that choice in typeConverter or mapper. Parsing collects the non-null
 * elements into a new list. Serializing writes a JSON array and can replace each element with the
 * single value that singleFieldSerialization returns.
 */
package com.lanvolio.data.converter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.NoSuchTypeConverterException;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.IOException;

public class RealmListConverter<T extends RealmObject> implements TypeConverter<RealmList<T>> {
    /**
     * After init runs, only one of typeConverter and mapper is set; both null means the lookup has
     * not run yet.
     */
    TypeConverter<T> typeConverter;
    JsonMapper<T> mapper;
    Class<T> clazz;

    /**
     * When non-null, serialize writes getValue(element) in place of each element; parse ignores
     * it.
     */
    protected SingleFieldSerialization<T> singleFieldSerialization;
    public interface SingleFieldSerialization<T> {
        Object getValue(T object);
    }

    public RealmListConverter(){

    }

    public RealmListConverter(Class<T> clazz){
        this.clazz = clazz;
    }

    /**
     * Prefers a registered type converter; a NoSuchTypeConverterException from LoganSquare selects
     * the mapper for clazz instead.
     */
    private void init(){
        if(typeConverter == null && mapper == null){
            try {
                typeConverter = LoganSquare.typeConverterFor(clazz);
            } catch (NoSuchTypeConverterException e) {
                mapper = LoganSquare.mapperFor(clazz);
            }
        }
    }

    @Override
    public RealmList<T> parse(JsonParser jsonParser) throws IOException {
        init();
        RealmList<T> result = new RealmList<>();
        // Any other current token, such as a JSON null, yields an empty list, not null.
        if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY ){
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                T object = typeConverter != null?typeConverter.parse(jsonParser):mapper.parse(jsonParser);
                if(object != null){
                    result.add(object);
                }
            }
        }
        return result;
    }

    @Override
    public void serialize(RealmList<T> tList, String fieldName, boolean writeFieldName,
                          JsonGenerator jsonGenerator) throws IOException {
        // With a field name pending, a null list leaves out the whole field; without one, a null
        // list writes a JSON null.
        if(writeFieldName){
            if(tList == null){
                return;
            }
            jsonGenerator.writeFieldName(fieldName);
        }
        if(tList == null){
            jsonGenerator.writeNull();
            return;
        }

        jsonGenerator.writeStartArray();
        if(singleFieldSerialization != null){
            JsonMapper<Object> mapper = LoganSquare.mapperFor(Object.class);
            for (T object:tList){
                if(object != null){
                    mapper.serialize(singleFieldSerialization.getValue(object),jsonGenerator,true);
                }else {
                    jsonGenerator.writeNull();
                }
            }
        }else {
            init();
            for (T object:tList){
                if(object != null){
                    if(typeConverter != null){
                        typeConverter.serialize(object,fieldName,false,jsonGenerator);
                    }else {
                        mapper.serialize(object,jsonGenerator,true);
                    }
                }else {
                    jsonGenerator.writeNull();
                }
            }
        }

        jsonGenerator.writeEndArray();
    }
}
