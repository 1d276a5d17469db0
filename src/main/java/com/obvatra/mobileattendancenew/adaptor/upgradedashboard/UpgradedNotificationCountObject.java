/*
 * Unread notification count of one dashboard module, as the server reports it; kept in Realm and
 * shown as the badge on that module's tile.
 */
package com.obvatra.mobileattendancenew.adaptor.upgradedashboard;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class UpgradedNotificationCountObject extends RealmObject {
    @SerializedName("ModuleID")
    public int moduleID;
    @SerializedName("Count")
    public int count;
}
