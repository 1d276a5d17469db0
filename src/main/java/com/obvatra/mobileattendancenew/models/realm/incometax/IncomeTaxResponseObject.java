/*
 * Realm-stored income tax form as the server lists it for countries 0, 1, 2 and 4: its year, its
 * assessment year (yearN) and its type.
 */
package com.obvatra.mobileattendancenew.models.realm.incometax;

import io.realm.RealmObject;

public class IncomeTaxResponseObject extends RealmObject {
    public int year;
    public int yearN;
    public IncomeTaxTypeObject typecN;

    public IncomeTaxTypeObject realmGet$typecN() {
        return this.typecN;
    }
}
