/*
 * An attachment image: its file name and Base64 JPEG data. saveAttachmentDetails keeps a picked
 * or captured claim image in Realm.
 */
package com.obvatra.mobileattendancenew.models.leave.approval;

import android.graphics.Bitmap;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Attachment extends RealmObject {

    @PrimaryKey
    public String imageName;
    public String imageBase64;

    public void saveAttachmentDetails(String fileName, String base64, Bitmap bitmap) {
        imageName = fileName;
        imageBase64 = base64;
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(db -> db.copyToRealmOrUpdate(this));
        realm.close();
    }
}
