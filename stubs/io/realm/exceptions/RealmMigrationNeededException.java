// Stand-in for io.realm.exceptions.RealmMigrationNeededException: a file's schema is older than
// the configuration's and no migration is given.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String message) {
        super(message);
    }
}
