/*
 * Maps a response status string to a result code and back.
 */
package com.lanvolio.data.http.converter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.lanvolio.data.config.ResultCode;

public class ResponseCodeConverter extends StringBasedTypeConverter<Integer> {
    @Override
    public Integer getFromString(String string) {
        // Only exact "success" maps to SUCCESS; anything else, even "Success", becomes FAIL.
        return string.equals("success") ? ResultCode.SUCCESS : ResultCode.FAIL;
    }

    @Override
    public String convertToString(Integer obj) {
        return obj == ResultCode.SUCCESS ? "success" : "error";
    }
}
