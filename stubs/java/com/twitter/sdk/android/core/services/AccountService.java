// Stand-in for Twitter Kit's AccountService (not served): with no sign-in service there is no account to verify, so the call fails.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.User;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountService {

    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
        return new NoAccountCall();
    }

    private static final class NoAccountCall implements Call<User> {

        @Override
        public Response<User> execute() throws IOException {
            throw new IOException("no Twitter session");
        }

        @Override
        public void enqueue(Callback<User> callback) {
            callback.onFailure(this, new TwitterException("no Twitter session"));
        }

        @Override
        public Call<User> clone() {
            return new NoAccountCall();
        }
    }
}
