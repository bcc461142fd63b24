/*
 * Resolves a single theme attribute against the context's theme and returns its resource id,
 * boolean, pixel size or color. Each method reads one entry from a one-element TypedArray and
 * recycles it. A missing attribute or a thrown exception yields 0 or false.
 */
package com.lanvolio.app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;

/**
 * convenient methods for getting resources from context with attribute rather than resId
 */
public class ResourceUtils {

    /**
     * Returns 0 when the attribute is not set or is not a resource reference.
     */
    public static int getResId(Context context, @AttrRes int attrRes) {
        try {
            TypedArray ta = context.obtainStyledAttributes(new int[] { attrRes });
            int resId = ta.getResourceId(0, 0);
            ta.recycle();
            return resId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean getBoolean(Context context, @AttrRes int attrRes) {
        try {
            TypedArray ta = context.obtainStyledAttributes(new int[] { attrRes });
            boolean value = ta.getBoolean(0, false);
            ta.recycle();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } 
    }

    public static int getDimenSize(Context context, @AttrRes int attrRes) {
        try {
            TypedArray ta = context.obtainStyledAttributes(new int[] { attrRes });
            // The dimension is converted to whole pixels for the context's density.
            int size = ta.getDimensionPixelSize(0, 0);
            ta.recycle();
            return size;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getColorByAttr(Context context, @AttrRes int attrRes) {
        int color = 0;
        try {
            TypedArray ta = context.obtainStyledAttributes(new int[] { attrRes });
            // The default 0 is a fully transparent color, which is returned if the attribute is
            // missing.
            color = ta.getColor(0, 0);
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }
}
