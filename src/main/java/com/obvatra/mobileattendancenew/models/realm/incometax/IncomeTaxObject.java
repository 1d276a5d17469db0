/*
 * Realm-stored income tax forms of one year, for the countries whose forms are listed by type
 * names (TYPEcN).
 */
package com.obvatra.mobileattendancenew.models.realm.incometax;

import io.realm.RealmList;
import io.realm.RealmObject;

public class IncomeTaxObject extends RealmObject {
    public Integer year;
    public RealmList<String> TYPEcN = new RealmList<>();

    public RealmList<String> realmGet$TYPEcN() {
        return this.TYPEcN;
    }
}
