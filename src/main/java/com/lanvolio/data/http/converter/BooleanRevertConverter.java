/*
 * Maps integer flags to Booleans inversely: 0 is true, any other value false.
 */
package com.lanvolio.data.http.converter;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;

public class BooleanRevertConverter extends IntBasedTypeConverter<Boolean> {
    @Override
    public Boolean getFromInt(int i) {
        return i == 0;
    }

    @Override
    public int convertToInt(Boolean aBoolean) {
        // Null and FALSE both write 1.
        return (Boolean.TRUE != aBoolean) ? 1 : 0;
    }
}
