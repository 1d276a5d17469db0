/*
 * Shows an image attachment: a stored leave or claim file (extras "employeeCode" and fileName;
 * attachment_type 2 = claim), fetched from the server, or a picture to check before it is uploaded
 * (extra Image_photo_uri), whose Upload button returns "is_upload" = true.
 */
package com.obvatra.mobileattendancenew.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.common.ApiHandler;
import com.obvatra.mobileattendancenew.common.Utility;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AttachmentViewer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_viewer);
        ImageView imageView = findViewById(R.id.imageViewAttachment);
        View upload = findViewById(R.id.buttonAttachmentUpload);
        // The launching intent must carry extras, since both modes below read them.
        Bundle extras = getIntent().getExtras();
        String photoPath = extras.getString(getString(R.string.Image_photo_uri));
        // A local photo path selects preview mode: decode the file from disk, show Upload, and
        // skip the download.
        if (photoPath != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(photoPath));
            upload.setVisibility(View.VISIBLE);
            upload.setOnClickListener(v -> {
                // The result carries only the flag; the caller already holds the photo path it
                // passed in.
                setResult(RESULT_OK, new Intent().putExtra("is_upload", true));
                finish();
            });
            // Returning here keeps preview mode from also starting the download below.
            return;
        }
        // Request body: GUID, employee code and file name, serialised to JSON by Gson and then
        // passed through Utility.encrypt.
        Map<String, Object> params = new HashMap<>();
        params.put("GUID", Utility.getGUID(this));
        params.put("strEmpCode", extras.getString("employeeCode"));
        params.put("FileName", extras.getString(getString(R.string.fileName)));
        // getInt gives 0 when the extra is absent, so a missing type uses DownloadFile; only 2
        // selects DownloadECFile.
        String path = extras.getInt(getString(R.string.attachment_type)) == 2 ? "DownloadECFile" : "DownloadFile";
        // enqueue runs the call asynchronously and invokes the callbacks on a background thread,
        // hence runOnUiThread for every view change.
        ApiHandler.newCall(this, path, Utility.encrypt(new Gson().toJson(params))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures end here; the toast is posted to the UI thread.
                runOnUiThread(() -> Toast.makeText(AttachmentViewer.this,
                        "Unable to download the attachment", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reached for any HTTP status; bytes that are not an image decode to null, which
                // setImageBitmap shows as an empty view.
                byte[] bytes = response.body().bytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                runOnUiThread(() -> imageView.setImageBitmap(bitmap));
            }
        });
    }
}
