/*
 * Converts images between Bitmap and raw bytes, Base64 text, files, resources, ImageViews and
 * Drawables. Most methods decode through BitmapFactory and give null when the input is missing or
 * cannot be decoded. The file readers also turn exceptions into null. createAutoInSampleSizeBitmap
 * reads a file in two passes: createBitMap first decodes only the bounds, setInSampleSize turns
 * those bounds and the limits into a shrink factor, and the file is then decoded again at the
 * smaller size.
 */
package com.lanvolio.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * bitmap's utils
 */
public class BitmapUtils {

    private BitmapUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 从content字节码构建bitmap
     *
     * @param content 字节码
     * @return bitmap
     */
    public static Bitmap getBitmapFromBytes(byte[] content) {
        // content must not be null, because its length is read before decoding; bytes that do not
        // form an image give null.
        return BitmapFactory.decodeByteArray(content, 0, content.length);

    }

    /**
     * 从编码字符串转码成bitmap
     *
     * @param stringOfBitmap 编码字符串
     * @return bitmap
     */
    public static Bitmap getBitmapFromString(String stringOfBitmap) {
        if (stringOfBitmap == null)
            return null;
        byte[] bitmapArray;
        // Base64.DEFAULT accepts the line breaks that getStringFromBitmap emits, so the two
        // methods round-trip; malformed Base64 throws IllegalArgumentException.
        bitmapArray = Base64.decode(stringOfBitmap.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    /**
     * 从ImageView中获取bitmap
     *
     * @param imageView
     * @return bitmap
     */
    public static Bitmap getBitmapFromImageView(ImageView imageView) {
        Bitmap bitmap = null;
        if (imageView != null) {
            // Checked first so an empty ImageView gives null instead of calling getCurrent on
            // null.
            if (imageView.getDrawable() == null) {
                return null;
            }
            Drawable bitMapDrawable = imageView.getDrawable().getCurrent();
            // The current drawable must be a BitmapDrawable, otherwise this cast throws
            // ClassCastException.
            bitmap = ((BitmapDrawable) bitMapDrawable).getBitmap();
        }
        return bitmap;
    }

    /**
     * 转换bitmap成编码字符串
     *
     * @param bitmap bitmap
     * @return 编码字符串
     */
    public static String getStringFromBitmap(Bitmap bitmap) {
        String imgString = null;
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect and the encoded image keeps
            // every pixel.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
            byte[] b = byteArrayBitmapStream.toByteArray();
            imgString = Base64.encodeToString(b, Base64.DEFAULT);
        }
        return imgString;
    }

    public static Bitmap getBitmapFromFile(String fileName) {
        Bitmap bitmap = null;
        try {
            File file = new File(fileName);
            // A missing file gives null without any decode attempt; any exception along the way
            // also ends as null.
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(fileName);
            }
        } catch (Exception e) {

        }
        return bitmap;
    }

    public static Bitmap getBitmapFromFile(Context context, String fileName) {
        Bitmap bitmap = null;
        try {
            File file = new File(fileName);
            if (file.exists()) {
                DisplayMetrics dm = new DisplayMetrics();
                ScreenUtils.getDisplay(context).getMetrics(dm);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Setting the source and target density to the same screen dpi gives a scale of 1,
                // e.g. 480/480, so the file is decoded at its own pixel size.
                options.inTargetDensity = dm.densityDpi;
                options.inDensity = dm.densityDpi;
                options.inScaled = true;
                options.inScreenDensity = dm.densityDpi;
                bitmap = BitmapFactory.decodeFile(fileName, options);
            }
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * 从资源文件获取bitmap
     *
     * @param context    content
     * @param resourceID 资源ID
     * @return bitmap
     */
    public static Bitmap getBitmapFromResource(Context context, int resourceID) {
        return BitmapFactory.decodeResource(context.getResources(), resourceID);
    }

    /**
     * bitmap 转换成 drawable
     *
     * @param bitmap
     * @return drawable
     */
    public static Drawable getDrawableFromBitmap(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    /**
     * @param path      图片路径
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     * @return bitmap 经过压缩的bitmap
     */
    public static Bitmap createAutoInSampleSizeBitmap(String path, int maxWidth, int maxHeight) {
        return createBitMap(path, maxWidth, maxHeight);
    }

    /**
     * TODO  抽取压缩功能到一个公共的类里面去
     *
     * @param bitPath   图片路径
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     * @return bitmap
     */
    private static Bitmap createBitMap(String bitPath, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With only bounds requested, this decode returns no pixels and just fills outWidth
            // and outHeight for setInSampleSize.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(bitPath, options);
            // The decoder divides each side by this factor, e.g. 4 turns 4000x3000 into 1000x750;
            // a factor that is not a power of two is rounded down to one, so 3 acts as 2.
            options.inSampleSize = setInSampleSize(options, maxWidth, maxHeight);
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inInputShareable = true;
            // Must be reset, or the second decode would again return only bounds.
            options.inJustDecodeBounds = false;
            FileInputStream is = new FileInputStream(bitPath);
            try {
                return BitmapFactory.decodeStream(is, null, options);
            } finally {
                // The stream is closed even when decoding throws; a missing file fails earlier at
                // the FileInputStream and ends in the catch as null.
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 建议研究整理
     *
     * @param options
     * @param maxWidth
     * @param maxHeight
     * @return options.inSampleSize
     */
    private static int setInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int reqHeight = maxHeight;
        int reqWidth = maxWidth;

        // 获取bitmap的宽和高
        int h = options.outHeight;
        int w = options.outWidth;

        // Stays 1 when both sides already fit, e.g. 800x600 within 1080x1920, so the image is
        // decoded at full size.
        int inSampleSize = 1;

        // Example: 4000x3000 with max 1080x1920 has the larger width ratio, so the result is
        // ceil(4000 / 1080) = ceil(3.70) = 4.
        if (h > reqHeight || w > reqWidth) {

            // A zero limit against a positive side makes the ratio Infinity, and ceil of that
            // through intValue gives Integer.MAX_VALUE.
            double ratioOfH = (double) h / reqHeight;
            double ratioOfW = (double) w / reqWidth;
            // The larger ratio is used, so 1000x900 with max 2000x500 gives ceil(1.8) = 2.
            if (ratioOfH > ratioOfW) {
                inSampleSize = Double.valueOf(Math.ceil(ratioOfH)).intValue();
            } else {
                inSampleSize = Double.valueOf(Math.ceil(ratioOfW)).intValue();
            }
        }
        return inSampleSize;
    }
}
