/*
 * One attachment row of a leave: the stored file name (or the upload placeholder's name), whether
 * it is the placeholder, and whether its remove button shows.
 */
package com.obvatra.mobileattendancenew.models.leave.approval;

public class Attachment {
    private String imageName;
    private boolean placeholder;
    private boolean showRemove;

    public void saveLeaveStatusAttachmentDetails(String name, boolean isPlaceholder) {
        this.imageName = name;
        this.placeholder = isPlaceholder;
    }

    public String getImageName() {
        return imageName;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isShowRemove() {
        return showRemove;
    }

    public void setShowRemove(boolean showRemove) {
        this.showRemove = showRemove;
    }
}
