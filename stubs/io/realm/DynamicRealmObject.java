// Stand-in for io.realm.DynamicRealmObject: one stored object seen by field name in a migration,
// which this stand-in never runs (see RealmMigration).
package io.realm;

public class DynamicRealmObject {
    public void setInt(String fieldName, long value) {
    }

    public void setLong(String fieldName, long value) {
    }

    public void setBoolean(String fieldName, boolean value) {
    }

    public void setDouble(String fieldName, double value) {
    }
}
