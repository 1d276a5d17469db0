/*
 * Holds an image name and employee code set once by the constructor; getName returns the image
 * name, and no setters exist.
 */
package com.obvatra.mobileattendancenew.models.realm.leave;

public class LeaveApprovalAttachmentmodel {
    private String Imagename;
    private String employeecode;

    public LeaveApprovalAttachmentmodel(  String Imagename,String employeecode) {

        this.Imagename = Imagename;
        this.employeecode=employeecode;
    }
    public String getEmployeecode(){return employeecode;}

    public String getName() {
        return Imagename;
    }
}
