// Stand-in for io.realm.Sort, the sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
