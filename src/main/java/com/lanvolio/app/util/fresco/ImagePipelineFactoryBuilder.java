/*
 * Builds a new Fresco image pipeline factory on each call, set up for either thumbnails or full
 * images. Thumbnail mode turns on downsampling and uses RGB_565 bitmaps, which take two bytes per
 * pixel instead of four. Both modes use buffer memory chunks and disable native code.
 */
package com.lanvolio.app.util.fresco;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.lanvolio.app.AndroidApplication;

import okhttp3.Headers;

/**
 * ImagePipelineConfig build
 */
public class ImagePipelineFactoryBuilder {
    public static ImagePipelineFactory build(Context context, Headers headers, boolean isRequestingThumbnails) {
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context.getApplicationContext())
                .setDownsampleEnabled(isRequestingThumbnails)
                .setBitmapsConfig(isRequestingThumbnails ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true);
        // Without headers, Fresco keeps its default network fetcher; with headers, requests go
        // through the app's shared OkHttp client and carry those headers.
        if (headers != null) {
            builder.setNetworkFetcher(new OkHttpNetworkFetcher(AndroidApplication.getHttpClient(), headers));
        }
        return new ImagePipelineFactory(builder.build());
    }
}
