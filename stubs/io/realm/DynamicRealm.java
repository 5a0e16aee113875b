// Stand-in for io.realm.DynamicRealm, the schema-level view a migration gets.
package io.realm;

public class DynamicRealm {
    private final RealmSchema mSchema = new RealmSchema();

    public RealmSchema getSchema() {
        return mSchema;
    }
}
