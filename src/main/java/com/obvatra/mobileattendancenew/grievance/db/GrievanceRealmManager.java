/*
 * Holds one lazily opened default Realm instance and hands it to each grievance list DAO it
 * creates. Every create method first reopens the Realm if it was never opened or has been closed,
 * so the DAO it returns is bound to a live instance. After close(), the next create call or open()
 * obtains a fresh default instance.
 */
package com.obvatra.mobileattendancenew.grievance.db;

import io.realm.Realm;

public class GrievanceRealmManager {

    /**
     * Stays null until open() runs. Once closed, it is replaced rather than reused.
     */
    private Realm mRealm;

    /**
     * Every create method runs this guard, so a DAO is never built around a null or closed Realm.
     */
    private void checkForOpenRealm() {
        if (null == mRealm || mRealm.isClosed()) {
            open();
        }
    }

    public void close() {
        if (mRealm != null) {
            mRealm.close();
        }
    }

    public ApproveGrievanceListDao createApproveListDao() {
        checkForOpenRealm();
        return new ApproveGrievanceListDao(mRealm);
    }

    public ApproveGrievanceOthersListDao createApproveOtherListDao() {
        checkForOpenRealm();
        return new ApproveGrievanceOthersListDao(mRealm);
    }

    public EmployeeGrievanceListDao createEmployeeListDao() {
        checkForOpenRealm();
        return new EmployeeGrievanceListDao(mRealm);
    }


    /**
     * Returns the field as it is, without opening it, so the result is null before the first
     * open() and closed after close().
     */
    public Realm getRealm() {
        return mRealm;
    }

    /**
     * Fetches a new default instance only when none is held or the held one is closed. Otherwise
     * it returns the same open instance.
     */
    public Realm open() {
        if (mRealm != null) {
            if (mRealm.isClosed()) {
                mRealm = Realm.getDefaultInstance();
            }
        } else {
            mRealm = Realm.getDefaultInstance();
        }
        return mRealm;
    }

}
