package com.lanvolio.data.http.converter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class ColorCompatConverter extends StringBasedTypeConverter<String> {

    // Input is "alphaPercent#RRGGBB"; the percentage becomes the hex alpha prefix.
    @Override
    public String getFromString(String string) {
        try {
            String[] res = string.split("#");
            if (res.length == 2) {
                // Percent scaled to 0-255 and truncated, so 50 gives 127, "7F"; below 7 percent
                // the digit is padded, so 0 gives "00".
                int hexColor = (int) (Integer.parseInt(res[0]) * 2.55f);
                return "#" + String.format("%02X", hexColor) + res[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Input without exactly one '#' split, or a non-numeric percent, yields "".
        return "";
    }

    @Override
    public String convertToString(String obj) {
        return null;
    }
}
