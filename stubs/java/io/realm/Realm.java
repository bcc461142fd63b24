// Stand-in for Realm's io.realm.Realm (its native library can't load on the JVM): keeps the context and default configuration.
package io.realm;

import android.content.Context;

public final class Realm {

    private static Context sContext;
    private static RealmConfiguration sDefaultConfiguration;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (sContext == null || configuration == null) {
            throw new IllegalStateException("init(Context) and a configuration come first");
        }
        sDefaultConfiguration = configuration;
    }
}
