// Stand-in for Realm's io.realm.RealmConfiguration: the settings the app gives, held as values.
package io.realm;

public final class RealmConfiguration {

    private final String name;
    private final long schemaVersion;
    private final boolean deleteIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.deleteIfMigrationNeeded = builder.deleteIfMigrationNeeded;
    }

    public static class Builder {
        private String name;
        private long schemaVersion;
        private boolean deleteIfMigrationNeeded;

        /**
         * Unlike Realm, which throws on a null or empty name, this stub keeps any value.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
