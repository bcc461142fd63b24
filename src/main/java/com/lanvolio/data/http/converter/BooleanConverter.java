/*
 * Maps integer flags to Booleans: 2 is true, any other value false.
 */
package com.lanvolio.data.http.converter;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;

public class BooleanConverter extends IntBasedTypeConverter<Boolean> {
    @Override
    public Boolean getFromInt(int i) {
        return i == 2;
    }

    @Override
    public int convertToInt(Boolean aBoolean) {
        // Null and FALSE both write 1.
        return (Boolean.TRUE != aBoolean) ? 1 : 2;
    }
}
