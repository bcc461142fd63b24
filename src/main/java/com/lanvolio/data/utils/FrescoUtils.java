/*
 * Helpers around the Fresco image pipeline for caching a remote image on disk and finding it there
 * by URL. downloadToDiskCache starts a prefetch, and getDownloadFilePath then rebuilds the same
 * request, derives its encoded cache key and asks the main disk cache for the backing file. The
 * prefetch is asynchronous, so the path lookup can return an empty string until the download has
 * finished.
 */
package com.lanvolio.data.utils;

import android.net.Uri;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class FrescoUtils {

    public static void downloadToDiskCache(String imgUrl) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imgUrl))
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.prefetchToDiskCache(imageRequest, null);
    }

    public static String getDownloadFilePath(String imgUrl) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imgUrl))
                .build();
        File localFile = null;

        CacheKeyFactory cacheKeyFactory = imagePipeline.getCacheKeyFactory();
        // The key comes from the pipeline's own CacheKeyFactory, so it matches the key the
        // prefetch stored the image under.
        CacheKey cacheKey = cacheKeyFactory.getEncodedCacheKey(imageRequest, null);

        BinaryResource resource = ImagePipelineFactory.getInstance()
                .getMainFileCache()
                .getResource(cacheKey);
        if (resource != null) {
            if (resource instanceof FileBinaryResource) {
                localFile = ((FileBinaryResource) resource).getFile();
            }
        }

        // Returns an empty string, never null, when the entry is missing, is not file-backed, or
        // its file is gone from disk.
        return localFile != null && localFile.exists() ? localFile.getAbsolutePath() : "";
    }

    public static boolean isInDiskCache(String imgUrl) {
        // Queries the disk cache synchronously on the calling thread.
        return Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(imgUrl));
    }
}
