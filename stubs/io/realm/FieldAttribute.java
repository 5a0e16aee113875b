// Stand-in for io.realm.FieldAttribute, the attributes of a field added in a migration.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
