/*
 * Shows the face registered for the user, as last downloaded from the server.
 */
package com.obvatra.mobileattendancenew.activity.attendance;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.base.BaseActivity;
import com.obvatra.mobileattendancenew.common.Utility;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class AttendaceRegisteredFaceDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the image or text view is looked up below.
        setContentView(R.layout.activity_registered_face_detail);
        File face = Utility.getMediaFile(this, "registeredFace");
        byte[] image = null;
        try {
            // A missing or unreadable file throws IOException, which is swallowed so that image
            // stays null.
            image = Files.readAllBytes(face.toPath());
        } catch (IOException ignored) {
        }
        // A null image means no file could be read, so the text view gets the fallback message and
        // the image view is left unset.
        if (image != null) {
            ((ImageView) findViewById(R.id.registeredFaceImageView)).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        } else {
            ((TextView) findViewById(R.id.registeredFaceTextView)).setText("No registered face on this device.");
        }
    }
}
