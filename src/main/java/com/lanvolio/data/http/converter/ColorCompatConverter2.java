/*
 * Parses color strings into ARGB integers, returning black when parsing fails.
 */
package com.lanvolio.data.http.converter;

import android.graphics.Color;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class ColorCompatConverter2 extends StringBasedTypeConverter<Integer> {

    // Accepts "#RRGGBB" (opaque) or "alphaPercent#RRGGBB".
    @Override
    public Integer getFromString(String string) {
        try {
            // A bare seven-character hex color gets full opacity, so "#336699" is parsed as
            // "#FF336699".
            if (string.startsWith("#") && string.length() == 7) {
                return Color.parseColor("#FF" + string.substring(1));
            }
            String[] res = string.split("#");
            // The percent is scaled to 0-255 and truncated, so 100 gives 255, written as "FF".
            int hexColor = (int) (Integer.parseInt(res[0]) * 2.55f);
            return Color.parseColor("#" + String.format("%02X", hexColor) + res[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing '#' part or a non-numeric percent falls back to black.
        return Color.BLACK;
    }

    @Override
    public String convertToString(Integer obj) {
        return null;
    }
}
