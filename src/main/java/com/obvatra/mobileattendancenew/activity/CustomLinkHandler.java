/*
 * Opens a link tapped in a PDF page in the app that handles its URI.
 */
package com.obvatra.mobileattendancenew.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;

public class CustomLinkHandler implements LinkHandler {
    private final PDFView pdfView;

    public CustomLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    @Override
    public void handleLinkEvent(LinkTapEvent event) {
        String uri = event.getLink().getUri();
        if (uri != null) {
            try {
                pdfView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            } catch (ActivityNotFoundException e) {
                // No installed app handles this URI; ignore the tap.
            }
        }
    }
}
