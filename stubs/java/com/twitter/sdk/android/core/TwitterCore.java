// Stand-in for Twitter Kit's TwitterCore (not served): holds the session manager (whose session the host sets) and the API client.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterCore {

    private static TwitterCore sInstance;

    private final SessionManager<TwitterSession> mSessionManager = new SessionManager<>();
    private final TwitterApiClient mApiClient = new TwitterApiClient();

    private TwitterCore() {
    }

    static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new TwitterCore();
        }
    }

    public static synchronized TwitterCore getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Twitter.initialize(Context) must come first");
        }
        return sInstance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return mSessionManager;
    }

    public TwitterApiClient getApiClient() {
        return mApiClient;
    }
}
