/*
 * Realm-stored company policy document, named by docNameOnly (as in models.Policy.Policy).
 */
package com.obvatra.mobileattendancenew.models.realm.companyPolicy;

import io.realm.RealmObject;

public class PolicyObject extends RealmObject {
    public String docNameOnly;

    public String realmGet$docNameOnly() {
        return this.docNameOnly;
    }
}
