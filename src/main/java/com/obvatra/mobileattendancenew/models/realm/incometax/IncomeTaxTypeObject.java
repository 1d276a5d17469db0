/*
 * Realm-stored type of an income tax form (typeC, e.g. "ir8a").
 */
package com.obvatra.mobileattendancenew.models.realm.incometax;

import io.realm.RealmObject;

public class IncomeTaxTypeObject extends RealmObject {
    public String typeC;

    public String realmGet$typeC() {
        return this.typeC;
    }
}
