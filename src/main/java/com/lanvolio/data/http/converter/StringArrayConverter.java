/*
 * Turns a comma-separated string into a list of strings.
 */
package com.lanvolio.data.http.converter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StringArrayConverter extends StringBasedTypeConverter<List<String>> {
    @Override
    public List<String> getFromString(String string) {
        if (string != null) {
            // Arrays.asList gives a fixed-size list; String.split drops trailing empty fields, so
            // "a,b," gives [a, b] while "" gives [""].
            return Arrays.asList(string.split(","));
        }
        return Collections.<String>emptyList();
    }

    @Override
    public String convertToString(List<String> object) {
        return null;
    }
}
