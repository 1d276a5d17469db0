/*
 * One attachment row of a leave: the stored file name (or the upload placeholder's name), whether
 * it is the placeholder, and whether its remove button shows. A claim attachment also carries its
 * Base64 JPEG data: saveAttachmentDetails keeps a picked or captured claim image in Realm.
 */
package com.obvatra.mobileattendancenew.models.leave.approval;

import android.graphics.Bitmap;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Attachment extends RealmObject {
    @PrimaryKey
    private String imageName;
    private String imageBase64;
    private boolean placeholder;
    private boolean showRemove;

    public void saveLeaveStatusAttachmentDetails(String name, boolean isPlaceholder) {
        this.imageName = name;
        this.placeholder = isPlaceholder;
    }

    public void saveAttachmentDetails(String fileName, String base64, Bitmap bitmap) {
        this.imageName = fileName;
        this.imageBase64 = base64;
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(db -> db.copyToRealmOrUpdate(this));
        realm.close();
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
