// Stand-in for Twitter Kit's SessionManager (not served): the active session, none until the host (a test, the run's host) sets one.
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    private T mActiveSession;

    public T getActiveSession() {
        return mActiveSession;
    }

    /**
     * The sign-in service's part, played by the host; null clears the session.
     */
    public void setActiveSession(T session) {
        mActiveSession = session;
    }
}
