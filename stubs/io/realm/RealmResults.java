// Stand-in for io.realm.RealmResults, the list a query returns.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects a query found, in order. where() queries these objects again.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm mRealm;
    private final Class<E> mClass;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects) {
        super(objects);
        mRealm = realm;
        mClass = clazz;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(mRealm, mClass, new ArrayList<>(this));
    }
}
