/*
 * Grievance list access bound to the Realm that GrievanceRealmManager hands it.
 */
package com.obvatra.mobileattendancenew.grievance.db;

import io.realm.Realm;

public class ApproveGrievanceOthersListDao {
    private final Realm realm;

    public ApproveGrievanceOthersListDao(Realm realm) {
        this.realm = realm;
    }
}
