/*
 * Realm-stored payslip of one month: the year, the month (number and name) and the pay type with
 * its id.
 */
package com.obvatra.mobileattendancenew.models.realm.payslip;

import io.realm.RealmObject;

public class PayslipObject extends RealmObject {
    public String year;
    public int month;
    public String stringMonth;
    public String payType;
    public String payTypeID;

    public String realmGet$year() {
        return this.year;
    }

    public int realmGet$month() {
        return this.month;
    }

    public String realmGet$stringMonth() {
        return this.stringMonth;
    }

    public String realmGet$payType() {
        return this.payType;
    }

    public String realmGet$payTypeID() {
        return this.payTypeID;
    }
}
