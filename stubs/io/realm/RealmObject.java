// Stand-in for io.realm.RealmObject, the base class of the stored entities.
package io.realm;

/**
 * Base of every stored class. An object that the store handed out remembers the open Realm it came
 * from, so that it can delete its own row.
 */
public abstract class RealmObject {

    /** The Realm that handed this object out; null for an object made with new or copyFromRealm. */
    transient Realm realm;

    /** Deletes this object's row; needs the write transaction of the Realm it came from. */
    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object malformed: this object is not managed by a Realm.");
        }
        realm.deleteObject(this);
        realm = null;
    }
}
