package com.lanvolio.data.http.converter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class ResponseCodeConverter extends StringBasedTypeConverter<Integer> {
    @Override
    public Integer getFromString(String string) {
        // Only exact "success" maps to 1.
        return string.equals("success") ? 1 : 0;
    }

    @Override
    public String convertToString(Integer obj) {
        // Any other value writes "error".
        return obj == 1 ? "success" : "error";
    }
}
