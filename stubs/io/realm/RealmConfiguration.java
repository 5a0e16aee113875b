// Stand-in for io.realm.RealmConfiguration: names the file a Realm opens.
package io.realm;

import java.io.File;

/**
 * Which file the default Realm opens. Two configurations for the same file open the same store.
 * The store starts at the current schema, so schema version and migration settings change nothing.
 */
public class RealmConfiguration {
    private final String mPath;

    private RealmConfiguration(String path) {
        mPath = path;
    }

    String getPath() {
        return mPath;
    }

    public static class Builder {
        private final File mDirectory;
        private String mName = "default.realm";

        /** Needs Realm.init first: the file lies in the app's files directory. */
        public Builder() {
            mDirectory = Realm.getContext().getFilesDir();
        }

        public Builder name(String name) {
            mName = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(mDirectory, mName).getAbsolutePath());
        }
    }
}
