// In-memory stand-in for Realm (Realm's native engine can't load on a JVM).
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Read-only query result; its elements are the stored (live) objects themselves. */
public class RealmResults<E> extends AbstractList<E> {
    private final List<E> rows;

    RealmResults(List<E> rows) { this.rows = rows; }

    @Override public E get(int index) { return rows.get(index); }

    @Override public int size() { return rows.size(); }
}
