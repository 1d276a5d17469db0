// In-memory stand-in for Realm (Realm's native engine can't load on a JVM).
package io.realm;

/** Base class of model classes; instances kept by Realm's in-memory store are the "managed" objects. */
public abstract class RealmObject {

    /** Removes this stored object; needs a write transaction. */
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
