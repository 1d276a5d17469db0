// Stand-in for pdfium-android's document model: only a page link's target URI.
package com.shockwave.pdfium;

public class PdfDocument {
    public static class Link {
        private final String uri;

        public Link(String uri) { this.uri = uri; }

        public String getUri() { return uri; }
    }
}
