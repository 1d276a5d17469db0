/*
 * Realm-stored profile of the signed-in user: login permission and the flags that allow the leave
 * calendar (leave approver "YES", or calendar enabled "yes").
 */
package com.obvatra.mobileattendancenew.models.realm.leave;

import io.realm.RealmObject;

public class UserProfileObject extends RealmObject {
    public boolean allowLogin;
    public String leaveIsApprover;
    public String isCalendarEnabled;

    public boolean realmGet$allowLogin() {
        return this.allowLogin;
    }

    public String realmGet$leaveIsApprover() {
        return this.leaveIsApprover;
    }

    public String realmGet$isCalendarEnabled() {
        return this.isCalendarEnabled;
    }
}
