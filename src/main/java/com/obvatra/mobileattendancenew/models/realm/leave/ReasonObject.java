/*
 * Realm-stored leave reason: its code and whether a leave of that reason must keep an attachment
 * ("YES").
 */
package com.obvatra.mobileattendancenew.models.realm.leave;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ReasonObject extends RealmObject {
    @PrimaryKey
    public String reasonCode;
    public String isAttachmentMandatory;

    public String realmGet$isAttachmentMandatory() {
        return this.isAttachmentMandatory;
    }
}
