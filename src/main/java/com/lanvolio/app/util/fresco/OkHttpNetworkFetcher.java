/*
 * Connects OkHttp to Fresco's image pipeline as its network fetcher. fetch builds a GET for the
 * state's URI with the fixed headers and registers a cancellation hook on the producer context. It
 * then enqueues the call. OkHttp's callback thread reports back to the pipeline callback with a
 * stream, a failure or a cancellation. mClient and mHeaders are shared by every fetch this fetcher
 * makes.
 */
package com.lanvolio.app.util.fresco;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.lanvolio.core.thread.ExecutorServiceHelp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches pipeline images through the app's OkHttpClient, sending the given headers with every
 * request. Fresco keeps its own disk cache, so OkHttp stores nothing.
 */
public class OkHttpNetworkFetcher extends BaseNetworkFetcher<FetchState> {

    private final OkHttpClient mClient;
    private final Headers mHeaders;

    public OkHttpNetworkFetcher(OkHttpClient client, Headers headers) {
        mClient = client;
        mHeaders = headers;
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        return new FetchState(consumer, context);
    }

    @Override
    public void fetch(FetchState fetchState, final NetworkFetcher.Callback callback) {
        Request request = new Request.Builder()
                .url(fetchState.getUri().toString())
                .headers(mHeaders)
                .cacheControl(new CacheControl.Builder().noStore().build())
                .get()
                .build();
        final Call call = mClient.newCall(request);
        // The hook stays tied to this request's context, so cancelling one image stops only its
        // own call.
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                // Cancelling may close a socket, which is not allowed on the UI thread.
                ExecutorServiceHelp.getHttpExecutor().execute(call::cancel);
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    // A status outside 2xx is reported as a failure even though the transport
                    // itself worked.
                    if (!response.isSuccessful()) {
                        callback.onFailure(new IOException("Unexpected HTTP code " + response));
                        return;
                    }
                    long length = body.contentLength();
                    // OkHttp gives -1 for an unknown length, and the pipeline gets -1 as well; a
                    // known length is cast down to int.
                    callback.onResponse(body.byteStream(), length < 0 ? -1 : (int) length);
                } catch (Exception e) {
                    callback.onFailure(e);
                } finally {
                    // The body is closed once onResponse returns or throws, so the pipeline has to
                    // finish reading the stream inside that call.
                    body.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A call that failed after cancel() is reported as a cancellation, not an error.
                if (call.isCanceled()) {
                    callback.onCancellation();
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }
}
