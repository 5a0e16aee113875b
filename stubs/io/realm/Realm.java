// Stand-in for the Realm database runtime (io.realm.Realm): a small object store in memory, one
// per configured file, with the members this project calls.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

/**
 * One open instance of a store. Objects are kept per class by primary key. createObject returns the
 * stored object; queries and copyFromRealm return copies, so a change made to a copy is stored only
 * through copyToRealmOrUpdate. A write transaction keeps other writers out until it is committed;
 * cancelTransaction, or close with the transaction still open, drops what it wrote.
 */
public class Realm implements Closeable {

    /** Runs inside a write transaction of {@link #executeTransaction(Transaction)}. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** The objects of one file: per class, primary key to stored object. */
    static final class Store {
        final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static Context sContext;
    private static RealmConfiguration sDefaultConfiguration;

    private final Store mStore;
    private boolean mInTransaction;
    /** The tables as they were before the open transaction first changed them. */
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> mBackup = new HashMap<>();
    private boolean mClosed;

    private Realm(Store store) {
        mStore = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return sContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        sDefaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        // Throws when no default configuration was set, unlike Realm, whose init already sets a
        // default configuration, so that getDefaultInstance works right after init.
        if (sDefaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration first.");
        }
        String path = sDefaultConfiguration.getPath();
        Store store = STORES.get(path);
        if (store == null) {
            store = new Store();
            STORES.put(path, store);
        }
        // Each call makes a new instance over the shared store, unlike Realm, which hands out a
        // reference-counted instance cached per thread; here closing one instance leaves the
        // others open.
        return new Realm(store);
    }

    @Override
    public void close() {
        if (mClosed) {
            return;
        }
        if (mInTransaction) {
            cancelTransaction();
        }
        mClosed = true;
    }

    public void beginTransaction() {
        checkOpen();
        if (mInTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        mStore.writeLock.lock();
        mInTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!mInTransaction) {
            throw new IllegalStateException("Changes cannot be committed without a write transaction.");
        }
        mBackup.clear();
        mInTransaction = false;
        mStore.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return mInTransaction;
    }

    /** Drops what the open transaction wrote; without one it throws, as there is none to cancel. */
    public void cancelTransaction() {
        if (!mInTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        synchronized (mStore) {
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> e : mBackup.entrySet()) {
                mStore.tables.put(e.getKey(), e.getValue());
            }
        }
        mBackup.clear();
        mInTransaction = false;
        mStore.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    /** Stores a new object with the given primary key and returns the stored object. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkWrite();
        E object = newInstance(clazz);
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key.");
        }
        set(key, object, primaryKeyValue);
        Object pk = get(key, object);
        synchronized (mStore) {
            LinkedHashMap<Object, RealmObject> table = changing(clazz);
            if (table.containsKey(pk)) {
                throw new IllegalArgumentException("Primary key value already exists: " + pk);
            }
            object.realm = this;
            table.put(pk, object);
        }
        return object;
    }

    /** Inserts or replaces the object (and the objects it links to) by primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (mStore) {
            return store(object);
        }
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(copyFromRealm(object));
        }
        return list;
    }

    /**
     * Copies any object, whether a Realm handed it out or not, unlike Realm, which throws
     * IllegalArgumentException for an object it does not manage.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        synchronized (mStore) {
            return copy(object, new IdentityHashMap<>());
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkWrite();
        synchronized (mStore) {
            changing(clazz).clear();
        }
    }

    // ------------------------------------------------------------- for the other classes here

    void deleteObject(RealmObject object) {
        checkWrite();
        Field key = primaryKey(object.getClass());
        synchronized (mStore) {
            changing(object.getClass()).remove(get(key, object));
        }
    }

    /** Managed copies of the stored objects of a class that match, in the order first stored. */
    <E extends RealmObject> List<E> find(Class<E> clazz, Predicate<E> condition) {
        checkOpen();
        List<E> list = new ArrayList<>();
        synchronized (mStore) {
            for (RealmObject object : table(clazz).values()) {
                if (condition.test(clazz.cast(object))) {
                    // Hands out a copy, unlike Realm, whose query results are live views of the
                    // stored rows: a field set on this copy, even inside a write transaction, is
                    // stored only when the copy goes through copyToRealmOrUpdate.
                    E copy = copy(clazz.cast(object), new IdentityHashMap<>());
                    copy.realm = this;
                    list.add(copy);
                }
            }
        }
        return list;
    }

    /** Reads a field, or a path through linked objects such as "device.id". */
    static Object value(Object object, String path) {
        Object value = object;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = get(field(value.getClass(), name), value);
        }
        return value;
    }

    /**
     * Only the closed state is checked, unlike Realm, which also throws IllegalStateException when
     * an instance is used from a thread other than the one that opened it.
     */
    private void checkOpen() {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkWrite() {
        checkOpen();
        if (!mInTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = mStore.tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            mStore.tables.put(clazz, table);
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E store(E object) {
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key.");
        }
        E stored = newInstance((Class<E>) object.getClass());
        for (Field f : fields(object.getClass())) {
            Object v = get(f, object);
            if (v instanceof RealmObject) {
                v = store((RealmObject) v);
            }
            set(f, stored, copyValue(v, null));
        }
        stored.realm = this;
        changing(object.getClass()).put(get(key, stored), stored);
        return stored;
    }

    /** The table of a class, backed up first if the open transaction has not changed it yet. */
    private LinkedHashMap<Object, RealmObject> changing(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = table(clazz);
        if (!mBackup.containsKey(clazz)) {
            LinkedHashMap<Object, RealmObject> backup = new LinkedHashMap<>();
            IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
            for (Map.Entry<Object, RealmObject> row : table.entrySet()) {
                backup.put(row.getKey(), copy(row.getValue(), seen));
            }
            mBackup.put(clazz, backup);
        }
        return table;
    }

    /** An unmanaged copy; linked objects are copied too, each once. */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E copy(E object, IdentityHashMap<Object, Object> seen) {
        Object done = seen.get(object);
        if (done != null) {
            return (E) done;
        }
        E copy = newInstance((Class<E>) object.getClass());
        seen.put(object, copy);
        for (Field f : fields(object.getClass())) {
            set(f, copy, copyValue(get(f, object), seen));
        }
        return copy;
    }

    private static Object copyValue(Object v, IdentityHashMap<Object, Object> seen) {
        if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).clone();
        }
        if (v instanceof RealmObject && seen != null) {
            return copy((RealmObject) v, seen);
        }
        return v;
    }

    /** The stored fields: not static, transient or @Ignore, declared below RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName() + ".");
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor.", e);
        }
    }

    private static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object object, Object value) {
        try {
            if (value instanceof Number && f.getType() != value.getClass()) {
                value = convert((Number) value, f.getType());
            }
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object convert(Number n, Class<?> type) {
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        return n;
    }
}
