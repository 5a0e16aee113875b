// Stand-in for io.realm.RealmSchema: the classes a migration knows by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> mClasses = new HashMap<>();

    /** The class of that name, or null when it does not exist. */
    public RealmObjectSchema get(String className) {
        return mClasses.get(className);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema();
        mClasses.put(className, schema);
        return schema;
    }
}
