// In-memory stand-in for Realm (Realm's native engine can't load on a JVM).
package io.realm;

import java.util.ArrayList;

/** List-valued model field; Realm copies its RealmObject elements into the store along with the owner. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
