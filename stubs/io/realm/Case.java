// In-memory stand-in for Realm (Realm's native engine can't load on a JVM).
package io.realm;

/** String comparison mode for RealmQuery.equalTo / contains. */
public enum Case { SENSITIVE, INSENSITIVE }
