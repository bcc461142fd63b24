// Stand-in for the Retrofit fork: one HTTP call that gives a converted Response.
package retrofit2;

import java.io.IOException;

public interface Call<T> extends Cloneable {
    /**
     * Runs the call on the current thread. A call runs once; clone() gives a fresh one.
     */
    Response<T> execute() throws IOException;

    void enqueue(Callback<T> callback);

    Call<T> clone();
}
