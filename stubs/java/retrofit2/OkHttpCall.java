// Stand-in for the Retrofit fork: a Call run by OkHttp.
package retrofit2;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.ResponseBody;

final class OkHttpCall<T> implements Call<T> {
    private final okhttp3.Call.Factory mFactory;
    private final Request mRequest;
    private final Converter<ResponseBody, T> mConverter;
    private boolean mExecuted;

    OkHttpCall(okhttp3.Call.Factory factory, Request request, Converter<ResponseBody, T> converter) {
        mFactory = factory;
        mRequest = request;
        mConverter = converter;
    }

    private synchronized okhttp3.Call newRawCall() {
        if (mExecuted) throw new IllegalStateException("Already executed.");
        mExecuted = true;
        return mFactory.newCall(mRequest);
    }

    @Override
    public Response<T> execute() throws IOException {
        return parse(newRawCall().execute());
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        newRawCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure(OkHttpCall.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response raw) {
                Response<T> response;
                try {
                    response = parse(raw);
                } catch (Throwable t) {
                    callback.onFailure(OkHttpCall.this, t);
                    return;
                }
                callback.onResponse(OkHttpCall.this, response);
            }
        });
    }

    /**
     * The body is read whole here, so the converted result no longer needs the connection.
     */
    private Response<T> parse(okhttp3.Response raw) throws IOException {
        ResponseBody body = raw.body();
        ResponseBody buffered;
        try {
            buffered = ResponseBody.create(body.contentType(), body.bytes());
        } finally {
            body.close();
        }
        // Retrofit's own OkHttpCall streams a successful body into the converter and leaves the
        // raw response a body with only type and length; this stub reads every body into memory
        // first and keeps it readable on the raw response.
        raw = raw.newBuilder().body(buffered).build();
        if (!raw.isSuccessful()) {
            return Response.error(buffered, raw);
        }
        if (raw.code() == 204 || raw.code() == 205) {
            return Response.success(null, raw);
        }
        return Response.success(mConverter.convert(buffered), raw);
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone() {
        return new OkHttpCall<>(mFactory, mRequest, mConverter);
    }
}
