// In-memory stand-in for Realm (Realm's native engine can't load on a JVM).
// No class implements it here (stored objects are the model instances themselves), so the
// models' "this instanceof RealmObjectProxy" check is always false.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
