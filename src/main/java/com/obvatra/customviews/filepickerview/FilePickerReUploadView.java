/*
 * File picker placed in a host layout as a <fragment>. ShowBottomSheetDialog opens the system's
 * file chooser; the picked file is kept as a FilePickerModel and the host activity (a
 * FilePickerReUploadStatusMethod) is told through updatedDataMethod.
 */
package com.obvatra.customviews.filepickerview;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FilePickerReUploadView extends Fragment {

    /**
     * Picks accumulate in this list: each successful pick appends one model, and the host reads
     * them all through getFilePickerModel until getFilePickerReUploadClearAllData empties it.
     */
    private final List<FilePickerModel> filePickerModel = new ArrayList<>();
    /**
     * Registered in a field initializer, during construction, because registerForActivityResult
     * must be called before the fragment is created; each result goes to onFilePicked.
     */
    private final ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onFilePicked);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty FrameLayout: the fragment shows nothing itself and serves to own the result
        // launcher.
        return new FrameLayout(inflater.getContext());
    }

    public void ShowBottomSheetDialog() {
        picker.launch("*/*");
    }

    public List<FilePickerModel> getFilePickerModel() {
        return filePickerModel;
    }

    public void getFilePickerReUploadClearAllData() {
        filePickerModel.clear();
    }

    private void onFilePicked(Uri uri) {
        // The cast requires the hosting activity to implement FilePickerReUploadStatusMethod, or a
        // ClassCastException is thrown when a result arrives.
        FilePickerReUploadStatusMethod host = (FilePickerReUploadStatusMethod) requireActivity();
        // A null uri means the user left the chooser without picking.
        if (uri == null) {
            host.removeProgress();
            return;
        }
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            String name = uri.getLastPathSegment();
            // Takes the text after the last dot of the last path segment, e.g. "scan.v2.pdf" gives
            // "pdf"; a segment without a dot falls back to the extension of the resolver's MIME
            // type, which may be null.
            String type = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.') + 1)
                    : MimeTypeMap.getSingleton().getExtensionFromMimeType(requireContext().getContentResolver().getType(uri));
            // The whole file is read into memory and encoded without line breaks.
            filePickerModel.add(new FilePickerModel(type, Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP)));
        } catch (IOException e) {
            host.removeProgress();
            return;
        }
        // Reached only after a model was added.
        host.updatedDataMethod();
    }
}
