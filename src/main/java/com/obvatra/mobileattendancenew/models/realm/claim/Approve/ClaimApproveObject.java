/*
 * Realm-persisted row for one claim approval item. It holds amounts, employee and template
 * details, and monthly and yearly limits, balances and usage.
 */
package com.obvatra.mobileattendancenew.models.realm.claim.Approve;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ClaimApproveObject extends RealmObject {

    /**
     * Only one row per templateGroupIdN can exist. copyToRealmOrUpdate replaces a row that has the
     * same value, while a plain copyToRealm of a duplicate throws.
     */
    @PrimaryKey
    public int templateGroupIdN;
    public int sid;

    public double claimApprovedAmtN;
    public String claimName;
    public String claimTemplateName;
    public double claimableAmountValue;
    public String empCodeC;
    public String empNameC;
    public int idN;
    /**
     * The monthly (m_) and yearly (y_) figures are stored as strings, so arithmetic needs parsing
     * first.
     */
    public String m_AmtUsed;
    public String m_Balance;
    public String m_LimitN;
    public String templateReferenceNoC;
    public String y_AmtUsed;
    public String y_Balance;
    public String y_LimitN;

}
