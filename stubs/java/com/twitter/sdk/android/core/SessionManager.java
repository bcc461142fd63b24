// Stand-in for Twitter Kit's SessionManager (not served): the active session, always none here.
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    private T mActiveSession;

    public T getActiveSession() {
        return mActiveSession;
    }
}
