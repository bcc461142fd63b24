// Stand-in for the Retrofit fork: an HTTP response with its converted body.
package retrofit2;

import okhttp3.ResponseBody;

public final class Response<T> {
    private final okhttp3.Response mRaw;
    private final T mBody;
    private final ResponseBody mErrorBody;

    private Response(okhttp3.Response raw, T body, ResponseBody errorBody) {
        mRaw = raw;
        mBody = body;
        mErrorBody = errorBody;
    }

    public static <T> Response<T> success(T body, okhttp3.Response raw) {
        return new Response<>(raw, body, null);
    }

    public static <T> Response<T> error(ResponseBody body, okhttp3.Response raw) {
        return new Response<>(raw, null, body);
    }

    public int code() {
        return mRaw.code();
    }

    public String message() {
        return mRaw.message();
    }

    public boolean isSuccessful() {
        return mRaw.isSuccessful();
    }

    /**
     * The converted body of a successful response, else null.
     */
    public T body() {
        return mBody;
    }

    public ResponseBody errorBody() {
        return mErrorBody;
    }
}
