/*
 * One tile of the dashboard's module grid: the module's ID (which screen a tap opens), its icon
 * and its label.
 */
package com.obvatra.mobileattendancenew.adaptor.upgradedashboard;

public class UpgradedDashboardObject {
    public int moduleID;
    /** Drawable resource id of the tile's icon. */
    public int imageName;
    public String moduleName;
}
