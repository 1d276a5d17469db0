// Stand-in for the android-pdf-viewer tap on a page link.
package com.github.barteksc.pdfviewer.model;

import com.shockwave.pdfium.PdfDocument;

public class LinkTapEvent {
    private final PdfDocument.Link link;

    public LinkTapEvent(PdfDocument.Link link) { this.link = link; }

    public PdfDocument.Link getLink() { return link; }
}
