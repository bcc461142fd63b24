// Stand-in for Twitter Kit's AccountService (not served): verifies the active session's user (id and name, no avatar); with none the call fails.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import java.io.IOException;

import okhttp3.Protocol;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountService {

    /**
     * Unlike Twitter Kit, which sends these three flags as query parameters of a network request,
     * this stub ignores them and never touches the network.
     */
    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
        return new AccountCall(TwitterCore.getInstance().getSessionManager().getActiveSession());
    }

    private static final class AccountCall implements Call<User> {

        private final TwitterSession mSession;

        AccountCall(TwitterSession session) {
            mSession = session;
        }

        @Override
        public Response<User> execute() throws IOException {
            if (mSession == null) {
                throw new IOException("no Twitter session");
            }
            okhttp3.Response raw = new okhttp3.Response.Builder()
                    .request(new Request.Builder().url("https://api.twitter.com/1.1/account/verify_credentials.json").build())
                    .protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
            return Response.success(new User(mSession.getUserId(), mSession.getUserName(), null), raw);
        }

        @Override
        public void enqueue(Callback<User> callback) {
            Response<User> response;
            try {
                response = execute();
            } catch (IOException e) {
                callback.onFailure(this, new TwitterException(e.getMessage()));
                return;
            }
            callback.onResponse(this, response);
        }

        @Override
        public Call<User> clone() {
            return new AccountCall(mSession);
        }
    }
}
