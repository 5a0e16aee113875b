// Stand-in for io.realm.RealmMigration: moves an older file to the current schema. The in-memory
// store of this stand-in starts at the current schema, so it never calls it.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
