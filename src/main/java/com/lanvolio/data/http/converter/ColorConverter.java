/*
 * Parses a color string into an ARGB integer with Android's Color.parseColor.
 */
package com.lanvolio.data.http.converter;

import android.graphics.Color;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class ColorConverter extends StringBasedTypeConverter<Integer> {

    @Override
    public Integer getFromString(String string) {
        try {
            return Color.parseColor(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when parseColor throws on an unrecognized or malformed string.
        return Color.TRANSPARENT;
    }

    @Override
    public String convertToString(Integer obj) {
        return null;
    }
}
