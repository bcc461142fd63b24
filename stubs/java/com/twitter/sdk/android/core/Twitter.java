// Stand-in for Twitter Kit's entry point (not served): initialize sets up the stand-in TwitterCore.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {

    private Twitter() {
    }

    public static void initialize(Context context) {
        TwitterCore.init(context.getApplicationContext());
    }
}
