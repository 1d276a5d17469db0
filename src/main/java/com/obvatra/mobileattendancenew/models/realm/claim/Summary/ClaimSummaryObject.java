/*
 * Realm-persisted row for one submitted claim of the signed-in employee, as the claim summary
 * reply lists it.
 */
package com.obvatra.mobileattendancenew.models.realm.claim.Summary;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ClaimSummaryObject extends RealmObject {

    @PrimaryKey
    public String referenceNoC;
    public String claimName;
    public String claimDateC;
    public double claimAmountN;
    public String statusC;
    /**
     * Name of the claim's attachment file on the server; empty when it has none.
     */
    public String attachmentFileC;
}
