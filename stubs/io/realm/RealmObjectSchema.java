// Stand-in for io.realm.RealmObjectSchema: the fields of one class in a migration, which this
// stand-in never runs (see RealmMigration).
package io.realm;

public class RealmObjectSchema {

    /** Changes one stored object in {@link #transform(Function)}. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        return this;
    }
}
