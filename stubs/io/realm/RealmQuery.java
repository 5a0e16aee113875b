// Stand-in for io.realm.RealmQuery: filters and sorts stored objects by their fields.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Conditions are joined with AND; or() starts another group of AND-joined conditions, so
 * "a.or().b.c" matches a OR (b AND c). A field name may be a path through a link ("device.id").
 */
public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean test(Object value);
    }

    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<E> mSource;
    private final List<List<Object[]>> mGroups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        mRealm = realm;
        mClass = clazz;
        mSource = source;
        mGroups.add(new ArrayList<>());
    }

    /**
     * An unknown field name throws only when an object is tested against the condition, through
     * Realm.value, unlike Realm, which throws IllegalArgumentException as the condition is added.
     */
    private RealmQuery<E> add(String field, Condition condition) {
        mGroups.get(mGroups.size() - 1).add(new Object[]{field, condition});
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return add(field, v -> compare(v, value) == 0);
    }

        public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Date value) {
        return add(field, v -> compare(v, value) == 0);
    }

    public RealmQuery<E> in(String field, Integer[] values) {
        List<Integer> list = Arrays.asList(values);
        return add(field, v -> {
            for (Integer i : list) {
                if (compare(v, i) == 0) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String field, int value) {
        return add(field, v -> compare(v, value) > 0);
    }

        public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) {
        return add(field, v -> compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String field, Date value) {
        return add(field, v -> compare(v, value) < 0);
    }

    public RealmQuery<E> or() {
        mGroups.add(new ArrayList<>());
        return this;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mRealm, mClass, find());
    }

    public RealmResults<E> findAllSorted(String field, Sort sort) {
        List<E> found = find();
        found.sort(order(field, sort));
        return new RealmResults<>(mRealm, mClass, found);
    }

    public RealmResults<E> findAllSorted(String field1, Sort sort1, String field2, Sort sort2) {
        List<E> found = find();
        found.sort(order(field1, sort1).thenComparing(order(field2, sort2)));
        return new RealmResults<>(mRealm, mClass, found);
    }

    /** The largest value of a numeric field, or null when nothing matches. */
    public Number max(String field) {
        Number max = null;
        for (E e : find()) {
            Number n = (Number) Realm.value(e, field);
            if (n != null && (max == null || compare(n, max) > 0)) {
                max = n;
            }
        }
        return max;
    }

    public long count() {
        return find().size();
    }

    private List<E> find() {
        if (mSource == null) {
            return mRealm.find(mClass, this::matches);
        }
        List<E> found = new ArrayList<>();
        for (E e : mSource) {
            if (matches(e)) {
                found.add(e);
            }
        }
        return found;
    }

    private boolean matches(E e) {
        for (List<Object[]> group : mGroups) {
            boolean all = true;
            for (Object[] c : group) {
                if (!((Condition) c[1]).test(Realm.value(e, (String) c[0]))) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static Comparator<Object> order(String field, Sort sort) {
        Comparator<Object> c = (a, b) -> compare(Realm.value(a, field), Realm.value(b, field));
        return sort == Sort.DESCENDING ? c.reversed() : c;
    }

    /** Orders numbers by value, nulls first, and other values by their natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
