/*
 * Realm-persisted row for one claim the signed-in employee saved as a draft.
 */
package com.obvatra.mobileattendancenew.models.realm.claim.Summary;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ClaimDraftObject extends RealmObject {

    @PrimaryKey
    public int draftIdN;
    public String claimName;
    public String claimDateC;
    public double claimAmountN;
    public String attachmentFileC;
}
