// Stand-in for the Retrofit fork: the request of one call while its parts are gathered.
package retrofit2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class RequestBuilder {
    private final String mMethod;
    private final HttpUrl.Builder mUrl;
    private final Headers.Builder mHeaders = new Headers.Builder();
    private final boolean mHasBody;
    private RequestBody mBody;
    private final List<MultipartBody.Part> mParts = new ArrayList<>();

    RequestBuilder(String method, HttpUrl url, boolean hasBody) {
        mMethod = method;
        mUrl = url.newBuilder();
        mHasBody = hasBody;
    }

    /**
     * Adds a form part; a call with parts sends them (after its body, if any) as multipart/form-data.
     */
    public void addPart(MultipartBody.Part part) {
        mParts.add(part);
    }

    void addHeader(String line) {
        // A "Content-Type" line is kept here as a plain header, whereas Retrofit turns that header
        // into the media type of the request body instead.
        mHeaders.add(line);
    }

    void addQueryParam(String name, String value) {
        mUrl.addQueryParameter(name, value);
    }

    void setBody(RequestBody body) {
        mBody = body;
    }

    Request build() {
        RequestBody body = mBody;
        if (!mParts.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (body != null) {
                multipart.addPart(body);
            }
            for (MultipartBody.Part part : mParts) {
                multipart.addPart(part);
            }
            body = multipart.build();
        }
        if (body == null && mHasBody) {
            body = RequestBody.create(null, new byte[0]);
        }
        return new Request.Builder()
                .url(mUrl.build())
                .headers(mHeaders.build())
                .method(mMethod, body)
                .build();
    }
}
